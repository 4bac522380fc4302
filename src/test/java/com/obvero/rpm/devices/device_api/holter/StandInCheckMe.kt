package com.obvero.rpm.devices.device_api.holter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.polidea.rxandroidble3.RxBleClient
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executors

/**
 * A stand-in CheckMe holter for tests: it answers, on its notify characteristic, the frames the
 * app writes to its write characteristic, following the file protocol (request frames start with
 * 0xAA, replies with 0x55; command, its inverse, package number and payload length in
 * little-endian, payload, CRC-8 of polynomial 0x07). It serves the files it is given, 512 bytes a
 * package, and cuts every reply into notifications of at most [mtu] bytes. The listen command
 * (the single byte 0x01) makes it send the live packets it is given, one notification each.
 */
class StandInCheckMe(
    context: Context,
    val mac: String,
    private val files: Map<String, ByteArray>,
    private val livePackets: List<ByteArray> = emptyList(),
    private val mtu: Int = 20
) {
    /** Every frame the app wrote, in order. */
    val written = mutableListOf<ByteArray>()

    private val sender = Executors.newSingleThreadExecutor()
    private var openFile: ByteArray? = null
    private val notify = BluetoothGattCharacteristic(
        NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val write = BluetoothGattCharacteristic(
        WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
    )

    init {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device: BluetoothDevice = RxBleClient.create(context).getBleDevice(mac).bluetoothDevice
        shadowOf(device).setGattConnectionInterceptor { gatt -> attach(gatt) }
    }

    private fun attach(gatt: BluetoothGatt) {
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val bytes = c.value.copyOf()
                // recorded before the app hears the write is done, so what the app does next never runs ahead of it
                synchronized(this@StandInCheckMe) { written.add(bytes) }
                app.onCharacteristicWrite(g, c, status)
                sender.execute { answer(bytes).forEach { send(g, app, it) } }
            }
        })
        shadow.notifyConnection(mac)
    }

    private fun send(gatt: BluetoothGatt, app: BluetoothGattCallback, notification: ByteArray) {
        app.onCharacteristicChanged(gatt, notify, notification.copyOf())
    }

    /** A reply frame cut into notifications of at most [mtu] bytes. */
    private fun cut(reply: ByteArray): List<ByteArray> =
        (reply.indices step mtu).map { reply.copyOfRange(it, minOf(it + mtu, reply.size)) }

    @Synchronized
    private fun answer(frame: ByteArray): List<ByteArray> {
        // live packets go out whole, one notification each
        if (frame.size == 1 && frame[0].toInt() == 0x01) return livePackets
        val cmd = frame[1].toInt() and 0xFF
        val pkg = (frame[3].toInt() and 0xFF) or ((frame[4].toInt() and 0xFF) shl 8)
        val length = (frame[5].toInt() and 0xFF) or ((frame[6].toInt() and 0xFF) shl 8)
        return when (cmd) {
            0x03 -> {
                val name = String(frame, 7, length).trimEnd('\u0000')
                openFile = files[name]
                val size = openFile?.size ?: return cut(reply(0x01, 0, ByteArray(0)))
                cut(reply(0x00, 0, byteArrayOf(size.toByte(), (size shr 8).toByte(), (size shr 16).toByte(), (size shr 24).toByte())))
            }
            0x04 -> {
                val file = openFile ?: ByteArray(0)
                val from = minOf(pkg * 512, file.size)
                cut(reply(0x00, pkg, file.copyOfRange(from, minOf(from + 512, file.size))))
            }
            0x05 -> {
                openFile = null
                cut(reply(0x00, 0, ByteArray(0)))
            }
            else -> emptyList()
        }
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("14839AC4-7D7E-415C-9A42-167340CF2339")
        val NOTIFY: UUID = UUID.fromString("0734594A-A8E7-4B1A-A6B1-CD5243059A57")
        val WRITE: UUID = UUID.fromString("8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3")

        fun reply(cmd: Int, pkg: Int, payload: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(0x55)
            out.write(cmd)
            out.write(cmd.inv() and 0xFF)
            out.write(pkg and 0xFF); out.write(pkg shr 8 and 0xFF)
            out.write(payload.size and 0xFF); out.write(payload.size shr 8 and 0xFF)
            out.write(payload)
            val body = out.toByteArray()
            return body + crc8(body)
        }

        /** CRC-8, polynomial x^8 + x^2 + x + 1, initial 0, no reflection. */
        fun crc8(bytes: ByteArray): Byte {
            var crc = 0
            for (b in bytes) {
                crc = crc xor (b.toInt() and 0xFF)
                repeat(8) { crc = if (crc and 0x80 != 0) (crc shl 1 xor 0x07) and 0xFF else crc shl 1 and 0xFF }
            }
            return crc.toByte()
        }
    }
}
