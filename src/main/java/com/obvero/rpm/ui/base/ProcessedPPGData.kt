/*
 * Turns one monitoring packet into schema records: PPGDataParser.parse decodes the text, and
 * RecordBuilder builds a blood pressure or respiratory rate record only for the readings present,
 * so either property stays null when its reading is absent.
 */
package com.obvero.rpm.ui.base

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.RespiratoryRate
import com.obvero.rpm.ui.measure_spo2.model.PPGDataParser

class ProcessedPPGData(dataPacket: String) {
    var bloodPressure: BloodPressure? = null
    var respiratoryRate: RespiratoryRate? = null


    init {
        val ppgServerResponse = PPGDataParser.parse(dataPacket)
        val ppgBloodPressure = ppgServerResponse.data.bloodPressure
        val ppgRespiratoryRate = ppgServerResponse.data.respiratoryRate

        if (ppgBloodPressure != null) {
            bloodPressure = RecordBuilder.createBloodPressure(ppgBloodPressure.systolic, ppgBloodPressure.diastolic, ppgBloodPressure.dateTime)
        }

        if (ppgRespiratoryRate != null) {
            respiratoryRate = RecordBuilder.createRR(ppgRespiratoryRate.value, ppgRespiratoryRate.dateTime)
        }
    }
}
