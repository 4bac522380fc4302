package com.obvero.rpm.helper

import com.obvero.rpm.data.api.request.BaseVitalSignInfo
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.model.VSCapability

/** Which vital signs a stored log holds, keyed the way DMP surveys name them. */
object VitalSignHelper {

    fun detectVitalSigns(log: LocalPatientLog): List<BaseVitalSignInfo> {
        val patientLog = log.log ?: return emptyList()
        val keys = ArrayList<VSCapability>()
        if (patientLog.heartRate != null) keys.add(VSCapability.HEART_RATE)
        if (patientLog.bloodPressure != null) {
            keys.add(VSCapability.SYSTOLIC_BLOOD_PRESSURE)
            keys.add(VSCapability.DIASTOLIC_BLOOD_PRESSURE)
        }
        if (patientLog.oxygenSaturation != null) keys.add(VSCapability.OXYGEN_SATURATION)
        if (patientLog.bodyTemperature != null) keys.add(VSCapability.BODY_TEMPERATURE)
        if (patientLog.bodyWeight != null) keys.add(VSCapability.BODY_WEIGHT)
        if (patientLog.bloodGlucose != null) keys.add(VSCapability.BLOOD_GLUCOSE)
        if (patientLog.stepCount != null) keys.add(VSCapability.STEP_COUNT)
        if (patientLog.respiratoryRate != null) keys.add(VSCapability.RESPIRATORY_RATE)
        if (patientLog.peakFlow != null) keys.add(VSCapability.PEAK_FLOW)
        val start = patientLog.startTime ?: patientLog.measureTime
        return keys.map {
            BaseVitalSignInfo(
                vitalSign = it.value,
                deviceModel = log.deviceModel,
                hwid = patientLog.hwId?.toString(),
                startDateTime = start
            )
        }
    }
}
