package com.obvero.rpm.devices.device_api.spirometer

/**
 * Spirometer measurement
 * @property from Time lower bound
 * @property to Time upper bound
 * @property type Kind of measurement data
 * @property fvc Forced vital capacity
 * @property fev1 Forced expiratory volume in 1 second
 * @property fev6 Forced expiratory volume in 6 seconds
 * @property fef2575 Forced expiratory flow between 25% and 75%
 * @property pef Peak expiratory flow
 */
data class SpirometerData(
    val from: Long,
    val to: Long,
    val type: MeasureDataType = MeasureDataType.RESULT,
    var fvc: Double? = null,
    var fev1: Double? = null,
    var fev6: Double? = null,
    var fef2575: Double? = null,
    var pef: Double? = null
) {
    companion object {
        /**
         * A 0.0 marker, separate from null. The nullable fields default to null, so compare
         * against this constant explicitly.
         */
        const val INVALID_VALUE: Double = 0.0
    }
}
