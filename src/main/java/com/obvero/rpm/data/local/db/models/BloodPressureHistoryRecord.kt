package com.obvero.rpm.data.local.db.models

/** The latest stored blood pressure reading; time is the end time of the reading in millis. */
data class BloodPressureHistoryRecord(
    val systolic: Int,
    val diastolic: Int,
    val time: Long,
    val deviceModel: String,
)
