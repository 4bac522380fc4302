/*
 * Stand-in for the record classes of com.obvero.omh.schema (the maker's health-data schema
 * library, not served): plain data classes with the members the app reads; they serialise with
 * Gson under these field names.
 */
package com.obvero.omh.schema

data class HeartRate(val heartRate: TypedUnitValue<Int>, val effectiveTimeFrame: TimeFrame)

data class OxygenSaturation(
    val oxygenSaturation: TypedUnitValue<Int>,
    val pi: TypedUnitValue<Float>?,
    val pleths: List<Point>,
    val effectiveTimeFrame: TimeFrame
)

data class BloodPressure(
    val systolic: TypedUnitValue<Int>,
    val diastolic: TypedUnitValue<Int>,
    val effectiveTimeFrame: TimeFrame
)

data class BodyWeight(val mBodyWeight: TypedUnitValue<Double>, val effectiveTimeFrame: TimeFrame)

data class BloodGlucose(
    val glucose: TypedUnitValue<Int>,
    val effectiveTimeFrame: TimeFrame,
    var metadata: GlucoseMetaData? = null
)

data class BodyTemperature(val temperature: TypedUnitValue<Float>, val effectiveTimeFrame: TimeFrame)

data class RespiratoryRate(val rr: TypedUnitValue<Float>, val effectiveTimeFrame: TimeFrame)

data class StepCount(val mStepCount: TypedUnitValue<Int>, val effectiveTimeFrame: TimeFrame)

data class PeakFlow(
    val fvc: TypedUnitValue<Double>?,
    val fev1: TypedUnitValue<Double>?,
    val fev6: TypedUnitValue<Double>?,
    val fef2575: TypedUnitValue<Double>?,
    val pef: TypedUnitValue<Double>?,
    val effectiveTimeFrame: TimeFrame
)

data class GlucoseMetaData(
    val specimenSource: String?,
    val mealRelation: String?,
    val sleepRelation: String?
)

/** One waveform sample (ECG, pleth) at a time in ms. */
data class Point(val value: Int, val time: Long)
