/*
 * Describes the True-Metrix glucose meter for the hardware registry: metadata, a blood glucose
 * capability, immediate sync and a BLE-backed device API. It overrides neither commonName nor
 * guideLinePage, so those fall back to IHardware's defaults, which are the name "GLUCOD" and an
 * empty string.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.glucose.truemetrix.TrueMetrixAir
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSED_TrueMetrix : IHardware {
    override val name: String get() = "glucod".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.glucod
    override val type: String get() = "physical_glucose"
    override val manufacturer: String get() = "True-Metrix"
    override val methods get() = listOf("scannable", "measure_all") // capabilities that each equipment supports

    /**
     * Each call builds a new TrueMetrixAir. The shared BleManager instance must be a BleAdapter or
     * the cast throws.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return TrueMetrixAir(context, BleManager.getInstance(context) as BleAdapter , hwid)
    }

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BLOOD_GLUCOSE)
            .build()

    /**
     * A new mutable list is built on every read, so a caller changing it does not affect later
     * reads.
     */
    override val attributes: List<HWAttribute>
        get() {
            val list = mutableListOf<HWAttribute>()
            list.add(HWAttribute.SYNC_IMMEDIATE)
            return list
        }
}
