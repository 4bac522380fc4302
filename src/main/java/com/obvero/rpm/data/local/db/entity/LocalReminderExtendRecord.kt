package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.rpm.data.api.response.DmpMessageReminder
import com.obvero.rpm.data.api.response.RecurringRule
import com.obvero.rpm.data.api.response.SchedulerItem
import com.obvero.rpm.data.enums.ScheduleFrequency
import com.obvero.rpm.data.local.db.converter.TimestampConverter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A reminder of the user, set locally, from a DMP or from the patient's schedule. muteOnDates
 * holds the dd/MM/yyyy days on which it stays silent. A recurring reminder repeats from the day
 * of [startTime] by its [recurringRule] (RRULE weekdays: 0 = Monday) until [recurringEndTime].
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
    var recurringRule: RecurringRule? = null,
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

    val dateStartDisplay: String?
        get() = startTime?.let { format(DATE_PATTERN, it) }

    val timeStartDisplay: String?
        get() = startTime?.let { format(TIME_PATTERN, it) }

    val timeEndDisplay: String?
        get() = (endTime ?: startTime)?.let { format(TIME_PATTERN, it) }

    /** "08:00", or "08:00 - 09:00" for a reminder with a span. */
    val timeStartEndDisplay: String?
        get() = if (timeEndDisplay != timeStartDisplay) "$timeStartDisplay - $timeEndDisplay" else timeStartDisplay

    /** The last day of a recurring reminder, null when it never ends. */
    val recurringEndTimeDisplay: String?
        get() = lastDay()?.let { format(DATE_PATTERN, it) }

    /** Whether an enabled reminder rings today, or (with [flagNextDay]) tomorrow. */
    fun needRemind(flagNextDay: Boolean): Boolean {
        if (enable == false) return false
        val today = Calendar.getInstance()
        if (hasScheduleOn(today) && !isMuteOn(today)) return true
        if (!flagNextDay) return false
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        return hasScheduleOn(tomorrow) && !isMuteOn(tomorrow)
    }

    /** Whether the reminder falls on the day of [calendar]. */
    fun hasScheduleOn(calendar: Calendar): Boolean {
        val start = startTime ?: return false
        val first = dayOf(start)
        val day = dayOf(calendar.time)
        if (day.before(first)) return false
        lastDay()?.let { if (day.after(dayOf(it))) return false }
        val rule = recurringRule
        if (isRecurring != true || rule == null) return !day.after(first)
        val interval = (rule.interval ?: 1).coerceAtLeast(1)
        return when (rule.scheduleFrequency) {
            ScheduleFrequency.DAILY -> daysBetween(first, day) % interval == 0L
            ScheduleFrequency.WEEKLY -> {
                val days = rule.byweekday.orEmpty().ifEmpty { listOf(rruleWeekday(first)) }
                rruleWeekday(day) in days && weeksBetween(first, day) % interval == 0L
            }
            ScheduleFrequency.MONTHLY -> {
                val months = (day.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 +
                    day.get(Calendar.MONTH) - first.get(Calendar.MONTH)
                months % interval == 0 && isMonthlyDay(rule, first, day)
            }
            null -> !day.after(first)
        }
    }

    fun isMuteOn(calendar: Calendar): Boolean =
        muteOnDates?.contains(format(DATE_PATTERN, calendar.time)) == true

    /** Today (or tomorrow) at the reminder's time of day. */
    fun relatedCalendar(nextDay: Boolean): Calendar {
        val time = Calendar.getInstance().apply { time = startTime ?: Date() }
        return Calendar.getInstance().apply {
            if (nextDay) add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun lastDay(): Date? =
        recurringEndTime ?: recurringRule?.until?.let { until ->
            TimestampConverter.uTCToLocal(dateString = until)?.let { TimestampConverter.fromTimestamp(it) }
        }

    private fun isMonthlyDay(rule: RecurringRule, first: Calendar, day: Calendar): Boolean {
        rule.bymonthday?.let { return day.get(Calendar.DAY_OF_MONTH) == it }
        val pos = rule.bysetpos
        val weekdays = rule.byweekday
        if (pos == null || weekdays.isNullOrEmpty()) {
            return day.get(Calendar.DAY_OF_MONTH) == first.get(Calendar.DAY_OF_MONTH)
        }
        if (rruleWeekday(day) !in weekdays) return false
        val dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
        return if (pos < 0) {
            dayOfMonth + 7 * -pos > day.getActualMaximum(Calendar.DAY_OF_MONTH) &&
                dayOfMonth + 7 * (-pos - 1) <= day.getActualMaximum(Calendar.DAY_OF_MONTH)
        } else {
            (dayOfMonth - 1) / 7 + 1 == pos
        }
    }

    companion object {
        private const val DATE_PATTERN = "dd/MM/yyyy"
        private const val TIME_PATTERN = "HH:mm"
        private const val DAY_MS = 24 * 60 * 60 * 1000L

        private fun format(pattern: String, date: Date): String =
            SimpleDateFormat(pattern, Locale.US).format(date)

        private fun dayOf(date: Date): Calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /** Whole days, counted in UTC so a daylight-saving change does not shift them. */
        private fun daysBetween(from: Calendar, to: Calendar): Long {
            fun utcDay(c: Calendar) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear()
                set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            }.timeInMillis / DAY_MS
            return utcDay(to) - utcDay(from)
        }

        /** Weeks (Monday to Sunday) between the weeks of the two days. */
        private fun weeksBetween(from: Calendar, to: Calendar): Long =
            (daysBetween(from, to) + rruleWeekday(from)) / 7

        /** RRULE weekday of a day: 0 = Monday .. 6 = Sunday. */
        private fun rruleWeekday(c: Calendar): Int = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7

        /** A one-off local reminder, or one repeating by [rRule]. */
        @JvmStatic
        fun makeFromLocal(
            userId: String?,
            dmpId: String?,
            dmpAlias: String?,
            title: String,
            message: String?,
            isRecurring: Boolean,
            startTime: Date,
            rRule: RecurringRule?
        ): LocalReminderExtendRecord = LocalReminderExtendRecord(
            userId = userId,
            startTime = startTime,
            endTime = startTime,
            recurringStartTime = if (isRecurring) startTime else null,
            timezone = TimeZone.getDefault().id,
            title = title,
            isRecurring = isRecurring,
            recurringRule = if (isRecurring) rRule else null,
            note = message,
            dmpId = dmpId,
            dmpAlias = dmpAlias,
            source = ReminderSource.LOCAL
        )

        /** One reminder a day at each time of [schedulerItem]. */
        @JvmStatic
        fun makeFromDmpDaily(
            patientId: String?,
            dmpId: String?,
            dmpAliasName: String?,
            providerNoId: String?,
            dmpMessageReminder: DmpMessageReminder?,
            schedulerItem: SchedulerItem
        ): List<LocalReminderExtendRecord> = schedulerItem.times.orEmpty().map { time ->
            makeFromDmp(
                patientId, dmpId, dmpAliasName, providerNoId, dmpMessageReminder,
                SchedulerItem.getCalendar(time).time, ScheduleFrequency.DAILY, 1, null
            )
        }

        /** A reminder each week on the day and at the times of each active item. */
        @JvmStatic
        fun makeFromDmpWeekly(
            startCalendar: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAliasName: String?,
            providerNoId: String?,
            dmpMessageReminder: DmpMessageReminder?,
            schedulerItems: ArrayList<SchedulerItem>
        ): List<LocalReminderExtendRecord> = makeFromDmpWeeks(
            1, startCalendar, patientId, dmpId, dmpAliasName, providerNoId, dmpMessageReminder, schedulerItems
        )

        /** As [makeFromDmpWeekly], every other week from the week of [startCalendar]. */
        @JvmStatic
        fun makeFromDmpBiWeekly(
            startCalendar: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAliasName: String?,
            providerNoId: String?,
            dmpMessageReminder: DmpMessageReminder?,
            schedulerItems: ArrayList<SchedulerItem>
        ): List<LocalReminderExtendRecord> = makeFromDmpWeeks(
            2, startCalendar, patientId, dmpId, dmpAliasName, providerNoId, dmpMessageReminder, schedulerItems
        )

        /** Scheduler items name their day as 0 = Sunday .. 6 = Saturday. */
        private fun makeFromDmpWeeks(
            interval: Int,
            startCalendar: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAliasName: String?,
            providerNoId: String?,
            dmpMessageReminder: DmpMessageReminder?,
            schedulerItems: List<SchedulerItem>
        ): List<LocalReminderExtendRecord> = schedulerItems
            .filter { it.status == true && it.weekDay != null }
            .flatMap { item ->
                val weekday = (item.weekDay!! + 6) % 7
                item.times.orEmpty().map { time ->
                    val clock = SchedulerItem.getCalendar(time)
                    val start = (startCalendar.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY))
                        set(Calendar.MINUTE, clock.get(Calendar.MINUTE))
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    makeFromDmp(
                        patientId, dmpId, dmpAliasName, providerNoId, dmpMessageReminder,
                        start.time, ScheduleFrequency.WEEKLY, interval, arrayListOf(weekday)
                    )
                }
            }

        private fun makeFromDmp(
            patientId: String?,
            dmpId: String?,
            dmpAliasName: String?,
            providerNoId: String?,
            dmpMessageReminder: DmpMessageReminder?,
            start: Date,
            frequency: ScheduleFrequency,
            interval: Int,
            byweekday: ArrayList<Int>?
        ) = LocalReminderExtendRecord(
            userId = patientId,
            startTime = start,
            endTime = start,
            recurringStartTime = start,
            timezone = TimeZone.getDefault().id,
            title = dmpMessageReminder?.title,
            isRecurring = true,
            recurringRule = RecurringRule(
                frequency.value, interval, null, TimestampConverter.toString(start), byweekday, null, null
            ),
            note = dmpMessageReminder?.message,
            dmpId = dmpId,
            dmpAlias = dmpAliasName,
            scheduleId = providerNoId,
            source = ReminderSource.DMP_REMINDER
        )
    }
}
