/*
 * Holds one manually typed blood pressure entry, with systolic and diastolic as separate fields.
 */
package com.obvero.rpm.data.model

data class BloodPressureManualInputData(
    val type: Int,
    val isValid: Boolean,
    val optional: Boolean,
    val sys: MeasureDataResultManualInputModel? = null,
    val dia: MeasureDataResultManualInputModel? = null,
)
