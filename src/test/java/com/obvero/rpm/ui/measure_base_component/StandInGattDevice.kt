package com.obvero.rpm.ui.measure_base_component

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
 * A stand-in BLE peripheral for tests: one service whose characteristics the app may read, write
 * and subscribe to. When the app enables a characteristic's notifications or indications (its
 * client configuration descriptor), the device sends what [onSubscribe] gives for it; what the
 * app writes goes to [onWrite], whose replies the device sends. Replies are (characteristic,
 * value) pairs, sent in order from one thread of the device's own.
 */
class StandInGattDevice(
    context: Context,
    val mac: String,
    service: UUID,
    characteristics: List<UUID>,
    private val onSubscribe: (UUID) -> List<Pair<UUID, ByteArray>> = { emptyList() },
    private val onWrite: (UUID, ByteArray) -> List<Pair<UUID, ByteArray>> = { _, _ -> emptyList() }
) {
    /** Every (characteristic, value) the app wrote, in order. */
    val written = mutableListOf<Pair<UUID, ByteArray>>()

    private val sender = Executors.newSingleThreadExecutor()
    private val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        characteristics.forEach { uuid ->
            addCharacteristic(BluetoothGattCharacteristic(uuid, ALL_PROPERTIES, READ_WRITE).apply {
                addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, READ_WRITE))
            })
        }
    }

    init {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device = RxBleClient.create(context).getBleDevice(mac).bluetoothDevice
        shadowOf(device).setGattConnectionInterceptor { gatt -> attach(gatt) }
    }

    private fun attach(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(gattService)
        gattService.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = app.onCharacteristicRead(g, c, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                val uuid = d.characteristic.uuid
                val enabled = d.value?.any { it.toInt() != 0 } == true
                app.onDescriptorWrite(g, d, status)
                if (enabled) sender.execute { onSubscribe(uuid).forEach { send(g, app, it) } }
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val write = c.uuid to c.value.copyOf()
                // recorded before the app hears the write is done, so what the app does next never runs ahead of it
                synchronized(written) { written.add(write) }
                app.onCharacteristicWrite(g, c, status)
                sender.execute {
                    onWrite(write.first, write.second).forEach { send(g, app, it) }
                }
            }
        })
        shadow.notifyConnection(mac)
    }

    private fun send(gatt: BluetoothGatt, app: BluetoothGattCallback, value: Pair<UUID, ByteArray>) {
        // the value goes with the callback, as Android 13+ gives it: the characteristic object holds what the app writes next
        app.onCharacteristicChanged(gatt, gattService.getCharacteristic(value.first), value.second.copyOf())
    }

    companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val ALL_PROPERTIES = BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
        private const val READ_WRITE = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE

        /** A 16-bit Bluetooth SIG id in the base UUID. */
        fun sig(id: Int): UUID = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id))
    }
}
