/*
 * Catalogue entry for a blood-pressure monitor served by the shared GeneralBloodPressure driver.
 * Getters give its name, tutorial page, image and labels, getDeviceApi builds the driver for a
 * hardware id, and capabilities lists blood pressure and heart rate.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.bp.general.GeneralBloodPressure
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class BPMF_AND651 : IHardware {
    /**
     * Upper-cased to "BPMF"; tutorial lowercases it back to bpmf.html.
     */
    override val name: String get() = "bpmf".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_bpmf
    override val type: String get() = "bpm"
    override val manufacturer: String get() = "A&D"
    override val commonName: String get() = "A&D UA-651BLE"
    /**
     * Both scannable and measure_all, as on every cuff monitor here.
     */
    override val methods: List<String> get() = listOf("scannable", "measure_all") // capabilities that each equipment supports

    /**
     * A new driver on each call, built on the manager from BleManager.getInstance.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        GeneralBloodPressure(BleManager.getInstance(context), hwid, context)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BLOOD_PRESSURE)
            .add(VSCapability.HEART_RATE)
            .build()
}
