/*
 * Runs a local GATT server that publishes the Current Time Service with two readable
 * characteristics and answers reads from remote devices. startServer opens the server once, stores
 * it in sGattServer and adds the prebuilt service. Its callback builds each reply from a fresh
 * Calendar through TimeData. stopServer closes the server and clears sGattServer, so a later
 * startServer opens a new one. All mutable state lives in the single sGattServer field of this
 * object.
 */
package com.obvero.rpm.ble.time_service

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import java.util.Calendar
import java.util.UUID
import timber.log.Timber

object CurrentTimeService {
    private val SERVICE_UUID: UUID = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")

    internal val CURRENT_TIME_CHARACTERISTIC_UUID =
        UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb")

    internal val LOCAL_TIME_INFO_CHARACTERISTIC_UUID =
        UUID.fromString("00002A0F-0000-1000-8000-00805f9b34fb")

    /**
     * Null means no server is open. startServer sets it, stopServer clears it, and the read
     * callback replies through it.
     */
    internal var sGattServer: BluetoothGattServer? = null

    /**
     * Created once, on first use of the object, and the same instance is added to every server
     * that startServer opens.
     */
    private val GATT_SERVICE: BluetoothGattService =
        BluetoothGattService(
            SERVICE_UUID,
            BluetoothGattService.SERVICE_TYPE_PRIMARY
        ).apply {
            addCharacteristic(
                BluetoothGattCharacteristic(
                    CURRENT_TIME_CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ or
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )
            )
            addCharacteristic(
                BluetoothGattCharacteristic(
                    LOCAL_TIME_INFO_CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )
            )
        }

    /**
     * Opens a GATT server that serves the Current Time Service.
     */
    fun startServer(context: Context): Boolean {
        // A second call while a server is open only logs a warning and still returns true.
        if (sGattServer == null) {
            val btManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            if (btManager.adapter == null) {
                return false
            }

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false
            }

            sGattServer = btManager.openGattServer(
                context, object : BluetoothGattServerCallback() {
                    override fun onCharacteristicReadRequest(
                        device: BluetoothDevice,
                        requestId: Int,
                        offset: Int,
                        characteristic: BluetoothGattCharacteristic
                    ) {

                        // Without the permission the remote read gets no response at all.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return
                        }

                        var response: ByteArray? = null
                        var status = BluetoothGatt.GATT_SUCCESS
                        // Each read encodes the time at the moment of that request, so repeated
                        // reads reflect the time of each read.
                        if (CURRENT_TIME_CHARACTERISTIC_UUID == characteristic.uuid) {
                            response =
                                TimeData.exactTime256WithUpdateReason(
                                    Calendar.getInstance(),
                                    TimeData.UPDATE_REASON_UNKNOWN
                                )
                        } else if (LOCAL_TIME_INFO_CHARACTERISTIC_UUID == characteristic.uuid) {
                            response =
                                TimeData.timezoneWithDstOffset(Calendar.getInstance())
                        } else {
                            // Unsupported characteristic.
                            status = BluetoothGatt.GATT_FAILURE
                        }

                        // The whole value is sent with offset 0, whatever offset was requested; if
                        // the server was stopped in the meantime, the ?. sends nothing.
                        sGattServer?.sendResponse(
                            device,
                            requestId,
                            status,
                            0,
                            response
                        )
                    }
                }
            )

            // openGattServer can return null; sGattServer then stays null, so a later call tries
            // again.
            if (sGattServer == null) {
                Timber.e("Unable to start GATT server")
                return false
            }

            // The service is added only after the open succeeded.
            sGattServer!!.addService(GATT_SERVICE)
        } else {
            Timber.w("Already started")
        }

        return true
    }

    /**
     * Without BLUETOOTH_CONNECT this returns with sGattServer still set, so startServer keeps
     * treating the server as running.
     */
    fun stopServer(context: Context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // If close throws, the assignment below is skipped and sGattServer keeps the old server.
        try {
            sGattServer?.close()
            sGattServer = null
        } catch (e: Exception) {
            Timber.e(e, "can not stop server")
        }
    }
}
