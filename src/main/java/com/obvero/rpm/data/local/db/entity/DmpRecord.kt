package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.obvero.rpm.data.api.response.DmpSetting

/**
 * A disease-management programme of the patient as the server set it up ([dmpSetting]), kept per
 * user, DMP and version; [lastSetupAlarm] is when its reminders were last scheduled.
 */
@Entity(tableName = "dmp_record")
data class DmpRecord(
    var dmpSetting: DmpSetting? = null,
    var userId: String? = null,
    var dmpId: String? = null,
    var version: String? = null,
    var isActive: Boolean = true,
    var lastSetupAlarm: Long? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    constructor(dmpSetting: DmpSetting) : this(
        dmpSetting, dmpSetting.patientId, dmpSetting.dmpId, dmpSetting.version, true, null
    )
}
