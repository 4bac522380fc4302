/*
 * Stand-in for the usb-serial-for-android library (not served by a registry): only what
 * com.calnebex.rxcom calls, written over android.hardware.usb.
 */
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbDeviceConnection
import java.io.IOException

/**
 * A serial port on a USB device. Time-outs are in milliseconds.
 */
interface UsbSerialPort {

    companion object {
        const val STOPBITS_1 = 1
        const val STOPBITS_2 = 2

        const val PARITY_NONE = 0
        const val PARITY_ODD = 1
        const val PARITY_EVEN = 2
    }

    /** Claims the device's interfaces through an open connection. */
    @Throws(IOException::class)
    fun open(connection: UsbDeviceConnection)

    /** Releases the interfaces and closes the connection; does nothing when not open. */
    fun close()

    @Throws(IOException::class)
    fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int)

    /** Waits up to timeout for data; gives the number of bytes read, 0 when none came. */
    @Throws(IOException::class)
    fun read(dest: ByteArray, timeout: Int): Int

    /** Writes all of src, each chunk waiting up to timeout. */
    @Throws(IOException::class)
    fun write(src: ByteArray, timeout: Int)

    fun getDTR(): Boolean

    @Throws(IOException::class)
    fun setDTR(value: Boolean)

    /** Property form of [getDTR] / [setDTR]. */
    var dtr: Boolean
        get() = getDTR()
        set(value) = setDTR(value)
}
