/*
 * Turns one scale reading into a patient log built on LoggingService.generateBasic, converting
 * pounds to kilograms. compose returns null when the state is not DONE, when the weight fails
 * validation or when no base log comes back.
 */
package com.obvero.rpm.ui.measure_scale

import com.obvero.omh.RecordBuilder
import com.obvero.omh.UserInfo
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.devices.device_api.scale.ScaleMeasureState
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.devices.device_api.scale.ScaleUnit
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.services.LoggingService

/**
 * Patient log of a finished weighing: the weight in kilograms and, where the scale measured it,
 * the heart rate. Readings still settling give no log.
 */
class ScaleDataComposer(private val device: HealthDevice, private val userAuth: UserAuth) {

    @Suppress("UNUSED_PARAMETER")
    fun compose(record: ScaleResponse, peopleGeneral: PeopleGeneral?, userInfo: UserInfo): PatientLog? {
        if (record.state != ScaleMeasureState.DONE) return null
        // Only LB is converted, by the exact factor: 150 lb gives 150 × 0.45359237 = 68.04 kg. Any
        // other unit passes through unchanged.
        val kg = if (record.unit == ScaleUnit.LB) record.weight * KG_PER_LB else record.weight
        // The check runs after conversion, so both units face the same kilogram limits.
        if (!VitalSignValidator.isValidWeight(kg)) return null
        // A null base log from generateBasic makes compose return null too.
        return LoggingService.generateBasic(device, userAuth)?.apply {
            startTime = record.from
            endTime = record.to
            measureTime = record.to
            bodyWeight = RecordBuilder.createBodyWeight(kg, record.to)
            // With an invalid heart rate, heartRate is not assigned here.
            if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                heartRate = RecordBuilder.createHeartRate(record.heartRate, record.from, record.to)
            }
        }
    }

    companion object {
        private const val KG_PER_LB = 0.45359237
    }
}
