/*
 * Holds one manually typed spirometry entry: FVC, FEV1, FEV6, FEF25-75 and PEF are each their own
 * field, null by default.
 */
package com.obvero.rpm.data.model

data class PeakFlowManualInput(
    val type: Int,
    val isValid: Boolean,
    val optional: Boolean,
    val fvc: MeasureDataResultManualInputModel? = null,
    val fev1: MeasureDataResultManualInputModel? = null,
    val fev6: MeasureDataResultManualInputModel? = null,
    val fef2575: MeasureDataResultManualInputModel? = null,
    val pef: MeasureDataResultManualInputModel? = null,
)
