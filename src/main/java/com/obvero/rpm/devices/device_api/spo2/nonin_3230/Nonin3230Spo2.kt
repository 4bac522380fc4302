/*
 * Drives a BLE pulse oximeter through BleAdapter. The reachability check scans for the hardware id
 * and then connects. Setup bonds with the device. A measurement connects, subscribes to
 * notifications on one characteristic and passes each payload to NoninDataParser. Each measurement
 * stream owns one AtomicLong start time, which the parser reads and moves forward, so consecutive
 * records follow on in time.
 */
package com.obvero.rpm.devices.device_api.spo2.nonin_3230

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.spo2.ErrorMessage
import com.obvero.rpm.devices.device_api.spo2.ISPO2Device
import com.obvero.rpm.devices.device_api.spo2.OxygenRecord
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.polidea.rxandroidble3.NotificationSetupMode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import timber.log.Timber

class Nonin3230Spo2(
    val bleAdapter: BleAdapter,
    val macAddress: String,
    val mContext: Context
) : ISPO2Device {

    override fun supportedMethods() = listOf(DeviceMethod.OXY_SATURATION_ADVANCED, DeviceMethod.MANUAL_INPUT)

    override fun isConnectible(
        context: Context?,
        hwid: String,
        deviceName: String?
    ): Observable<Boolean> {
        // Only the first scan result is used, and firstOrError fails the stream if the scan
        // completes without one. Context and deviceName are ignored, and every emitted connection
        // maps to true.
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
            }
            .map { true }
    }

    override fun setup(): Completable {
        // Errors from bonding, including its timeout, propagate; the deferred part adds nothing
        // once bonding succeeds.
        return bond().andThen(Completable.defer {
            Completable.complete()
        })
    }

    private fun bond(): Completable {
        val bluetoothDevice = bleAdapter.getBluetoothDevice(macAddress)
        return BondingHelper.bondWithDevice(mContext, bluetoothDevice, 10, TimeUnit.SECONDS)
    }


    override fun measureOxySaturation(): Observable<Result<OxygenRecord>> {
        // Created when the method is called rather than on subscription, and shared by every
        // notification of this stream.
        val atmStartTime = AtomicLong(System.currentTimeMillis())
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally {
                // Runs on completion, error or disposal, so dropping the subscription also
                // releases the connection.
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
            .flatMap { rxBleConnection ->
                bleAdapter.setupNotification(
                    macAddress,
                    TX_UUID,
                    NotificationSetupMode.QUICK_SETUP
                )
            }
            .flatMap { it }
            .map {
                // Catching here turns a bad payload into an error Result instead of terminating
                // the stream, so later notifications still arrive.
                try {
                    NoninDataParser.parse(it, atmStartTime)
                } catch (e: Exception) {
                    Timber.e(e)
                    Result.error(RuntimeException(ErrorMessage.INVALID_DATA_RECEIVED.message))
                }
            }
    }


    companion object {

        private val TX_UUID = UUID.fromString("0AAD7EA0-0D60-11E2-8E3C-0002A5D5C51B")
    }
}
