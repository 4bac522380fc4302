package com.obvero.rpm.data.model

import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation

/**
 * What a SpO2 or thermometer measurement gives: a live [MeasureResultType.RESULT] or a reading
 * read from the device's [MeasureResultType.HISTORY].
 */
data class MeasureResult(
    var bodyTemperature: BodyTemperature? = null,
    var type: MeasureResultType = MeasureResultType.RESULT,
    var oxygenSaturation: OxygenSaturation? = null,
    var heartRate: HeartRate? = null,
) {
    fun oxygenSaturation(value: OxygenSaturation?): MeasureResult = apply { oxygenSaturation = value }

    fun heartRate(value: HeartRate?): MeasureResult = apply { heartRate = value }

    /** True when [temperature] is this result's reading: same value taken at the same time. */
    fun compareWithTemperature(temperature: BodyTemperature?): Boolean {
        val own = bodyTemperature ?: return false
        if (temperature == null) return false
        return own.temperature.value == temperature.temperature.value &&
            own.effectiveTimeFrame.time == temperature.effectiveTimeFrame.time
    }
}
