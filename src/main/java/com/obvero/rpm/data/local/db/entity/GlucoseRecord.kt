package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.obvero.omh.schema.BloodGlucose

/** A glucose reading read from a meter's memory, kept per user and meter at the reading's [time]. */
@Entity(tableName = "glucose_record")
data class GlucoseRecord(
    var hwid: String? = null,
    var userId: String = "",
    var bloodGlucose: BloodGlucose? = null,
    var time: Long = 0,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    constructor(hwid: String?, userId: String, bloodGlucose: BloodGlucose) :
        this(hwid, userId, bloodGlucose, bloodGlucose.effectiveTimeFrame.time)
}
