/*
 * Sets a glucose meter's clock with two writes on one characteristic and waits for the device to
 * acknowledge. syncTime connects and enables indications. Once indications are ready it starts a
 * separate subscription that writes a request byte and then a 7-byte time. Indications pass
 * through a filter that accepts only the acknowledgement. Errors from that separate subscription
 * reach the returned Completable through a CompletableSubject merged into the chain. Its
 * subscription sits in a CompositeDisposable that is cleared when the Completable ends.
 */
package com.obvero.rpm.devices.device_api.glucose.truemetrix

import android.content.Context
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.devices.device_api.glucose.GeneralGlucose
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.NotificationSetupMode
import com.calnebex.rxcom.model.toHex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.InterruptedIOException
import java.util.Calendar
import java.util.UUID
import timber.log.Timber

class TrueMetrixAir(context: Context, bleAdapter: BleAdapter, hwid: String) : GeneralGlucose(context, bleAdapter, hwid) {
    companion object {
        private val SET_DATE_TIME = UUID.fromString("448af2d8-36a2-42a1-86b5-f51207c36760")
        /**
         * This single byte is written before the time payload to announce the change.
         */
        private val CHANGE_TIME_REQUEST_CMD = byteArrayOf(0x0b)
    }

    private fun byteCurrentTimeCommand() : ByteArray {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Seven bytes: the year little-endian, then month, day, hour, minute and second, each one
        // byte.
        return byteArrayOf(
            (year and 0xff).toByte(),
            (year shr 8 and 0xff).toByte(),
            (month and 0xff).toByte(),
            (day and 0xff).toByte(),
            (hour and 0xff).toByte(),
            (minute and 0xff).toByte(),
            (second and 0xff).toByte()
        )
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.CONTURE_ONE_SYNC, DeviceMethod.MANUAL_INPUT)
    }

    override fun syncTime(): Completable {
        // Taken once when syncTime is called, so any delay in connecting makes the written time
        // lag by that much.
        val byteCurrentTimeCommand = byteCurrentTimeCommand()

        // Holds the detached write subscription so doFinally can cancel a write still in flight.
        val disposable = CompositeDisposable()
        // Never completes, only errors, so merging it can fail the result but cannot finish it
        // early.
        val writeError = CompletableSubject.create()

        return bleAdapter.connectToDevice(hwid, GeneralGlucose.connectionOptions)
            .subscribeOn(Schedulers.io())
            .flatMap {
                    // The indication setup emits an inner Observable of indication bytes; doOnNext
                    // starts the writes, and flatMap { it } then flattens to those bytes.
                    bleAdapter.setupIndication(hwid, SET_DATE_TIME, NotificationSetupMode.DEFAULT)
                        .doOnNext {
                            // Once indications are set up, send the change request followed by the time itself
                            Timber.i("Write time with cmd: ${byteCurrentTimeCommand.toHex()}")
                            // The time write starts only after the request write succeeds. A
                            // failure in either write is logged and fails the Completable.
                            val op = bleAdapter.writeCharacteristicForDevice(hwid, SET_DATE_TIME, CHANGE_TIME_REQUEST_CMD)
                                .subscribeOn(Schedulers.io())
                                .flatMap {
                                    // Runs only after the request write's Single succeeds; if the
                                    // request fails, this write never happens.
                                    bleAdapter.writeCharacteristicForDevice(hwid, SET_DATE_TIME, byteCurrentTimeCommand)
                                }
                                .subscribe { _, error ->
                                    if (error != null) {
                                        Timber.w(error, "Sync time failed")
                                        // Fails the merged Completable, since nothing else watches
                                        // this subscription.
                                        writeError.onError(error)
                                    } else {
                                        Timber.i("Sync time success")
                                    }
                                }
                            // Without this, clearing in doFinally could not stop the writes after
                            // success, error or disposal.
                            disposable.add(
                                op
                            )

                        }
                        .flatMap { it }
            }
            .filter {
                // Wait for the 4-byte acknowledgement with 0x07 at index 2; a non-zero status byte is an error
                Timber.i("Sync time notification: ${it.toHex()}")
                if (it.size != 4) return@filter false
                if (it[2] != 0x07.toByte()) return@filter false
                // A reply of xx xx 07 00 passes, xx xx 07 01 throws and fails the stream, and any
                // other length or third byte is skipped.
                if (it[3] != 0x00.toByte()) throw InterruptedIOException()
                return@filter true
            }
            .mergeWith(writeError)
            .firstOrError()
            .ignoreElement()
            .doFinally { disposable.clear() }
    }
}
