/*
 * Stand-in for com.obvero.omh.schema.PatientLog (the maker's health-data schema library, not
 * served): the bag of readings of one measurement with who, which device and when; sent over MQTT
 * or the phone line and stored in the history. Serialises with Gson under these field names.
 */
package com.obvero.omh.schema

class PatientLog {
    var userId: String? = null
    var companyId: String? = null
    var hwId: Long? = null
    var type: String? = null
    var timestamp: Long? = null
    var measureTime: Long? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var sessionId: Long? = null
    var sequence: Int = 0
    var sentDate: Long = 0
    var isForceSync: Boolean = false

    var heartRate: HeartRate? = null
    var oxygenSaturation: OxygenSaturation? = null
    var bloodPressure: BloodPressure? = null
    var bodyWeight: BodyWeight? = null
    var bloodGlucose: BloodGlucose? = null
    var bodyTemperature: BodyTemperature? = null
    var stepCount: StepCount? = null
    var peakFlow: PeakFlow? = null
    var respiratoryRate: RespiratoryRate? = null
}
