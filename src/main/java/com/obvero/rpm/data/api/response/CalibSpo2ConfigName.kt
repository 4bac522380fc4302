/*
 * Names the SpO2 calibration configs by the lower-case wire strings held in value.
 */
package com.obvero.rpm.data.api.response

enum class CalibSpo2ConfigName(val value: String) {
    PLETH("pleth"),
    BLOOD_PRESSURE("blood_pressure")
}
