package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A reminder of the user, set locally, from a DMP or from the patient's schedule. muteOnDates
 * holds the dd/MM/yyyy days on which it stays silent.
 */
@Entity(tableName = "local_reminder_extend_record")
data class LocalReminderExtendRecord(
    var userId: String? = null,
    var version: String? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    var recurringStartTime: Date? = null,
    var recurringEndTime: Date? = null,
    var timezone: String? = null,
    var title: String? = null,
    var isRecurring: Boolean? = null,
    var enable: Boolean? = true,
    var note: String? = null,
    var reminder: Int? = null,
    var dmpId: String? = null,
    var dmpAlias: String? = null,
    var scheduleId: String? = null,
    var source: ReminderSource = ReminderSource.LOCAL,
    var muteOnDates: MutableList<String>? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
