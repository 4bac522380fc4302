/*
 * Immutable record of one scale reading. Only weight must be given; states, unit, heart rate,
 * impedance and the from/to times have defaults, the times being construction time.
 */
package com.obvero.rpm.devices.device_api.scale

data class ScaleResponse (
    // Measurement
    val state: ScaleMeasureState = ScaleMeasureState.MEASURING,
    val hrState: ScaleMeasureState = ScaleMeasureState.UNDEFINED,
    val unit: ScaleUnit = ScaleUnit.KG,
    val weight: Double,
    val intermediateValue: Double = 0.0,
    val heartRate: Int = 0,
    val impedance: Int = 0,
    val from: Long = System.currentTimeMillis(),
    val to: Long = System.currentTimeMillis()
)
