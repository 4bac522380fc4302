/*
 * Parses a scheduled reminder rule and converts it into a LocalReminderExtendRecord whose source
 * is set to SCHEDULER. The caller supplies the user id and the cloud version, because the rule
 * carries neither.
 */
package com.obvero.rpm.data.api.response

import com.obvero.rpm.data.local.db.converter.TimestampConverter
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PatientScheduleRule(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("note")
    val note: String? = null,
    @Expose
    @SerializedName("startTime")
    val startTime: String? = null,
    @Expose
    @SerializedName("recurringRule")
    val recurringRule: RecurringRule? = null
) {
    fun toLocalReminderExtendRecord(userId: String?, cloudVersion: String?): LocalReminderExtendRecord {
        // startTime goes through TimestampConverter.uTCToLocal and then fromTimestamp. A null
        // startTime skips both steps and leaves start null.
        val start = startTime?.let { TimestampConverter.fromTimestamp(TimestampConverter.uTCToLocal(dateString = it)) }
        // A missing title becomes "". The repeat flag is true exactly when recurringRule is
        // present. A null start falls back to the current time.
        val record = LocalReminderExtendRecord.makeFromLocal(
            userId, null, null, title ?: "", note, recurringRule != null, start ?: Date(), recurringRule
        )
        // Set after makeFromLocal returns, so these values replace whatever it put in scheduleId,
        // version and source.
        record.scheduleId = id
        record.version = cloudVersion
        record.source = ReminderSource.SCHEDULER
        return record
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
