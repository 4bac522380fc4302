package com.obvero.rpm.data.model

/** One manually typed vital sign; isContinue is true while the value is acceptable. */
data class MeasureDataResultManualInputModel(
    val vital: Int,
    val value: String? = null,
    val isContinue: Boolean,
)
