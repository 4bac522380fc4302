/*
 * Talks to a Bluetooth LE thermometer at a fixed MAC address through BleAdapter, with every stream
 * subscribed on the RxJava io scheduler. setup connects, writes the current local time to the
 * date-time characteristic and then cancels the connection. measureBodyTemperature connects,
 * enables indications on the Tx characteristic and starts a separate best-effort clock write each
 * time indication setup emits. Each indicated packet then goes through AND201DataParser and
 * becomes a Result. dateTimeCommand builds the seven-byte clock payload that both writes use.
 */
package com.obvero.rpm.devices.device_api.thermometer.and_201

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.thermometer.ErrorMessage
import com.obvero.rpm.devices.device_api.thermometer.IThermoDevice
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

class AND201Thermo(
    val bleAdapter: BleAdapter,
    val macAddress: String
) : IThermoDevice {

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BODY_TEMPERATURE_ADVANCED,
            DeviceMethod.MANUAL_INPUT
        )
    }

    /**
     * Uses hwid rather than macAddress, and ignores context and deviceName. It takes only the
     * first scan hit, then emits true for each connection emission, and scan or connect errors
     * pass through unchanged.
     */
    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> {
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable { bleAdapter.connectToDevice(hwid, ConnectionOptions(false)) }
            .map { true }
    }

    override fun setup(): Completable {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(false))
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                val calendar = Calendar.getInstance()
                // A failed write is replaced by an empty array, so setup still completes, while a
                // failed connection fails the Completable. doFinally cancels the connection once
                // firstOrError has taken the first value or on error or disposal.
                return@flatMapSingle bleAdapter.writeCharacteristicForDevice(macAddress, DateTimeUUID, dateTimeCommand(calendar))
                    .onErrorReturnItem(byteArrayOf())
            }
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .firstOrError()
            .ignoreElement()
    }

    override fun measureBodyTemperature(): Observable<Result<MeasureResult>> {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap { g ->
                bleAdapter.setupIndication(macAddress, TxUUID)
            }
            .doOnNext { trySetUpTimeAsync() }
            .flatMap { it }
            .map {
                // Parse failures become Result.error items rather than terminating the stream, so
                // later packets are still handled.
                try {
                    val parsedResult = AND201DataParser.parse(it)
                    return@map Result.response(parsedResult.toResult())
                }
                catch (e: Exception) {
                    return@map Result.error<MeasureResult>(RuntimeException(ErrorMessage.UN_EXP.message))
                }
            }
    }

    /**
     * The year goes out low byte first, then high byte. Calendar months are zero-based, so MONTH 0
     * is written as 1, followed by day, hour (0-23), minute and second.
     */
    private fun dateTimeCommand(calendar: Calendar): ByteArray {
        val year = calendar.get(Calendar.YEAR)
        return byteArrayOf(
            (year and 0xFF).toByte(),
            (year shr 8).toByte(),
            (calendar.get(Calendar.MONTH) + 1).toByte(),
            (calendar.get(Calendar.DAY_OF_MONTH)).toByte(),
            (calendar.get(Calendar.HOUR_OF_DAY)).toByte(),
            (calendar.get(Calendar.MINUTE)).toByte(),
            (calendar.get(Calendar.SECOND)).toByte()
        )
    }

    /**
     * Fire-and-forget: the outcome is only logged, and a write that takes longer than 10 seconds
     * ends with a timeout error.
     */
    private fun trySetUpTimeAsync() {
        setupDateTime()
            .subscribeOn(Schedulers.io())
            .timeout(10, TimeUnit.SECONDS)
            .subscribe { b: Boolean?, throwable: Throwable? ->
                Timber.d("Bpm setup time success=${throwable == null}")
            }
    }

    /**
     * Reads the clock when called, and emits true only after the write succeeds.
     */
    private fun setupDateTime(): Single<Boolean> =
        Calendar.getInstance().let { calendar ->
            bleAdapter.writeCharacteristicForDevice(
                macAddress, DateTimeUUID,
                dateTimeCommand(calendar)
            )
                .subscribeOn(Schedulers.io())
                .map { true }
        }

    companion object {
        /**
         * String.format drops a four-hex-digit short id into this template to make a full 128-bit
         * UUID.
         */
        private const val Base16UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        private val TxUUID: UUID = UUID.fromString(String.format(Base16UUID, "2A9D"))
        private val DateTimeUUID = UUID.fromString(String.format(Base16UUID, "2A08"))
    }
}
