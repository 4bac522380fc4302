package com.obvero.rpm.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.polidea.rxandroidble3.RxBleClient
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

/**
 * A stand-in BLE peripheral for tests: it accepts a connection at [mac], offers [characteristics]
 * (each may be read, written, notified and indicated, with its client configuration descriptor) in one service, and answers every write with
 * the notifications that [answer] gives for it, sent in order from its own thread.
 */
class StandInGatt(
    context: Context,
    val mac: String,
    characteristics: List<UUID> = emptyList(),
    private val answer: (UUID, ByteArray) -> List<Pair<UUID, ByteArray>> = { _, _ -> emptyList() }
) {
    /** Every write the app made, in order. */
    val written = mutableListOf<Pair<UUID, ByteArray>>()

    private val sender = Executors.newSingleThreadExecutor()
    private val all = BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
    private val chars = characteristics.associateWith {
        BluetoothGattCharacteristic(it, all, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            // the client configuration descriptor every notifying characteristic has, which the app writes to switch it on
            addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }
    }

    init {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device = RxBleClient.create(context).getBleDevice(mac).bluetoothDevice
        shadowOf(device).setGattConnectionInterceptor { gatt -> attach(gatt) }
    }

    private fun attach(gatt: BluetoothGatt) {
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        chars.values.forEach { service.addCharacteristic(it) }
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        chars.values.forEach { shadow.allowCharacteristicNotification(it) }
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val bytes = c.value.copyOf()
                synchronized(written) { written.add(c.uuid to bytes) }
                app.onCharacteristicWrite(g, c, status)
                sender.execute {
                    answer(c.uuid, bytes).forEach { (uuid, value) ->
                        // the value goes with the callback, as Android 13+ gives it: the characteristic
                        // object holds what the app writes next
                        app.onCharacteristicChanged(g, chars.getValue(uuid), value.copyOf())
                    }
                }
            }
        })
        shadow.notifyConnection(mac)
    }
}
