package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvero.rpm.data.api.response.VitalSignsBYOD

/**
 * A bring-your-own-device template from the server: a device type and the vital signs a device
 * of that type reports (each may be optional). Stored as fetched.
 */
@Entity(tableName = "device_template")
data class DeviceTemplateRecord(
    @Expose
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: List<VitalSignsBYOD>? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
