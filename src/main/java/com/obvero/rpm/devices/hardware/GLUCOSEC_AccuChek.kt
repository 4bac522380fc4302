/*
 * Describes the Accu-Chek glucose meter for the hardware registry. It gives fixed metadata, one
 * blood glucose capability, an immediate-sync attribute and a factory for its BLE device API.
 * Every member is a getter, so each read builds fresh values.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.glucose.accucheck.AccuChek
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSEC_AccuChek : IHardware {
    override val name: String get() = "glucoc".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.glcosec_accu_check
    override val type: String get() = "physical_glucose"
    override val manufacturer: String get() = "Accu-Check"
    override val commonName: String get() = "Accu Chek® Guide Me"
    override val methods get() = listOf("scannable", "measure_all") // capabilities that each equipment supports

    /**
     * Needs BleManager's shared instance to be a BleAdapter, otherwise the cast throws
     * ClassCastException.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
            = AccuChek(context, BleManager.getInstance(context) as BleAdapter, hwid)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BLOOD_GLUCOSE)
            .build()

    override val attributes: List<HWAttribute>
        get() {
            val list = mutableListOf<HWAttribute>()
            list.add(HWAttribute.SYNC_IMMEDIATE)
            return list
        }

    override val guideLinePage: String
        get() = "file:///android_asset/Pairing Guide/${name.lowercase()}.html"
}
