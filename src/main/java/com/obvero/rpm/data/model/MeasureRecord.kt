package com.obvero.rpm.data.model

import com.obvero.omh.schema.Point
import com.obvero.rpm.helper.VitalSignValidator

/**
 * One sample of a watch, band, ECG or holter measurement over [from]..[to] (ms). Values a device
 * did not give stay 0; waveforms (ECG, pleth) are lists of points.
 */
data class MeasureRecord(
    var heartRate: Int = 0,
    var systolic: Int = 0,
    var diastolic: Int = 0,
    var rr: Float = 0f,
    var hrv: Float = 0f,
    var bloodOxygen: Int = 0,
    var pi: Float = 0f,
    var bodyThermal: Float = 0f,
    var step: Int = 0,
    var from: Long = 0,
    var to: Long = 0,
    var ecgs: MutableList<Point>? = null,
    var pleth: List<Point>? = null,
    var battery: Int = 0,
    var spo2PR: Int = 0,
    var spo2Pulse: Int = 0,
    var ecgQRS: List<Int>? = null,
    var ecgST: List<Int>? = null,
    var ecgPVCs: List<Int>? = null,
    var ecgR: List<Int>? = null,
) {
    /** Appends [list] to the ECG points of this record. */
    fun addEcgs(list: List<Point>?) {
        if (list.isNullOrEmpty()) return
        val points = ecgs ?: ArrayList<Point>().also { ecgs = it }
        points.addAll(list)
    }

    companion object {
        /** An empty record whose waveforms can be appended to. */
        @JvmStatic
        fun init(): MeasureRecord = MeasureRecord(ecgs = ArrayList(), pleth = ArrayList())

        /** A record to be filled from one holter real-time packet. */
        @JvmStatic
        fun buildFromHolterMeasure(): MeasureRecord = init()

        /** A record counts when at least one of the vital signs a patient log keeps is plausible. */
        @JvmStatic
        fun isValid(r: MeasureRecord): Boolean =
            VitalSignValidator.isValidHeartRate(r.heartRate) ||
                VitalSignValidator.isValidBloodPressure(r.systolic, r.diastolic) ||
                VitalSignValidator.isValidOxygenSaturation(r.bloodOxygen) ||
                VitalSignValidator.isValidRR(r.rr) ||
                VitalSignValidator.isValidTemp(r.bodyThermal)
    }
}
