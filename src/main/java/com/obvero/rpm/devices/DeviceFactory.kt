package com.obvero.rpm.devices

import android.content.Context
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.hardware.HardwareMapper

/** Builds the device class for a paired device from its model code. */
object DeviceFactory {
    /** Null for a missing device, an unknown model, or a model no device class talks to. */
    @JvmStatic
    fun create(context: Context, device: HealthDevice?): IDevice? {
        if (device == null) return null
        val hardware = HardwareMapper[device.model] ?: return null
        val hwid: String = device.hwid ?: return null
        return try {
            hardware.getDeviceApi(context, hwid)
        } catch (e: UnsupportedOperationException) {
            null
        }
    }
}
