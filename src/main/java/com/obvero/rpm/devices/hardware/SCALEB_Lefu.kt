/*
 * Catalogue entry for a smart scale that uses the same GeneralScale driver as SCALEA. It declares
 * heart rate as well, giving four capabilities. Display fields are constant getters, and the
 * capability list is rebuilt on each access.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.scale.general.GeneralScale
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class SCALEB_Lefu : IHardware {
    /**
     * Becomes "SCALEB", and its tutorial page is scaleb.html.
     */
    override val name: String get() = "scaleb".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/${name.lowercase()}.html"
    override val image: Int get() = R.drawable.hw_scaleb
    override val type: String get() = "scale"
    override val manufacturer: String get() = "Lefu"
    override val commonName: String get() = "Lefu Smart Scale"
    override val methods: List<String> get() = listOf("scannable", "measure_all") // capabilities that each equipment supports

    /**
     * A fresh driver per call, bound to hwid and the context.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        GeneralScale(BleManager.getInstance(context), hwid, context)

    /**
     * Same three body measures as SCALEA, plus HEART_RATE in fourth place.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.BODY_WEIGHT)
            .add(VSCapability.BODY_MASS_INDEX)
            .add(VSCapability.BODY_FAT_PERCENTAGE)
            .add(VSCapability.HEART_RATE)
            .build()
}
