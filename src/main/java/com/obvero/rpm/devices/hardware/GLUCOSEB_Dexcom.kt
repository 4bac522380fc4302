/*
 * Catalogue entry for a glucose source reached through an account rather than over BLE. Its type
 * is "cloud_glucose", its methods list is empty and getDeviceApi returns a DexcomAccount. The
 * capabilities getter declares blood glucose only.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.glucose.dexcom.DexcomAccount
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSEB_Dexcom : IHardware {
    /**
     * "glucob" becomes "GLUCOB", so the tutorial page is glucob.html.
     */
    override val name: String get() = "glucob".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_glucob
    override val type: String get() = "cloud_glucose"
    override val manufacturer: String get() = "Dexcom"
    override val commonName: String get() = "Dexcom"
    /**
     * Empty, so this entry is neither scanned for nor asked to measure.
     */
    override val methods: List<String> get() = listOf() // capabilities that each equipment supports

    /**
     * No BLE manager and no context are used; only hwid is handed on.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        DexcomAccount(hwid)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BLOOD_GLUCOSE)
            .build()
}
