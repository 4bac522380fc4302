/*
 * Catalogue entry for a spirometer that reports peak flow through the MIRSpirobank driver. It is
 * listed as scannable only, without measure_all. getDeviceApi builds the driver on the BLE manager
 * for a hardware id.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.spirometer.mir.MIRSpirobank
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class SPIROA_MIR : IHardware {
    /**
     * Upper-cased with Locale.ROOT rather than the default locale, giving "SPIROA" and tutorial
     * page spiroa.html.
     */
    override val name: String get() = "spiroa".uppercase(Locale.ROOT)
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_spiroa
    override val type: String get() = "spirometer"
    override val manufacturer: String get() = "MIR"
    override val commonName: String get() = "MIR Spirobank Smart"
    /**
     * Only "scannable", so this entry does not offer measure_all.
     */
    override val methods: List<String> get() = listOf("scannable") // capabilities that each equipment supports

    /**
     * Each call returns a separate MIRSpirobank instance.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        MIRSpirobank(BleManager.getInstance(context), hwid, context)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.PEAK_FLOW)
            .build()
}
