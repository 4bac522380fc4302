/*
 * Describes the VBeat ECG holter for the hardware registry: ECG, heart rate and battery
 * capabilities, a scannable method, and a VBeatECG device API built without the BLE adapter.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.ecg.VBeatECG
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class HOLTB_VBeat :IHardware {
    override val name: String get() = "holtb".uppercase(Locale.getDefault())
    /**
     * The tutorial path is fixed as holterb.html rather than derived from name, which is "HOLTB".
     */
    override val tutorial: String get() = "file:///android_asset/holterb.html"
    override val image: Int get() = R.drawable.ecg_er1
    override val type: String get() = "holter"
    override val manufacturer: String get() = "ObveRo"
    override val methods: List<String> get() = listOf("scannable") // capabilities that each equipment supports
    /**
     * Overrides IHardware's default of false; neither of the other holter classes here does.
     */
    override fun isDynamicMacAddress(): Boolean = true

    override fun getDeviceApi(context: Context, hwid: String): IDevice = VBeatECG(context, hwid)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.ELECTRO_CARDIO_GRAM, 8)
            .add(VSCapability.HEART_RATE)
            .add(VSCapability.BATTERY)
            .build()
}
