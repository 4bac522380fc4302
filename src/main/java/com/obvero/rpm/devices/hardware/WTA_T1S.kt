/*
 * Describes one watch model as an IHardware: fixed display strings, a drawable, a PPG attribute
 * and the vital signs it reports. getDeviceApi builds a GattBand over BleManager for a given
 * hardware id.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.band.GattBand
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class WTA_T1S : IHardware {
    /**
     * Gives "WTA"; no locale has special upper-case rules for these letters, so the default locale
     * cannot change the result.
     */
    override val name: String get() = "wta".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_wta
    override val type: String get() = "band"
    override val manufacturer: String get() = "ObveRo"
    override val commonName: String get() = "T1S Smart Watch"
    override val methods: List<String> get() = listOf("scannable") // capabilities that each equipment supports
    override val attributes: List<HWAttribute> get() = listOf(HWAttribute.PPG)

    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        GattBand(BleManager.getInstance(context), hwid, context)

    /**
     * Built afresh on every read. Heart rate and oxygen saturation pass 40 to add; the other four
     * use the one-argument form.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 40)
            .add(VSCapability.OXYGEN_SATURATION, 40)
            .add(VSCapability.BLOOD_PRESSURE)
            .add(VSCapability.BODY_TEMPERATURE)
            .add(VSCapability.STEP_COUNT)
            .add(VSCapability.BATTERY)
            .build()
}
