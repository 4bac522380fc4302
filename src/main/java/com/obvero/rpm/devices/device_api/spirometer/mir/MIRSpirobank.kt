/*
 * Takes a peak flow reading from a spirometer over BLE through the shared BleAdapter.
 * measurePeakFlow connects to the stored MAC address, enables notifications and fires the start
 * command. It passes each notification packet through one MIRSpirobankResponse and emits only when
 * that response reports a RESULT. The connection is cancelled in doFinally whenever the stream
 * ends or is disposed.
 */
package com.obvero.rpm.devices.device_api.spirometer.mir

import android.content.Context
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.devices.device_api.spirometer.ISpirometer
import com.obvero.rpm.devices.device_api.spirometer.MeasureDataType
import com.obvero.rpm.devices.device_api.spirometer.SpirometerData
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class MIRSpirobank(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val context: Context
) :
    ISpirometer {
    override fun setup(): Completable {
        return Completable.complete()
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.PEAK_FLOW,
            DeviceMethod.MANUAL_INPUT
        )
    }

    /**
     * Uses hwid, not macAddress. firstOrError fails if the scan ends with no match, and each
     * connection emission maps to true.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String?): Observable<Boolean> {
        // Scan, then connect
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
            }
            .map { true }
    }

    override fun measurePeakFlow(measureTime: Long): Observable<Result<SpirometerData>> {
        // One instance serves the whole measurement: every packet updates it, and the filter reads
        // its type after each update.
        val response = MIRSpirobankResponse(measureTime)

        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(false))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap {
                return@flatMap bleAdapter.setupNotification(macAddress, MIRSpirobankConstants.PP_NOTIFY, NotificationSetupMode.QUICK_SETUP)
            }.doOnNext {
                // Runs once the notification setup emits, and writes the start command without
                // waiting for the write to finish.
                sendStartCMD()
            } .flatMap {it}.filter {
                response.updateFromBytes(it)

                // Only RESULT passes. Nothing completes the stream after a result, so it runs
                // until it is disposed or the connection ends.
                return@filter when(response.type) {
                    MeasureDataType.RESULT -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            .map {
                // Errors are not wrapped in Result.failure here; they reach the subscriber through
                // onError.
                return@map Result.success(response.toResult())
            }
    }

    /**
     * Write errors are logged and swallowed, and the Disposable is dropped, so callers cannot wait
     * on or cancel this write.
     */
    private fun sendStartCMD() {
        Timber.d("send start spirobank measurement")
        val uuid = MIRSpirobankConstants.PP_WRITE
        val requestCMD = MIRSpirobankCmd.startWriteCmd()

        bleAdapter.writeCharacteristicForDevice(macAddress, uuid, requestCMD)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .doOnError {
                Timber.w("send start spirobank failed")
            }.doOnComplete {
                Timber.d("send start spirobank successful")
            }
            .onErrorComplete() // Consider this non fatal
            .subscribe()
    }

    /**
     * Uses the same fire-and-forget pattern as sendStartCMD, writing the stop command to the same
     * characteristic.
     */
    private fun sendStopCMD() {
        Timber.d("send stop spirobank measurement")
        val uuid = MIRSpirobankConstants.PP_WRITE
        val requestCMD = MIRSpirobankCmd.stopWriteCmd()

        bleAdapter.writeCharacteristicForDevice(macAddress, uuid, requestCMD)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .doOnError {
                Timber.w("send stop spirobank failed")
            }.doOnComplete {
                Timber.d("send stop spirobank successful")
            }
            .onErrorComplete() // Consider this non fatal
            .subscribe()
    }
}
