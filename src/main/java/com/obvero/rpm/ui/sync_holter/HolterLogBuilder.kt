package com.obvero.rpm.ui.sync_holter

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.device_api.holter.format.BloodPressureItem
import com.obvero.rpm.devices.device_api.holter.format.DailyCheckItem
import com.obvero.rpm.devices.device_api.holter.format.GlucoseItem
import com.obvero.rpm.devices.device_api.holter.format.SPO2Item
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

/**
 * Turns the readings read back from a holter into patient logs of the device's user, stamped with
 * the time each reading was taken. Throws when no log can be made (no device or nobody signed in).
 */
class HolterLogBuilder(private val device: HealthDevice?, private val userAuth: UserAuth) {

    private fun basic(time: Long): PatientLog =
        checkNotNull(LoggingService.generateBasicSyncLog(device, userAuth, time)) {
            "no device or no signed-in user"
        }

    fun fromGlucose(item: GlucoseItem): PatientLog {
        val time = item.date.time
        return basic(time).apply {
            bloodGlucose = RecordBuilder.createGlucose(item.value.toFloat(), time)
        }
    }

    fun fromBloodPressure(item: BloodPressureItem): PatientLog {
        val time = item.date.time
        return basic(time).apply {
            bloodPressure = RecordBuilder.createBloodPressure(item.systolic, item.diastolic, time)
            heartRate = RecordBuilder.createHeartRate(item.pr, time, time)
        }
    }

    fun fromOxy(item: SPO2Item): PatientLog {
        val time = item.date.time
        return basic(time).apply {
            oxygenSaturation = RecordBuilder.createSPO2WithPoints(item.spo2, item.pi, emptyList(), time)
            heartRate = RecordBuilder.createHeartRate(item.pr, time, time)
        }
    }

    /** A daily check gives the heart rate of its ECG and the SpO2 and PI of its oximetry. */
    fun fromDlc(item: DailyCheckItem): PatientLog {
        val time = item.date.time
        return basic(time).apply {
            heartRate = RecordBuilder.createHeartRate(item.hr, time, time)
            oxygenSaturation = RecordBuilder.createSPO2WithPoints(item.spo2, item.pi, emptyList(), time)
        }
    }
}
