/*
 * Converts between patient logs and their stored form. headFromPatientLog builds the head row that
 * keeps the whole log. That row must be inserted first, because its generated id is the measureId
 * that valuesFromPatientLog stamps on each reading row. convertToPatientLogs goes the other way:
 * it rebuilds logs from head rows by parsing the stored payload, so the value rows are not needed
 * to read a log back.
 */
package com.obvero.rpm.data.local.db.adapter

import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.TimeFrame
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.entity.MeasureHistoryHead
import com.obvero.rpm.data.local.db.entity.MeasureHistoryValue
import com.obvero.rpm.data.local.db.models.MeasureHistory
import com.obvero.rpm.data.local.db.models.SyncStatus
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.helper.GsonProvider

/**
 * Turns patient logs into measurement-history rows and back. The head keeps the whole log as
 * JSON (payload); each reading also gets a value row (type = vital sign, attribute = part of it)
 * so the latest reading of a type can be queried.
 */
object PatientLogAdapter {

    /**
     * Time columns are NOT NULL, so they fall back from the log's own start or end time, to
     * measureTime, to 0. A log with only measureTime 1000 gets startTime and endTime 1000; a log
     * with no times at all gets 0 for both.
     */
    fun headFromPatientLog(log: PatientLog): MeasureHistoryHead = MeasureHistoryHead(
        userId = log.userId,
        hwId = log.hwId,
        deviceModel = log.type,
        sessionId = log.sessionId,
        startTime = log.startTime ?: log.measureTime ?: 0,
        endTime = log.endTime ?: log.measureTime ?: 0,
        sentDate = log.sentDate,
        payload = GsonProvider.get().toJson(log),
    )

    /**
     * Gives one row per reading present in the log, and none for absent vitals, so an empty log
     * yields an empty list. A blood pressure reading gives two rows, one for systolic and one for
     * diastolic.
     */
    fun valuesFromPatientLog(log: PatientLog, measureId: Long): List<MeasureHistoryValue> {
        val values = ArrayList<MeasureHistoryValue>()
        // Each call sets either an integer or a double value, never both. Both times come from the
        // reading's own time frame, not from the head.
        fun add(type: VSCapability, attribute: VSCapability, frame: TimeFrame, int: Int? = null,
                double: Double? = null, unit: String? = null) {
            values.add(
                MeasureHistoryValue(
                    measureId = measureId, type = type.value, attribute = attribute.value, intValue = int,
                    doubleValue = double, unit = unit, startTime = frame.startTime, endTime = frame.endTime
                )
            )
        }
        log.heartRate?.let {
            add(VSCapability.HEART_RATE, VSCapability.HEART_RATE, it.effectiveTimeFrame, int = it.heartRate.value,
                unit = it.heartRate.unit)
        }
        log.bloodPressure?.let {
            val type = VSCapability.BLOOD_PRESSURE
            add(type, VSCapability.SYSTOLIC_BLOOD_PRESSURE, it.effectiveTimeFrame, int = it.systolic.value,
                unit = it.systolic.unit)
            add(type, VSCapability.DIASTOLIC_BLOOD_PRESSURE, it.effectiveTimeFrame, int = it.diastolic.value,
                unit = it.diastolic.unit)
        }
        log.oxygenSaturation?.let {
            val type = VSCapability.OXYGEN_SATURATION
            // For single-value vitals, type and attribute are the same capability. PI is stored as
            // a second attribute only when the reading has one.
            add(type, type, it.effectiveTimeFrame, int = it.oxygenSaturation.value, unit = it.oxygenSaturation.unit)
            it.pi?.let { pi -> add(type, VSCapability.PI, it.effectiveTimeFrame, double = pi.value.toDouble(), unit = pi.unit) }
        }
        log.bodyTemperature?.let {
            add(VSCapability.BODY_TEMPERATURE, VSCapability.BODY_TEMPERATURE, it.effectiveTimeFrame,
                double = it.temperature.value.toDouble(), unit = it.temperature.unit)
        }
        // Body weight is already a double, so unlike temperature or respiratory rate it needs no
        // conversion.
        log.bodyWeight?.let {
            add(VSCapability.BODY_WEIGHT, VSCapability.BODY_WEIGHT, it.effectiveTimeFrame,
                double = it.mBodyWeight.value, unit = it.mBodyWeight.unit)
        }
        log.bloodGlucose?.let {
            add(VSCapability.BLOOD_GLUCOSE, VSCapability.BLOOD_GLUCOSE, it.effectiveTimeFrame,
                int = it.glucose.value, unit = it.glucose.unit)
        }
        log.stepCount?.let {
            add(VSCapability.STEP_COUNT, VSCapability.STEP_COUNT, it.effectiveTimeFrame,
                int = it.mStepCount.value, unit = it.mStepCount.unit)
        }
        log.respiratoryRate?.let {
            add(VSCapability.RESPIRATORY_RATE, VSCapability.RESPIRATORY_RATE, it.effectiveTimeFrame,
                double = it.rr.value.toDouble(), unit = it.rr.unit)
        }
        // Each of the five spirometry values is optional, and null ones are skipped. A reading
        // with only fvc and pef gives two PEAK_FLOW rows.
        log.peakFlow?.let {
            val type = VSCapability.PEAK_FLOW
            listOf(
                VSCapability.PEAK_FLOW_FVC to it.fvc, VSCapability.PEAK_FLOW_FEV1 to it.fev1,
                VSCapability.PEAK_FLOW_FEV6 to it.fev6, VSCapability.PEAK_FLOW_FEF2575 to it.fef2575,
                VSCapability.PEAK_FLOW_PEF to it.pef
            ).forEach { (attribute, value) ->
                value?.let { v -> add(type, attribute, it.effectiveTimeFrame, double = v.value, unit = v.unit) }
            }
        }
        return values
    }

    /**
     * Keeps the order of rows. A head without a payload yields a LocalPatientLog with a null log.
     * A row counts as pending only when its status is PENDING. The id and deviceModel are copied
     * from the head columns rather than from the payload.
     */
    fun convertToPatientLogs(rows: List<MeasureHistory>): List<LocalPatientLog> = rows.map { row ->
        val log = row.head.payload?.let { GsonProvider.get().fromJson(it, PatientLog::class.java) }
        LocalPatientLog(log, row.head.syncStatus == SyncStatus.PENDING).apply {
            id = row.head.id
            deviceModel = row.head.deviceModel
        }
    }
}
