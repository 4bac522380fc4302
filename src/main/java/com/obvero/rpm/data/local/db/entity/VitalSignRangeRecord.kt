package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvero.omh.schema.advance.VitalSignRange

/**
 * The allowed ranges of the vital signs of one device [model], as published in reference data
 * [version]; rows of older versions are dropped when a new version is stored.
 */
@Entity(tableName = "vital_sign_range_record")
data class VitalSignRangeRecord(
    @Expose
    @SerializedName("model")
    var model: String? = null,
    @Expose
    @SerializedName("version")
    var version: String = "",
    @Expose
    @SerializedName("vitalSign")
    var vitalSign: List<VitalSignRange>? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
