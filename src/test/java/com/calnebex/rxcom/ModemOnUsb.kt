/*
 * The stand-in modem (StandInModem, a device) on the phone's USB port: UsbManager lists one CDC-ACM
 * device that the app may use, and the transfers of its connection reach the modem (Robolectric's own
 * connection only writes). A test that uses it names this shadow in @Config(shadows = ...).
 */
package com.calnebex.rxcom

import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbManager
import android.os.Parcelable
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric shadow of UsbDeviceConnection: the control and bulk transfers of every connection
 * the app opens go to the one plugged-in modem. Claiming, releasing and closing always succeed and
 * do nothing.
 */
@Implements(UsbDeviceConnection::class)
class ModemOnUsb {
    companion object {
        /**
         * Shared by all shadow instances and replaced by each plugIn; a transfer before any plugIn
         * fails on the null.
         */
        private var modem: StandInModem? = null

        fun plugIn(context: Context, modem: StandInModem) {
            this.modem = modem
            // Address 0x81 has the direction bit 0x80 set, so it is the IN endpoint that
            // bulkTransfer reads from, and 0x01 is OUT. Both are bulk endpoints with 64-byte
            // packets.
            val data = UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0).apply {
                setEndpoints(arrayOf<Parcelable>(
                    UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                    UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                ))
            }
            val config = UsbConfiguration(1, "modem", 0, 50).apply { setInterfaces(arrayOf<Parcelable>(data)) }
            val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, UsbConstants.USB_CLASS_COMM, 0, 0,
                "Modem", "Modem", "1.0", arrayOf(config), "1", false, false, false, false, false).build(IUsbSerialReader.Default())
            // The true grants permission for the device, so opening it needs no permission
            // request.
            shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
        }
    }

    @Implementation
    fun claimInterface(intf: UsbInterface, force: Boolean) = true

    @Implementation
    fun releaseInterface(intf: UsbInterface) = true

    @Implementation
    fun close() {}

    /** SET_CONTROL_LINE_STATE (0x22) carries DTR in bit 0; line coding needs nothing. */
    @Implementation
    fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        // For example, value 3 raises DTR and value 2 drops it, which hangs up a connected modem.
        // Other requests are ignored.
        if (request == 0x22) modem!!.dtr = value and 1 != 0
        return length
    }

    @Implementation
    fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int =
        if (endpoint.direction == UsbConstants.USB_DIR_IN) {
            // Reads into a scratch array of the requested length. Only the count the modem
            // returned is copied to buffer at offset; that count is 0 when nothing arrived within
            // the timeout.
            val part = ByteArray(length)
            modem!!.read(part, timeout).also { System.arraycopy(part, 0, buffer, offset, it) }
        } else {
            // Hands the modem only the bytes from offset to offset+length and reports all of them
            // as written.
            modem!!.write(buffer.copyOfRange(offset, offset + length), timeout)
            length
        }

    @Implementation
    fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)
}
