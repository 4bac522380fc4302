/*
 * Runs one scale over BLE through BleAdapter, addressed by the MAC given at construction. setup
 * bonds, connects, writes the current local date and time to the Date Time characteristic, then
 * cancels the connection. measureBodyWeightAdvanced connects, rewrites the date and time, and
 * subscribes to indications on the weight characteristic. It then turns each indication, via
 * DataParser, into a Result holding a ScaleResponse.
 */
package com.obvero.rpm.devices.device_api.scale.and_352

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.scale.IScaleDevice
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.exceptions.ScaleStepOffException
import com.obvero.rpm.exceptions.ble.BleError
import com.obvero.rpm.exceptions.ble.BleErrorCode
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.bluetooth.BondingHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

class AND352Scale (private val bleAdapter: BleAdapter, private val macAddress: String, private val mContext: Context) : IScaleDevice {

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BODY_WEIGHT_ADVANCED, DeviceMethod.MANUAL_INPUT)

    /**
     * firstOrError turns a scan that ends without a match into an error; otherwise each connection
     * emission is mapped to true.
     */
    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
            }
            .map { true }


    private fun bond() : Completable =
        BondingHelper.bondWithDevice(
            mContext,
            bleAdapter.getBluetoothDevice(macAddress),
            10,
            TimeUnit.SECONDS
        )

    override fun setup(): Completable =
        bond().andThen(Completable.defer {
            bleAdapter.connectToDevice(macAddress, ConnectionOptions(false))
                .subscribeOn(Schedulers.io())
                .flatMapSingle {
                    // A failed date-time write is replaced by an empty array, so setup still
                    // completes when the write is rejected.
                    bleAdapter.writeCharacteristicForDevice(macAddress, DATE_TIME_UUID, dateTimeCommand(Calendar.getInstance())).onErrorReturnItem(ByteArray(0))
                }.doFinally {
                    bleAdapter.tryCancelDeviceConnection(macAddress)
                }
                .firstOrError()
                .flatMapCompletable {
                    Completable.complete()
                }
        })

    /**
     * The connection stays open until the stream ends, and each indication yields its own Result,
     * so callers get a sequence of readings.
     */
    override fun measureBodyWeightAdvanced(startTime: Long, isMetric: Boolean): Observable<Result<ScaleResponse>> {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true, TimeUnit.MINUTES.toMillis(1)))
            .subscribeOn(Schedulers.io())
            .doFinally {
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
            .flatMapSingle { setupDateTime() }
            .flatMap { bleAdapter.setupIndication(macAddress, WEIGHT_UUID) }
            .flatMap { it }
            .map { data: ByteArray ->
                try {
                Timber.i("MeasureBodyWeight bytes %s", StringHelper.arrToHexStr(data))
                val decoded = DataParser.parse(data)
                // A reading counts as new when its timestamp is later than 10 seconds before
                // startTime; with startTime 1,000,000, 995,000 passes and 985,000 does not.
                val measurement = if(decoded.timestamp > startTime -10000 || decoded.timestamp > startTime) {
                        Timber.i("timestamp %d init %d", decoded.timestamp, startTime)
                        true
                    } else false
                    val response = decoded.toResult(measurement)
                    Timber.i("Response received %f", response.weight)
                    Result.response(response)
                } catch (e: Exception) {
                    Timber.e(e)
                    Result.error(RuntimeException("Trouble when parsing data"))
                }
            }
            .onErrorResumeNext { throwable ->
                if (throwable is BleError && throwable.errorCode == BleErrorCode.OperationTimedOut) {
                    Observable.error(ScaleStepOffException())
                } else {
                    Observable.error(throwable)
                }
            }
    }


    /**
     * Seven bytes: the year as little-endian uint16, then month, day, hour, minute and second, one
     * byte each. Calendar months start at 0, hence the +1. A year of 0x07E9 becomes 0xE9, 0x07.
     */
    private fun dateTimeCommand(date: Calendar): ByteArray {
        val year = date.get(Calendar.YEAR)
        return byteArrayOf(
            (year and 0x00FF).toByte(),
            (year shr 8).toByte(),
            (date.get(Calendar.MONTH) + 1).toByte(),
            date.get(Calendar.DAY_OF_MONTH).toByte(),
            date.get(Calendar.HOUR_OF_DAY).toByte(),
            date.get(Calendar.MINUTE).toByte(),
            date.get(Calendar.SECOND).toByte()
        )
    }

    private fun setupDateTime() : Single<Boolean> =
        bleAdapter.writeCharacteristicForDevice(
            macAddress,
            DATE_TIME_UUID,
            dateTimeCommand(Calendar.getInstance())
        )
            .subscribeOn(Schedulers.io())
            .map { true }

    companion object {
        /**
         * Template for 16-bit Bluetooth SIG UUIDs; 2A08 is the standard Date Time characteristic.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        // Standard characteristic
        private val DATE_TIME_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A08"))
        private val WEIGHT_UUID: UUID = UUID.fromString("23434101-1fe4-1eff-80cb-00ff78297d8b")
    }
}
