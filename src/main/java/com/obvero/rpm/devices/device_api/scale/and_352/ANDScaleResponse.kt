package com.obvero.rpm.devices.device_api.scale.and_352

import com.obvero.rpm.devices.device_api.scale.ScaleMeasureState
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.devices.device_api.scale.ScaleUnit

/** A Weight Measurement (0x2A9D) of the A&D scale, with which optional fields its flags announced. */
class ANDScaleResponse(
    val isImperial: Boolean,
    val hasTimestamp: Boolean,
    val hasUserId: Boolean,
    val hasBmiAndHeight: Boolean,
) {
    var weight: Double = 0.0
    var timestamp: Long = System.currentTimeMillis()
    var userId: Int = 0

    /** A reading taken in this session is DONE; one from the scale's memory stays UNDEFINED. The weight goes on in kilograms. */
    fun toResult(isMeasurement: Boolean): ScaleResponse = ScaleResponse(
        state = if (isMeasurement) ScaleMeasureState.DONE else ScaleMeasureState.UNDEFINED,
        unit = ScaleUnit.KG,
        weight = if (isImperial) weight * 0.45359237 else weight,
        from = timestamp,
        to = timestamp
    )
}
