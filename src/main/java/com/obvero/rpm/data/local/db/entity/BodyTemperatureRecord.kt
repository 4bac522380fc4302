package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.obvero.omh.schema.BodyTemperature

/** A temperature read from a thermometer's memory, kept per user and device at the reading's [time]. */
@Entity(tableName = "body_temperature_record")
data class BodyTemperatureRecord(
    var hwid: String? = null,
    var userId: String = "",
    var data: BodyTemperature? = null,
    var time: Long = 0,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    constructor(hwid: String?, userId: String, data: BodyTemperature) :
        this(hwid, userId, data, data.effectiveTimeFrame.time)
}
