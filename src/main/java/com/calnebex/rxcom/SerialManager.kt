package com.calnebex.rxcom

import android.hardware.usb.UsbDevice
import com.hoho.android.usbserial.driver.UsbSerialPort

/**
 * The USB serial devices (modems) attached to this device.
 */
interface SerialManager {
    /** Attached devices this manager can drive, with or without permission. */
    val supportedDevices: List<UsbDevice>

    /** The first supported device that can be opened now, or null. */
    val connectibleDevice: UsbDevice?

    fun isConnectible(device: UsbDevice): Boolean

    /** The device's open port, opened on first call; null when the device can not be opened. */
    fun connect(device: UsbDevice): UsbSerialPort?

    /** Closes the device's port; [force] drops DTR first so that the modem hangs up. */
    fun disconnect(device: UsbDevice, force: Boolean)
}
