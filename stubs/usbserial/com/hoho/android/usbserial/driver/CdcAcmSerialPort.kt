/*
 * Stand-in for the usb-serial-for-android library (not served by a registry): only what
 * com.calnebex.rxcom calls, written over android.hardware.usb.
 */
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import java.io.IOException

/**
 * The port of a USB CDC-ACM device (the class USB modems use): the bulk endpoints of the data
 * interface carry the bytes, class requests on the control interface set line coding and DTR.
 */
class CdcAcmSerialPort(private val device: UsbDevice) : UsbSerialPort {

    companion object {
        private const val REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21
        private const val SET_LINE_CODING = 0x20
        private const val SET_CONTROL_LINE_STATE = 0x22
        private const val CONTROL_TIMEOUT = 5000

        /** True when the device has a CDC data interface. */
        fun isSupported(device: UsbDevice): Boolean =
            findInterface(device, UsbConstants.USB_CLASS_CDC_DATA) != null

        private fun findInterface(device: UsbDevice, usbClass: Int): UsbInterface? =
            (0 until device.interfaceCount).map { device.getInterface(it) }
                .firstOrNull { it.interfaceClass == usbClass }
    }

    private var connection: UsbDeviceConnection? = null
    private lateinit var controlInterface: UsbInterface
    private lateinit var dataInterface: UsbInterface
    private lateinit var readEndpoint: UsbEndpoint
    private lateinit var writeEndpoint: UsbEndpoint
    private var dtrState = false

    override fun open(connection: UsbDeviceConnection) {
        if (this.connection != null) throw IOException("already open")
        dataInterface = findInterface(device, UsbConstants.USB_CLASS_CDC_DATA)
            ?: throw IOException("no CDC data interface")
        // Single-interface devices take the class requests on the data interface.
        controlInterface = findInterface(device, UsbConstants.USB_CLASS_COMM) ?: dataInterface
        if (!connection.claimInterface(controlInterface, true) ||
            !connection.claimInterface(dataInterface, true)
        ) {
            throw IOException("can not claim the interfaces of ${device.deviceName}")
        }
        val bulk = (0 until dataInterface.endpointCount).map { dataInterface.getEndpoint(it) }
            .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
        readEndpoint = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_IN }
            ?: throw IOException("no bulk in endpoint")
        writeEndpoint = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_OUT }
            ?: throw IOException("no bulk out endpoint")
        this.connection = connection
    }

    override fun close() {
        val connection = this.connection ?: return
        connection.releaseInterface(dataInterface)
        if (controlInterface !== dataInterface) connection.releaseInterface(controlInterface)
        connection.close()
        this.connection = null
    }

    private fun opened(): UsbDeviceConnection = connection ?: throw IOException("port not open")

    private fun controlOut(request: Int, value: Int, data: ByteArray?) {
        val result = opened().controlTransfer(
            REQUEST_TYPE_CLASS_INTERFACE_OUT, request, value, controlInterface.id,
            data, data?.size ?: 0, CONTROL_TIMEOUT,
        )
        if (result < 0) throw IOException("controlTransfer failed: request $request")
    }

    override fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {
        // Line coding: rate (4 bytes, little endian), stop bits (0 = 1, 2 = 2), parity, data bits.
        val coding = byteArrayOf(
            baudRate.toByte(), (baudRate shr 8).toByte(), (baudRate shr 16).toByte(), (baudRate shr 24).toByte(),
            (if (stopBits == UsbSerialPort.STOPBITS_2) 2 else 0).toByte(), parity.toByte(), dataBits.toByte(),
        )
        controlOut(SET_LINE_CODING, 0, coding)
    }

    override fun read(dest: ByteArray, timeout: Int): Int =
        opened().bulkTransfer(readEndpoint, dest, dest.size, timeout).coerceAtLeast(0)

    override fun write(src: ByteArray, timeout: Int) {
        var offset = 0
        while (offset < src.size) {
            val written = opened().bulkTransfer(writeEndpoint, src, offset, src.size - offset, timeout)
            if (written <= 0) throw IOException("write failed after $offset of ${src.size} bytes")
            offset += written
        }
    }

    override fun getDTR(): Boolean = dtrState

    override fun setDTR(value: Boolean) {
        controlOut(SET_CONTROL_LINE_STATE, if (value) 1 else 0, null)
        dtrState = value
    }
}
