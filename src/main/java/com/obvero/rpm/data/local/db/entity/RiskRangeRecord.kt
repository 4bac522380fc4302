package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A risk range of one vital sign, as published by the server under a version. */
@Entity(tableName = "risk_range_record")
data class RiskRangeRecord(
    var vitalSign: String = "",
    var version: String = "",
    var level: String? = null,
    var gte: Double? = null,
    var lte: Double? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
