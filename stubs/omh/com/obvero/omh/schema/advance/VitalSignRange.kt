/*
 * Stand-in for com.obvero.omh.schema.advance (the maker's health-data schema library, not
 * served): the allowed range of each vital sign of a device template, read from the backend JSON.
 */
package com.obvero.omh.schema.advance

data class VitalSignRange(
    val name: String,
    var optional: Boolean,
    val unit: String?,
    val range: Range,
    val bloodPressureRange: BloodPressureRange? = null,
    val peakFlowRange: PeakFlowRange? = null
)

/** Inclusive bounds; a null bound is open. */
data class Range(val gte: Double? = null, val lte: Double? = null)

data class BloodPressureRange(val systolicRange: Range?, val diastolicRange: Range?)

data class PeakFlowRange(
    val fvcRange: Range?,
    val fev1Range: Range?,
    val fev6Range: Range?,
    val fef2575Range: Range?,
    val pefRange: Range?
)
