package com.obvero.rpm.ui.measure_holter

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

/**
 * Patient log of one sample of the holter live monitor: heart rate, SpO2 and the other readings the holter
 * derived from the wave, in the device user's name. No log without a record.
 */
class HolterDataComposer(private val device: HealthDevice, private val userAuth: UserAuth) {

    fun compose(record: MeasureRecord?): PatientLog? =
        record?.let { r ->
            LoggingService.composePatientLog(r, device, userAuth)?.apply {
                // The holter also streams the pleth wave the SpO2 was read from.
                if (oxygenSaturation != null && !r.pleth.isNullOrEmpty()) {
                    oxygenSaturation = RecordBuilder.createSPO2WithPoints(r.bloodOxygen, r.pi, r.pleth!!, r.to)
                }
            }
        }
}
