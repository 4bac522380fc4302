package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An alarm set for a reminder; its id is the alarm's and the notification's request code. */
@Entity(tableName = "alarm_pending_request")
data class AlarmPendingRequest(
    var userId: String?,
    var localReminderId: Long?,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var remindAt: Long? = null
}
