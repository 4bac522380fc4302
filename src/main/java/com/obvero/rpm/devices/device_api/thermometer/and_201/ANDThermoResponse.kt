package com.obvero.rpm.devices.device_api.thermometer.and_201

import com.obvero.omh.RecordBuilder
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.MeasureResultType

/**
 * A reading of the A&D thermometer: the temperature in the unit the device used, the time (ms) and
 * the site it was taken at (one of MEASURE_TYPES).
 */
class ANDThermoResponse(val temp: Float, val isFahrenheit: Boolean, val epochTime: Long, val mode: String) {

    val celsius: Float get() = if (isFahrenheit) (temp - 32f) * 5f / 9f else temp

    fun toResult(): MeasureResult =
        MeasureResult(bodyTemperature = RecordBuilder.createBodyTemperature(celsius, epochTime), type = MeasureResultType.RESULT)

    companion object {
        /** Temperature Type values of the Health Thermometer service, by their number. */
        val MEASURE_TYPES = arrayOf(
            "unknown", "armpit", "body", "ear", "finger", "gastro-intestinal tract", "mouth", "rectum", "toe", "tympanum"
        )
    }
}
