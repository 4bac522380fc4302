/*
 * Lists the attached USB devices the CDC-ACM driver supports, counts as connectible those the app
 * has permission for, and opens each one as a serial port: 115200 baud, 8 data bits, one stop bit,
 * no parity, DTR raised. Open ports are cached by device name, so connect returns the same port
 * until disconnect removes and closes it. Both methods are synchronized on this instance.
 */
package com.calnebex.rxcom

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.CdcAcmSerialPort
import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException
import timber.log.Timber

/**
 * Finds USB modems (CDC-ACM devices) through [UsbManager] and keeps one open port per device.
 */
class SerialManagerImpl(private val context: Context) : SerialManager {

    companion object {
        const val BAUD_RATE = 115200
    }

    private val usbManager: UsbManager
        get() = context.getSystemService(Context.USB_SERVICE) as UsbManager

    private val openPorts = HashMap<String, UsbSerialPort>()

    override val supportedDevices: List<UsbDevice>
        get() = usbManager.deviceList.values.filter { CdcAcmSerialPort.isSupported(it) }

    override val connectibleDevice: UsbDevice?
        get() = supportedDevices.firstOrNull { isConnectible(it) }

    override fun isConnectible(device: UsbDevice): Boolean = usbManager.hasPermission(device)

    @Synchronized
    override fun connect(device: UsbDevice): UsbSerialPort? {
        // A second connect for the same device name reuses the cached port.
        openPorts[device.deviceName]?.let { return it }
        val connection = usbManager.openDevice(device) ?: return null
        val port = CdcAcmSerialPort(device)
        try {
            port.open(connection)
            port.setParameters(BAUD_RATE, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            port.dtr = true
        } catch (e: IOException) {
            // A port that fails to open or configure is closed and not cached, so the next connect
            // starts over.
            port.close()
            throw e
        }
        Timber.i("serial port opened: ${device.deviceName}")
        openPorts[device.deviceName] = port
        return port
    }

    @Synchronized
    override fun disconnect(device: UsbDevice, force: Boolean) {
        // Unknown or already disconnected devices are ignored.
        val port = openPorts.remove(device.deviceName) ?: return
        try {
            if (force) port.dtr = false
        } finally {
            port.close()
        }
    }
}
