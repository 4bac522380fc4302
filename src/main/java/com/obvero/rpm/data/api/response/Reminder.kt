/*
 * Represents a reminder from the API response and expands it into LocalReminderExtendRecord rows.
 * toLocalReminderExtendRecord first checks that the status is active and that a start date and
 * scheduler items are present. It then matches the type string, ignoring case, against
 * ReminderType keys and hands off to the matching LocalReminderExtendRecord builder. Weekly and
 * biweekly builders are also given the start calendar from getStartDateCalendar. equals and
 * hashCode both cover all nine fields.
 */
package com.obvero.rpm.data.api.response

import com.obvero.rpm.data.local.db.converter.TimestampConverter
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.helper.DateTimeHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Reminder(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("startDate")
    val startDate: String?,
    @Expose
    @SerializedName("dmpReminderMessage")
    val dmpMessageReminder: DmpMessageReminder?,
    @Expose
    @SerializedName("scheduler")
    val schedulers: ArrayList<SchedulerItem>?,
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("patientId")
    val patientId: String?,
    @Expose
    @SerializedName("dmpTemplateId")
    val dmpTemplateId: String?,
    @Expose
    @SerializedName("dmpId")
    val dmpId: String?
) {
    /**
     * Converts startDate from UTC to local and then into a Calendar through
     * DateTimeHelper.convert8601ToCalendar. Returns null when startDate is null or when the local
     * conversion yields null.
     */
    fun getStartDateCalendar(): Calendar? {
        startDate?.let {
            val time = TimestampConverter.uTCToLocal(dateString = it)

            if (time != null) {
                val cal = DateTimeHelper.convert8601ToCalendar(time)
                return cal
            }
        }

        return null
    }

    /**
     * The dmpId parameter shadows the property of the same name, so every named argument dmpId =
     * dmpId below passes the parameter. Any failed check returns an empty list.
     */
    fun toLocalReminderExtendRecord(dmpId: String?, dmpAlias: String?): List<LocalReminderExtendRecord> {
        val result = arrayListOf<LocalReminderExtendRecord>()
        // This is an exact, case-sensitive comparison, unlike the type match below, which ignores
        // case.
        if (status == null || !status.equals(DmpStateType.ACTIVE.value)) {
            return result
        }
        if (startDate == null) return result
        if (schedulers == null || schedulers.isEmpty()) return result
        val mCurrent = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }
        // The key is matched ignoring case, so "bi_weekly" selects BIWEEKLY. Any other type,
        // CUSTOM included, falls through and returns an empty list.
        if (type != null && type.equals(ReminderType.DAILY.key, true)) {
            // Daily uses only the first scheduler item. If that item's status is false or null,
            // nothing is produced, and the other items are never looked at.
            if (schedulers[0].status != true) return result
            result.addAll(
                LocalReminderExtendRecord.makeFromDmpDaily(
                    patientId = patientId,
                    dmpId = dmpId,
                    dmpAliasName = dmpAlias,
                    providerNoId = id,
                    dmpMessageReminder = dmpMessageReminder,
                    schedulerItem = schedulers[0]
                )
            )
        } else if (type != null && type.equals(ReminderType.WEEKLY.key, true)) {
            // All scheduler items are passed, each carrying its own weekDay. No item status is
            // checked here, unlike the daily branch.
            result.addAll(
                LocalReminderExtendRecord.makeFromDmpWeekly(
                    startCalendar = getStartDateCalendar()!!,
                    patientId = patientId,
                    dmpId = dmpId,
                    dmpAliasName = dmpAlias,
                    providerNoId = id,
                    dmpMessageReminder = dmpMessageReminder,
                    schedulerItems = schedulers
                )
            )
        } else if (type != null && type.equals(ReminderType.BIWEEKLY.key, true)) {
            // Takes the same inputs as the weekly branch but uses the biweekly builder.
            result.addAll(
                LocalReminderExtendRecord.makeFromDmpBiWeekly(
                    startCalendar = getStartDateCalendar()!!,
                    patientId = patientId,
                    dmpId = dmpId,
                    dmpAliasName = dmpAlias,
                    providerNoId = id,
                    dmpMessageReminder = dmpMessageReminder,
                    schedulerItems = schedulers
                )
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reminder) return false

        if (id != other.id) return false
        if (startDate != other.startDate) return false
        if (dmpMessageReminder != other.dmpMessageReminder) return false
        if (schedulers != other.schedulers) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (patientId != other.patientId) return false
        if (dmpTemplateId != other.dmpTemplateId) return false
        if (dmpId != other.dmpId) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same fields equals compares, so equal reminders hash
     * alike. A null field adds 0, so a reminder with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (dmpMessageReminder?.hashCode() ?: 0)
        result = 31 * result + (schedulers?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (patientId?.hashCode() ?: 0)
        result = 31 * result + (dmpTemplateId?.hashCode() ?: 0)
        result = 31 * result + (dmpId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Reminder(id=$id, startDate=$startDate, dmpMessageReminder=$dmpMessageReminder, schedulers=$schedulers, type=$type, status=$status, patientId=$patientId, dmpTemplateId=$dmpTemplateId, dmpId=$dmpId)"
    }


}
