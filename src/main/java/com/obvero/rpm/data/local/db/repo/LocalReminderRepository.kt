/*
 * Wraps the reminder DAO in RxJava streams and adds upsert, per-day muting and due-reminder
 * filtering on top of it. storeRecord looks up an existing row by a key that depends on the
 * reminder source, copies the incoming fields onto that row and updates it. When the lookup fails
 * with EmptyResultSetException, it inserts the record instead and re-reads the row by the id the
 * insert returned. onOffReminderOnDate edits a reminder's mute-date list and drops past dates
 * before writing it back. getScheduleNext and getScheduleRuleNextCount filter the user's reminders
 * through needRemind.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.rpm.data.api.response.PatientScheduleRule
import com.obvero.rpm.data.local.db.converter.ListCalendarConverter
import com.obvero.rpm.data.local.db.dao.LocalReminderExtendRecordDAO
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.obvero.rpm.helper.DateTimeHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class LocalReminderRepository @Inject constructor(private val dao: LocalReminderExtendRecordDAO){
    fun updateRecord(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // Emits the same record object that was passed in once the update completes, without
        // re-reading it from the database.
        return dao.update(record).subscribeOn(Schedulers.io()).toSingleDefault(record)
    }

    fun storeRecord(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // Upsert: the lookup errors with EmptyResultSetException when no row matches, which routes
        // to the insert branch below.
        return this.getReminderBy(record).subscribeOn(Schedulers.io()).flatMap {
            // Fields are copied onto the stored row so that its id is kept; fields not listed
            // here, such as muteOnDates, keep their stored values.
            it.userId = record.userId
            it.version = record.version
            it.startTime = record.startTime
            it.endTime = record.endTime
            it.recurringStartTime = record.recurringStartTime
            it.recurringEndTime = record.recurringEndTime
            it.timezone = record.timezone
            it.title = record.title
            it.isRecurring = record.isRecurring
            it.recurringRule = record.recurringRule
            it.enable = record.enable
            it.note = record.note
            it.reminder = record.reminder
            it.dmpId = record.dmpId
            it.dmpAlias = record.dmpAlias
            it.scheduleId = record.scheduleId
            it.source = record.source
            return@flatMap this.update(it).toSingleDefault(it)
        }.onErrorResumeNext {
            // Only a missing row leads to an insert; any other lookup or update error is passed on
            // unchanged.
            if (it is EmptyResultSetException) {
                return@onErrorResumeNext dao.add(record).flatMap { this.getReminder(it) }
            }
            return@onErrorResumeNext Single.error(it)
        }
    }

    fun storeScheduleRuleRecord(pRecord: PatientScheduleRule, userId: String?, cloudVersion: String?): Single<LocalReminderExtendRecord> {
        return this.storeRecord(pRecord.toLocalReminderExtendRecord(userId, cloudVersion))
    }

    private fun getReminderBy(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // DMP reminders are matched on user, dmpId and source, and scheduler reminders on user,
        // scheduleId and source; any other source is matched on the row id alone.
        return when (record.source) {
            ReminderSource.DMP_REMINDER -> this.dao.getReminderByDmp(
                record.userId,
                record.dmpId,
                record.source.value
            )
            ReminderSource.SCHEDULER -> this.dao.getReminderByScheduleRule(
                record.userId,
                record.scheduleId,
                record.source.value
            )
            else -> this.getReminder(record.id)
        }
    }

    fun getReminder(id: Long): Single<LocalReminderExtendRecord> {
        return dao.getReminder(id)
    }

    fun delete(record: LocalReminderExtendRecord): Completable {
        return dao.delete(record)
    }

    fun update(reminder: LocalReminderExtendRecord): Completable {
        return dao.update(reminder)
    }

    fun emptyDb(): Completable {
        return dao.emptyDb()
    }

    private fun getAllReminders(userId: String?): Single<List<LocalReminderExtendRecord>> {
        return dao.getAllReminders(userId)
    }

    fun getAllRemindersLive(userId: String?): LiveData<List<LocalReminderExtendRecord>> {
        return dao.getAllRemindersLive(userId)
    }

    fun onOffReminderOnDate(id: Long?, date: String?, enable: Boolean): Single<Int> {
        // enable true removes every copy of the date, and false adds it only if absent; a null
        // date with enable false leaves the list unchanged.
        return dao.getReminder(id).flatMap {
            val muteDates = it.muteOnDates ?: arrayListOf()
            if (enable) {
                muteDates.removeAll { d -> d == date }
            } else {
                date?.let {
                    if (!muteDates.contains(it)) muteDates.add(it)
                }
            }

            val newDate = mutableListOf<String>()
            val today = Calendar.getInstance()

            // Keep only mute dates from today onwards
            val filtered = muteDates.filter {

                // A date before today is dropped, while today's own date is kept through the
                // string comparison even when its parsed time is earlier than the current time.
                val date = DateTimeHelper.convertToDate(it)
                val isTodayOrLater = date.after(today) || it == DateTimeHelper.convertToDateString(today)
                isTodayOrLater
            }
            newDate.addAll(filtered)
            // Writes the pruned list through ListCalendarConverter and emits the DAO's Int result.
            return@flatMap dao.updateMuteOnDates(it.id, ListCalendarConverter.fromListCalendar(newDate))
        }
    }

    fun getScheduleNext(userId: String?, flagNextDay: Boolean = false): Single<List<LocalReminderExtendRecord>> {
        // Loads every reminder for the user on the io scheduler and keeps those whose
        // needRemind(flagNextDay) returns true.
        return getAllReminders(userId).subscribeOn(Schedulers.io()).map {
            return@map it.filter { it.needRemind(flagNextDay) }
        }
    }

    fun clearDmpReminderKeepIds(keepReminderIds: List<String>): Completable {
        return dao.clearDmpReminderKeepIds(keepReminderIds)
    }

    fun clearScheduleRule(keepSchedulerIds: List<String>): Completable {
        return dao.clearScheduleRule(keepSchedulerIds)
    }

    fun getScheduleRuleNextCount(userId: String?): Single<Int> {
        // Counts with flagNextDay left at false.
        return this.getScheduleNext(userId).map { it.size }
    }
}
