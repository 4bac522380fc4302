package com.obvero.rpm.devices.device_api.thermometer.fora_ir20

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.MeasureResultType

/** A reading of the Fora IR20: the temperature in the unit the device used, its time (ms) and measure type. */
class ForaThermoResponse(
    val temperature: Float,
    val isFahrenheit: Boolean,
    val timestamp: Long,
    val typeMeasure: Int?,
) {
    val celsius: Float get() = if (isFahrenheit) (temperature - 32f) * 5f / 9f else temperature

    /** False for the device's "no value" (NaN) and for values no body gives. */
    fun validate(): Boolean = !celsius.isNaN() && celsius > MIN_CELSIUS && celsius < MAX_CELSIUS

    fun toBodyTemperature(): BodyTemperature = RecordBuilder.createBodyTemperature(celsius, timestamp)

    fun toResult(): MeasureResult = MeasureResult(bodyTemperature = toBodyTemperature(), type = MeasureResultType.RESULT)

    companion object {
        private const val MIN_CELSIUS = 0f
        private const val MAX_CELSIUS = 100f
    }
}
