/*
 * Stand-in for com.obvero.omh.RecordBuilder (the maker's health-data schema library, not served):
 * builds the schema records from raw readings, each with its unit and time frame.
 */
package com.obvero.omh

import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.BodyWeight
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.PeakFlow
import com.obvero.omh.schema.Point
import com.obvero.omh.schema.RespiratoryRate
import com.obvero.omh.schema.StepCount
import com.obvero.omh.schema.TimeFrame
import com.obvero.omh.schema.TypedUnitValue
import kotlin.math.roundToInt

object RecordBuilder {

    @JvmStatic
    fun createHeartRate(heartRate: Int, startTime: Long, endTime: Long): HeartRate =
        HeartRate(TypedUnitValue(heartRate, "beats/min"), TimeFrame.between(startTime, endTime))

    @JvmStatic
    fun createSPO2WithPoints(spo2: Int, pi: Float, pleths: List<Point>, time: Long): OxygenSaturation =
        OxygenSaturation(
            TypedUnitValue(spo2, "%"), TypedUnitValue(pi, "%"), ArrayList(pleths), TimeFrame.at(time)
        )

    /** A reading of -1 stays -1, the mark of an invalid reading. */
    @JvmStatic
    fun createGlucose(mgdl: Float, time: Long): BloodGlucose =
        BloodGlucose(TypedUnitValue(mgdl.roundToInt(), "mg/dL"), TimeFrame.at(time))

    @JvmStatic
    fun createBodyTemperature(celsius: Float, time: Long): BodyTemperature =
        BodyTemperature(TypedUnitValue(celsius, "C"), TimeFrame.at(time))

    @JvmStatic
    fun createBodyWeight(kg: Double, time: Long): BodyWeight =
        BodyWeight(TypedUnitValue(kg, HealthUnits.KG.symbol), TimeFrame.at(time))

    @JvmStatic
    fun createBloodPressure(systolic: Int, diastolic: Int, time: Long): BloodPressure =
        BloodPressure(TypedUnitValue(systolic, "mmHg"), TypedUnitValue(diastolic, "mmHg"), TimeFrame.at(time))

    @JvmStatic
    fun createRR(breathsPerMinute: Float, time: Long): RespiratoryRate =
        RespiratoryRate(TypedUnitValue(breathsPerMinute, "breaths/min"), TimeFrame.at(time))

    @JvmStatic
    fun createStepCount(steps: Int, startTime: Long, endTime: Long): StepCount =
        StepCount(TypedUnitValue(steps, HealthUnits.STEPS.symbol), TimeFrame.between(startTime, endTime))

    /** Volumes in L, flows in L/s; a null reading stays out of the record. */
    @JvmStatic
    fun createPeakFlow(
        fvc: Double?, fev1: Double?, fev6: Double?, fef2575: Double?, pef: Double?,
        startTime: Long, endTime: Long
    ): PeakFlow = PeakFlow(
        fvc?.let { TypedUnitValue(it, "L") },
        fev1?.let { TypedUnitValue(it, "L") },
        fev6?.let { TypedUnitValue(it, "L") },
        fef2575?.let { TypedUnitValue(it, "L/s") },
        pef?.let { TypedUnitValue(it, "L/s") },
        TimeFrame.between(startTime, endTime)
    )
}
