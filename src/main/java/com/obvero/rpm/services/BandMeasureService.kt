/*
 * Takes one reading from the active band device, stores each valid result as a patient log, and
 * then uploads every log not yet synced. measureAndSyncCompletable runs measure first and sync
 * only after it completes. measure finds the active band through getActiveBand, which also takes a
 * lock on it. It then streams the band's readings, turns each valid one into a PatientLog with
 * toPatientLog and saves it. The chosen device is kept in an AtomicReference so that later steps
 * in the chain can unlock it, stamp logs with it and react to failures.
 */
package com.obvero.rpm.services

import android.annotation.SuppressLint
import android.content.Context

import androidx.room.rxjava3.EmptyResultSetException

import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.helper.BaseLog
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.bluetooth.BluetoothState
import com.obvero.rpm.network.MqttService

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import timber.log.Timber

@SuppressLint("CheckResult")
class BandMeasureService private constructor() {

    /**
     * The constructor is private and throws, so the class can never be created; every member lives
     * in the companion object.
     */
    init {
        throw IllegalStateException("Utility class")
    }

    /**
     * Error raised when the band's lock cannot be taken; the message is the lowercased lock label
     * followed by "is running".
     */
    private class HealthDeviceBusy(message: String) : RuntimeException(message) {
        companion object {

            fun create(context: Context, hwId: String): HealthDeviceBusy {
                val typeName = ResourceHelper.getLockLabel(context, hwId)
                return HealthDeviceBusy("%s is running".format(typeName.lowercase(Locale.getDefault())))
            }

        }
    }

