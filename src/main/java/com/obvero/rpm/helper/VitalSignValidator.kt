/*
 * Checks measured values against fixed inclusive ranges through inRange. Null input is always
 * invalid, and the bounds themselves pass: a heart rate of 30 or 250 is valid, while 29.9 fails.
 */
package com.obvero.rpm.helper

/**
 * Plausible ranges of measured vital signs; values outside are treated as measurement errors.
 */
object VitalSignValidator {

    fun isValidHeartRate(heartRate: Number?): Boolean = inRange(heartRate, 30.0, 250.0)

    /**
     * The && short-circuits, so the !! conversions run only after both values are known to be
     * non-null. Systolic must also be strictly above diastolic, so 120/120 fails.
     */
    fun isValidBloodPressure(sys: Number?, dia: Number?): Boolean =
        inRange(sys, 50.0, 280.0) && inRange(dia, 25.0, 200.0) && sys!!.toDouble() > dia!!.toDouble()

    fun isValidRR(rr: Number?): Boolean = inRange(rr, 4.0, 70.0)

    fun isValidHRV(hrv: Number?): Boolean = inRange(hrv, 1.0, 300.0)

    fun isValidOxygenSaturation(spo2: Number?): Boolean = inRange(spo2, 50.0, 100.0)

    /** Celsius. */
    fun isValidTemp(temp: Number?): Boolean = inRange(temp, 32.0, 43.0)

    /** Kilograms. */
    fun isValidWeight(weight: Number?): Boolean = inRange(weight, 1.0, 350.0)

    /** Centimetres. */
    fun isValidHeight(height: Number?): Boolean = inRange(height, 40.0, 260.0)

    /**
     * The text is trimmed and then parsed. " 170 " is valid, while "170cm" parses to null and
     * fails.
     */
    fun isValidHeight(height: String?): Boolean = isValidHeight(height?.trim()?.toDoubleOrNull())

    private fun inRange(value: Number?, min: Double, max: Double): Boolean {
        val v = value?.toDouble() ?: return false
        return !v.isNaN() && v in min..max
    }
}
