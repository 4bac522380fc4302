/*
 * Describes the Spovan holter for the hardware registry, with heart rate and ECG capabilities and
 * no listed methods. Its device API wraps the shared BLE adapter.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.BleManager
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.holter.spovan.SpovanEcgApi
import com.obvero.rpm.helper.CapabilitiesBuilder
import java.util.Locale

class HOLTC_Spovan : IHardware {
    /**
     * Locale.ROOT keeps "HOLTC" the same on every device locale, unlike the default-locale
     * uppercasing in the other classes.
     */
    override val name: String get() = "holtc".uppercase(Locale.ROOT)
    override val tutorial: String get() = "file:///android_asset/holterc.html"
    override val image: Int get() = R.drawable.holtc
    override val type: String get() = "holter"
    override val manufacturer: String get() = "Spovan"
    override val methods: List<String> get() = emptyList() // capabilities that each equipment supports

    /**
     * SpovanEcgApi takes the adapter first and the context last. The BleManager instance must be a
     * BleAdapter or the cast throws.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
            = SpovanEcgApi(BleManager.getInstance(context) as BleAdapter, hwid, context)

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 40)
            .add(VSCapability.ELECTRO_CARDIO_GRAM, 4)
            .build()
}