    companion object {
        private const val TAG = "MeasureService"

        @SuppressLint("CheckResult")
        private val filterWrongExceptions: Function<Throwable, ObservableSource<out Long>> =
            Function {
                if (it is EmptyResultSetException) {
                    BaseLog.w(TAG, StringHelper.format("Cancelled: no valid device"))
                    Observable.just(1L)
                } else {
                    Observable.error(it)
                }
            }

        /**
         * Looks up the band whose status is active and returns that same HealthDevice. The device
         * built here only checks that the band is supported and takes the lock, and either failure
         * ends the Single with an error.
         */
        private fun getActiveBand(context: Context,repository: VitalSignMeasureRepository): Single<HealthDevice> {
            return repository.getActiveBand("band", "active")
                .subscribeOn(Schedulers.io())
                .map {
                    // check supported device
                    val device = DeviceFactory.create(context, it)
                    if (device == null) {
                        throw UnsupportedOperationException("Unsupported device")
                    } else {
                        // lock type 2, held for at most 3 minutes
                        val success = BluetoothState.tryToAcquire(it.hwid, 2, 180000L)
                        if (!success) {
                            throw HealthDeviceBusy.create(context, it.hwid)
                        } else {
                            BaseLog.v(TAG, "Send cmd to device=%s", it.hwid)
                        }
                    }

                    it
                }
        }

        private fun measure(
            context: Context,
            repository:VitalSignMeasureRepository,
            appNotificationRepo: AppNotificationRepository,
            sharedPrefs: SharedPrefs,
            user: UserAuth,
            lockType: Int
        ): Completable {
            BaseLog.v(TAG, "Start %s",
                ResourceHelper.getLockName(context, lockType).lowercase(Locale.getDefault())
            )
            // With no logged-in user the measurement completes at once, without touching the
            // device or the repository.
            if (!user.isUserLogin) {
                return Completable.complete()
            }

            // Stays null if the band lookup fails, so every later reader must allow for null.
            var healthDevice = AtomicReference<HealthDevice>()
            val startTime = System.currentTimeMillis()

            // The band's stream is cut off after 2 minutes. The lock is released after each
            // reading and again when the stream ends. Invalid records are dropped, and each valid
            // one resets the failure state and is saved. A missing band counts as a normal finish,
            // and any other error is logged.
            return getActiveBand(context, repository)
                .subscribeOn(Schedulers.io())
                .map {
                    healthDevice.set(it)
                    // The device is created a second time and cast to IBandDevice, so a supported
                    // device that is not a band ends the chain with a ClassCastException.
                    DeviceFactory.create(context, it) as IBandDevice
                }
                .flatMapObservable { it.measure()!!.timeout(2L, TimeUnit.MINUTES) }
                .doOnNext { BluetoothState.unlock(healthDevice.get(), 2L) }
                .doOnTerminate { BluetoothState.unlock(healthDevice.get(), 2L) }
                .filter { MeasureRecord.isValid(it) }
                .doOnNext { notifyNewMeasureSignal(context,sharedPrefs) }
                .map { toPatientLog(it, healthDevice.get(), user, startTime) }
                .flatMapSingle { repository.addMeasureRecord(it) }
                .onErrorResumeNext(filterWrongExceptions)
                .doOnError {
                    BaseLog.w(TAG, StringHelper.format("Failed: %s", it.message))
                    // The last-time check runs only for lock type 2, and only once a device was
                    // found.
                    if (lockType == 2) {
                        if (healthDevice.get() != null) {
                            LoggingService.checkLastTime(context, appNotificationRepo, sharedPrefs, user, healthDevice.get()).subscribe()
                        }
                    }
                }
                .ignoreElements()
        }

        /**
         * Fills in missing times before the log is composed, changing the record itself. For
         * example, a record with from=0 and to=0 from a measure started at 1000 gets from=1000 and
         * to set to the current time. Both the device and the user must be non-null here.
         */
        fun toPatientLog(
            record: MeasureRecord,
            healthDevice: HealthDevice?,
            userAuth: UserAuth?,
            startTime: Long
        ): PatientLog {
            BaseLog.v(TAG, "Measure result=%s", record.toString())
            if (record.to <= 0) {
                record.to = System.currentTimeMillis()
            }
            if (record.from <= 0) {
                record.from = startTime
            }
            return LoggingService.composePatientLog(record, healthDevice!!, userAuth!!)!!
        }

        /**
         * Runs for every valid reading, setting the failed-measure count back to 0 and clearing
         * the worker-failed notification.
         */
        private fun notifyNewMeasureSignal(context: Context, sharedPrefs: SharedPrefs) {
            sharedPrefs.put("measure_failed_count", 0)
            AppNotificationService.clearWorkerFailedNotification(context)
        }

        @SuppressLint("CheckResult")
        private fun sync(
            repository:VitalSignMeasureRepository,
            mqttService: MqttService,
            user: UserAuth): Completable {
            return repository.getUnSyncLogs()
                .flatMapObservable { Observable.fromIterable(it) }
                .toFlowable(BackpressureStrategy.BUFFER)
                .parallel(Runtime.getRuntime().availableProcessors(), 4)
                .flatMap { log ->
                    LoggingService.syncLogWithoutCheck(log, RemotePatientLog.RPMLogType.SYNC_MESSAGE, mqttService, user)
                        .subscribeOn(Schedulers.computation())
                        .flatMap { repository.updateSyncStatus(it.id).subscribeOn(Schedulers.computation()) }
                        .onErrorReturnItem(1)
                        .doOnSuccess {
                            Timber.i(
                                "hwid=%d send_data=%d published",
                                log.hwId,
                                log.sentDate
                            )
                        }
                        .toFlowable()
                }
                .sequential()
                .ignoreElements()
                .onErrorResumeNext { e ->
                    if (e is EmptyResultSetException) {
                        BaseLog.w(TAG, StringHelper.format("Cancelled: no valid device"))
                        Completable.complete()
                    } else {
                        BaseLog.w(TAG, StringHelper.format("Failed: %s", e.message))
                        Completable.error(e)
                    }
                }
        }

        @SuppressLint("CheckResult")
        fun measureAndSyncCompletable(
            context: Context,
            repository:VitalSignMeasureRepository,
            mqttService: MqttService,
            notificationRepo: AppNotificationRepository,
            sharedPrefs: SharedPrefs,
            userAuth: UserAuth,
            lockType: Int
        ): Completable {
            return measure(
                context,
                repository,
                notificationRepo,
                sharedPrefs,
                userAuth,
                lockType
            ).andThen(Completable.defer {sync(repository, mqttService, userAuth)})
        }

    }

}
