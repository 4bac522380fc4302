/*
 * Represents a device whose readings the user enters by hand. It has type "manual", no methods and
 * a capability list with nothing added. Its driver is a plain ManualDevice.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.manual.ManualDevice
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class BYOD : IHardware {
    /**
     * Gives "BYOD", and the tutorial page is byod.html.
     */
    override val name: String get() = "byod".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_byod
    override val type: String get() = "manual"
    override val manufacturer: String get() = ""
    override val commonName: String get() = "My Device"
    /**
     * Empty, so neither scannable nor measure_all applies.
     */
    override val methods: List<String> get() = listOf() // capabilities that each equipment supports

    /**
     * context and hwid are not used; each call still returns a fresh ManualDevice.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        ManualDevice()

    /**
     * Built with no entries, so the list declares no vital signs.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .build()
}
