package com.obvero.rpm.ui.measure_ecg

import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

/**
 * Patient log of one batch of an ECG band measurement: the heart rate and blood pressure the band
 * derived from the wave, in the device user's name. No log without a record.
 */
class ECGDataComposer(private val device: HealthDevice, private val userAuth: UserAuth) {

    fun compose(record: MeasureRecord?): PatientLog? =
        record?.let { LoggingService.composePatientLog(it, device, userAuth) }
}
