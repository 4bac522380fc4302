/*
 * Turns one stored patient log into one VitalSignInfo per reading it carries. detectVitalSigns
 * checks each optional reading of the inner log in a fixed order and collects capability/value
 * pairs. It then maps every pair to a VitalSignInfo that shares the log's device model, hardware
 * id and start time.
 */
package com.obvero.rpm.helper

import com.obvero.rpm.data.api.request.BaseVitalSignInfo
import com.obvero.rpm.data.api.request.VitalSignInfo
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.model.VSCapability

/** Which vital signs a stored log holds, with their values, keyed the way DMP surveys name them. */
object VitalSignHelper {

    fun detectVitalSigns(log: LocalPatientLog): List<BaseVitalSignInfo> {
        // A stored entry whose inner log is null gives an empty list, not an error.
        val patientLog = log.log ?: return emptyList()
        val keys = ArrayList<Pair<VSCapability, Any?>>()
        patientLog.heartRate?.let { keys.add(VSCapability.HEART_RATE to it.heartRate.value) }
        // Blood pressure adds two entries, systolic then diastolic. A log with heart rate and
        // blood pressure therefore yields three items.
        patientLog.bloodPressure?.let {
            keys.add(VSCapability.SYSTOLIC_BLOOD_PRESSURE to it.systolic.value)
            keys.add(VSCapability.DIASTOLIC_BLOOD_PRESSURE to it.diastolic.value)
        }
        patientLog.oxygenSaturation?.let { keys.add(VSCapability.OXYGEN_SATURATION to it.oxygenSaturation.value) }
        patientLog.bodyTemperature?.let { keys.add(VSCapability.BODY_TEMPERATURE to it.temperature.value) }
        patientLog.bodyWeight?.let { keys.add(VSCapability.BODY_WEIGHT to it.mBodyWeight.value) }
        patientLog.bloodGlucose?.let { keys.add(VSCapability.BLOOD_GLUCOSE to it.glucose.value) }
        patientLog.stepCount?.let { keys.add(VSCapability.STEP_COUNT to it.mStepCount.value) }
        patientLog.respiratoryRate?.let { keys.add(VSCapability.RESPIRATORY_RATE to it.rr.value) }
        // The entry is added whenever peak flow exists, even when its pef is null, so the value
        // sent can be null.
        patientLog.peakFlow?.let { keys.add(VSCapability.PEAK_FLOW to it.pef?.value) }
        // Falls back to measureTime when startTime is null, and every item of this log gets the
        // same time.
        val start = patientLog.startTime ?: patientLog.measureTime
        return keys.map { (key, value) ->
            VitalSignInfo().apply {
                vitalSign = key.value
                deviceModel = log.deviceModel
                // Stays null when the log has no hardware id; otherwise it is the id's string
                // form.
                hwid = patientLog.hwId?.toString()
                startDateTime = start
                this.value = value
            }
        }
    }
}
