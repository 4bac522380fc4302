/*
 * Catalogue entry for an infrared thermometer driven by ForaIr20Thermo that syncs stored readings
 * right after pairing. It declares body temperature only. getDeviceApi builds the driver from the
 * BLE manager, a hardware id and the context.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.thermometer.fora_ir20.ForaIr20Thermo
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class THERMOC_ForaIr20 : IHardware {
    /**
     * Resolves to "THERMOC", and the tutorial page is thermoc.html.
     */
    override val name: String get() = "thermoc".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_thermoc
    override val type: String get() = "thermo"
    override val manufacturer: String get() = "Fora"
    override val commonName: String get() = "Fora IR20"
    override val methods: List<String> get() = listOf("scannable", "measure_all") // capabilities that each equipment supports
    /**
     * The only thermometer here marked SYNC_IMMEDIATE, which the enum documents as syncing history
     * once paired.
     */
    override val attributes: List<HWAttribute> get() = listOf(HWAttribute.SYNC_IMMEDIATE)

    /**
     * Returns a separate ForaIr20Thermo on each call.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        ForaIr20Thermo(BleManager.getInstance(context), hwid, context)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BODY_TEMPERATURE)
            .build()
}
