/*
 * Stores the alarm requests waiting to fire, keyed by user and reminder. Reads and writes return
 * Rx types, so nothing runs until the caller subscribes.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.AlarmPendingRequest;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface AlarmPendingRequestDAO {
    /**
     * Emits the id SQLite gives the new row.
     */
    @Insert
    Single<Long> add(AlarmPendingRequest request);

    /**
     * For a single row, Room's Single fails with EmptyResultSetException when no row matches.
     */
    @Query("SELECT * FROM alarm_pending_request WHERE userId = :userId AND id = :id")
    Single<AlarmPendingRequest> getAlarmPendingRequest(String userId, long id);

    @Query("SELECT * FROM alarm_pending_request WHERE userId = :userId")
    Single<List<AlarmPendingRequest>> getAlarmPendingRequests(String userId);

    @Query("SELECT * FROM alarm_pending_request WHERE userId = :userId AND localReminderId = :localReminderId")
    Single<List<AlarmPendingRequest>> getPendingRequestOfReminder(String userId, long localReminderId);

    @Delete
    Completable delete(AlarmPendingRequest request);

    /**
     * Clears the rows of every user, not just one. Run resetSequence afterwards so the next id
     * starts again at 1.
     */
    @Query("DELETE FROM alarm_pending_request")
    Completable emptyDb();

    /** Restarts the generated ids at 1, so alarm request codes stay small. */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'alarm_pending_request'")
    Completable resetSequence();
}
