/*
 * Describes the CheckMe Pro holter for the hardware registry. Its device API is built from context
 * and hwid alone, without the BLE adapter. Its methods list is empty, and attributes keeps
 * IHardware's empty default.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.holter.CheckMePro
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class HOLTA_CheckMePro : IHardware {
    override val name: String get() = "holta".uppercase(Locale.getDefault())
    override val tutorial: String get() = "file:///android_asset/holter_tutorial.html"
    override val image: Int get() = R.drawable.holter
    override val type: String get() = "holter"
    override val manufacturer: String get() = "CheckMe Pro"
    override val methods: List<String> get() = emptyList() // capabilities that each equipment supports

    override fun getDeviceApi(context: Context, hwid: String): IDevice = CheckMePro(context, hwid)
    /**
     * Rebuilt on each read. BLOOD_PRESSURE is declared both through add and through addComputed,
     * while RESPIRATORY_RATE is declared only through addComputed. HardwareMapper.getDelta skips
     * entries whose method is "computed" when it builds its map.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 40)
            .add(VSCapability.SPO2, 40)
            .add(VSCapability.PLETH, 8)
            .add(VSCapability.PI, 40)
            .add(VSCapability.ELECTRO_CARDIO_GRAM, 8)
            .add(VSCapability.BODY_TEMPERATURE)
            .add(VSCapability.BLOOD_PRESSURE)
            .addComputed(VSCapability.BLOOD_PRESSURE, 4000)
            .addComputed(VSCapability.RESPIRATORY_RATE, 4000)
            .build()
}
