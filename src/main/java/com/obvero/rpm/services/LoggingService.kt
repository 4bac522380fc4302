package com.obvero.rpm.services

import android.content.Context

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.AppNotification
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.network.MqttService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Builds the patient logs of measurements and publishes them.
 */
object LoggingService {
    const val KEY_MEASURE_FAILED_COUNT = "measure_failed_count"

    /** Failed background measurements in a row after which the user is warned. */
    const val MAX_FAILED_MEASURE = 3

    /** Log of [device]'s user, ready for readings; null without a device or a signed-in user. */
    fun generateBasic(device: HealthDevice?, userAuth: UserAuth): PatientLog? {
        if (device == null || !userAuth.isUserLogin()) return null
        val now = System.currentTimeMillis()
        return PatientLog().apply {
            userId = userAuth.userId()
            companyId = userAuth.clinicId()
            hwId = device.hwIdentifier
            type = device.type
            timestamp = now
            startTime = now
            sentDate = now
            sessionId = now
        }
    }

    /** Log of a reading taken at [time] and read later from the device's history. */
    fun generateBasicSyncLog(device: HealthDevice?, userAuth: UserAuth, time: Long): PatientLog? =
        generateBasic(device, userAuth)?.apply {
            startTime = time
            endTime = time
            measureTime = time
        }

    /** Log of a band/watch record; readings outside the plausible ranges are left out. */
    fun composePatientLog(record: MeasureRecord, device: HealthDevice, userAuth: UserAuth): PatientLog? =
        generateBasic(device, userAuth)?.apply {
            startTime = record.from
            endTime = record.to
            measureTime = record.to
            if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                heartRate = RecordBuilder.createHeartRate(record.heartRate, record.from, record.to)
            }
            if (VitalSignValidator.isValidBloodPressure(record.systolic, record.diastolic)) {
                bloodPressure = RecordBuilder.createBloodPressure(record.systolic, record.diastolic, record.to)
            }
            if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
                oxygenSaturation = RecordBuilder.createSPO2WithPoints(record.bloodOxygen, record.pi, emptyList(), record.to)
            }
            if (VitalSignValidator.isValidRR(record.rr)) {
                respiratoryRate = RecordBuilder.createRR(record.rr, record.to)
            }
            if (VitalSignValidator.isValidTemp(record.bodyThermal)) {
                bodyTemperature = RecordBuilder.createBodyTemperature(record.bodyThermal, record.to)
            }
        }

    /**
     * Counts a failed background measurement of [device]; at [MAX_FAILED_MEASURE] failures in a row
     * the user is warned once (the count is reset by the next good reading).
     */
    fun checkLastTime(
        context: Context,
        appNotificationRepo: AppNotificationRepository,
        sharedPrefs: SharedPrefs,
        userAuth: UserAuth,
        device: HealthDevice
    ): Completable = Completable.defer {
        val failed = sharedPrefs.getInt(KEY_MEASURE_FAILED_COUNT, 0) + 1
        sharedPrefs.put(KEY_MEASURE_FAILED_COUNT, failed)
        if (failed != MAX_FAILED_MEASURE) return@defer Completable.complete()
        val title = context.getString(R.string.helpers_measure_failed_title)
        val message = context.getString(
            R.string.helpers_measure_failed_message,
            device.deviceName ?: device.name ?: device.hwid,
            failed
        )
        AppNotificationService.showWorkerFailedNotification(context, title, message)
        appNotificationRepo.insert(AppNotification(userId = userAuth.userId(), title = title, message = message))
            .ignoreElement()
    }

    /** Publishes a stored log; emits the stored log once the publish succeeded. */
    fun syncLogWithoutCheck(
        log: LocalPatientLog,
        type: RemotePatientLog.RPMLogType,
        mqttService: MqttService,
        userAuth: UserAuth
    ): Single<LocalPatientLog> = publishWithoutCheck(log.log, type, mqttService, userAuth).map { log }

    /** Publishes [log] as it is; fails when there is no log, no session or the server refused it. */
    fun publishWithoutCheck(
        log: PatientLog?,
        type: RemotePatientLog.RPMLogType,
        mqttService: MqttService,
        userAuth: UserAuth
    ): Single<Boolean> {
        if (log == null) return Single.error(IllegalArgumentException("no patient log"))
        if (userAuth.getHashedToken() == null) return Single.error(IllegalStateException("no user session"))
        return mqttService.publishMeasureLog(log, true, type)
            .flatMap { sent -> if (sent) Single.just(true) else Single.error(IllegalStateException("log not accepted")) }
    }
}
