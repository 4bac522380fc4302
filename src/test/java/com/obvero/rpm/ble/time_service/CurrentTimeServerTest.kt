package com.obvero.rpm.ble.time_service

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.obvero.rpm.App
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.UUID
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The phone serves the Bluetooth Current Time Service, so that a glucose meter reads the time
 * from it. Started as the permissions screen and the Accu-Chek driver start it; a meter's read
 * request is made through Robolectric's GATT server shadow.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentTimeServerTest {
    private val app get() = App.self()

    /** A server that an earlier screen opened stays in the static field; closing it needs the permission. */
    @Before
    fun closeEarlierServer() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        CurrentTimeService.stopServer(app)
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    }

    @After
    fun stop() = CurrentTimeService.stopServer(app)

    @Test
    fun aMetersReadGetsThePhonesTime() {
        assertFalse(CurrentTimeService.startServer(app)) // not without the Bluetooth permission
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(CurrentTimeService.startServer(app))

        val server = shadowOf(CurrentTimeService.sGattServer)
        val meter = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        val currentTime = BluetoothGattCharacteristic(CurrentTimeService.CURRENT_TIME_CHARACTERISTIC_UUID, 0, 0)
        server.gattServerCallback.onCharacteristicReadRequest(meter, 1, 0, currentTime)
        val answer = server.responses.last()
        assertEquals(10, answer.size)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), ByteBuffer.wrap(answer, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt())
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, answer[2].toInt())

        server.gattServerCallback.onCharacteristicReadRequest(meter, 2, 0,
            BluetoothGattCharacteristic(UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb"), 0, 0))
        assertEquals(2, server.responses.size)
    }
}
