/*
 * Catalogue entry for a second pulse oximeter set up the same way as SPO2A: a GeneralSpo2 driver
 * with pleth on and the same four capabilities. It differs only in its name, image, labels and
 * tutorial page. Values are rebuilt on each read.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.spo2.general.GeneralSpo2
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class SPO2B_Andesfit : IHardware {
    /**
     * "spo2b" becomes "SPO2B", so the tutorial page is spo2b.html.
     */
    override val name: String get() = "spo2b".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_spo2b
    override val type: String get() = "spo2"
    override val manufacturer: String get() = "Andesfit"
    override val commonName: String get() = "Andesfit Pulse Oximeter"
    override val methods: List<String> get() = listOf("scannable", "measure_all") // capabilities that each equipment supports

    /**
     * withPleth = true, in step with the PLETH entry below.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        GeneralSpo2(BleManager.getInstance(context), hwid, context, withPleth = true)

    /**
     * Each read returns a new list: oxygen saturation, heart rate, PI and PLETH with 8.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.OXYGEN_SATURATION)
            .add(VSCapability.HEART_RATE)
            .add(VSCapability.PI)
            .add(VSCapability.PLETH, 8)
            .build()
}
