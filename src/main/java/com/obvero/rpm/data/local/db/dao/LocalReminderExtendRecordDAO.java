/*
 * Room access to stored reminders: single rows by id, DMP or schedule rule, a user's list ordered
 * by startTime (once or as LiveData), and inserts, updates and deletes. The two cleanup queries
 * match source against the stored ReminderSource values and have no userId filter. With a
 * non-empty keepIds, rows whose id column is NULL are kept. With an empty list, SQLite treats NOT
 * IN () as true for every row, so all reminders of that source are deleted.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface LocalReminderExtendRecordDAO {
    /**
     * Plain insert with the default ABORT conflict rule. A record with id 0 gets a new id, which
     * is returned here; a record whose id is already stored makes the Single fail.
     */
    @Insert
    Single<Long> add(LocalReminderExtendRecord record);

    @Update
    Completable update(LocalReminderExtendRecord record);

    @Delete
    Completable delete(LocalReminderExtendRecord record);

    @Query("DELETE FROM local_reminder_extend_record")
    Completable emptyDb();

    @Query("SELECT * FROM local_reminder_extend_record WHERE id = :id")
    Single<LocalReminderExtendRecord> getReminder(Long id);

    @Query("SELECT * FROM local_reminder_extend_record WHERE userId = :userId AND dmpId = :dmpId AND source = :source LIMIT 1")
    Single<LocalReminderExtendRecord> getReminderByDmp(String userId, String dmpId, String source);

    @Query("SELECT * FROM local_reminder_extend_record WHERE userId = :userId AND scheduleId = :scheduleId AND source = :source LIMIT 1")
    Single<LocalReminderExtendRecord> getReminderByScheduleRule(String userId, String scheduleId, String source);

    @Query("SELECT * FROM local_reminder_extend_record WHERE userId = :userId ORDER BY startTime")
    Single<List<LocalReminderExtendRecord>> getAllReminders(String userId);

    @Query("SELECT * FROM local_reminder_extend_record WHERE userId = :userId ORDER BY startTime")
    LiveData<List<LocalReminderExtendRecord>> getAllRemindersLive(String userId);

    @Query("UPDATE local_reminder_extend_record SET muteOnDates = :muteOnDates WHERE id = :id")
    Single<Integer> updateMuteOnDates(long id, String muteOnDates);

    /** Drops the DMP reminders that are no longer among the kept reminder ids. */
    @Query("DELETE FROM local_reminder_extend_record WHERE source = 'dmp_reminder' AND dmpReminderId NOT IN (:keepIds)")
    Completable clearDmpReminderKeepIds(List<String> keepIds);

    /** Drops the schedule reminders whose rule is no longer among the kept ones. */
    @Query("DELETE FROM local_reminder_extend_record WHERE source = 'scheduler' AND scheduleId NOT IN (:keepIds)")
    Completable clearScheduleRule(List<String> keepIds);
}
