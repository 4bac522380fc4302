/*
 * Catalogue entry for a Bluetooth glucose meter that syncs its stored history right after pairing.
 * getDeviceApi builds a ContourOneApi driver from the context, the BLE manager and a hardware id.
 * The capabilities getter declares only blood glucose.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.glucose.contour.ContourOneApi
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSEA_Contour : IHardware {
    /**
     * Yields "GLUCOA", so the tutorial page is glucoa.html; the prefix differs from the class
     * name.
     */
    override val name: String get() = "glucoa".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_glucoa
    /**
     * "physical_glucose" sets this meter apart from the "cloud_glucose" entry.
     */
    override val type: String get() = "physical_glucose"
    override val manufacturer: String get() = "Ascensia"
    override val commonName: String get() = "Contour Next One"
    override val methods: List<String> get() = listOf("scannable", "measure_all") // capabilities that each equipment supports
    /**
     * SYNC_IMMEDIATE: per the enum, readings are fetched as soon as pairing ends.
     */
    override val attributes: List<HWAttribute> get() = listOf(HWAttribute.SYNC_IMMEDIATE)

    /**
     * This driver takes the context first, unlike the BLE drivers that take the manager first.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        ContourOneApi(context, BleManager.getInstance(context), hwid)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BLOOD_GLUCOSE)
            .build()
}
