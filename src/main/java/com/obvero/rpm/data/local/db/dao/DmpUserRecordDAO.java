/*
 * Stores each user's DMP records, with one row for each DMP version. The Rx methods run when
 * subscribed to. The LiveData queries emit again whenever dmp_record changes, so screens follow
 * edits without polling.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.obvero.rpm.data.local.db.entity.DmpRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** The patient's DMPs, per user. */
@Dao
public interface DmpUserRecordDAO {
    @Insert
    Single<Long> add(DmpRecord record);

    @Update
    Completable update(DmpRecord record);

    /**
     * Deletes the rows of every user.
     */
    @Query("DELETE FROM dmp_record")
    Completable emptyDb();

    /**
     * Matches on version as well, so a DMP already stored at version 1 reads as absent when
     * version 2 arrives.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM dmp_record WHERE userId = :userId AND dmpId = :dmpId AND version = :version)")
    Single<Boolean> isExists(String userId, String dmpId, String version);

    /**
     * Updates every stored version of that DMP for the user. A null time clears the column.
     */
    @Query("UPDATE dmp_record SET lastSetupAlarm = :time WHERE userId = :userId AND dmpId = :dmpId")
    Completable setLastSetupAlarm(String userId, String dmpId, Long time);

    @Query("SELECT * FROM dmp_record WHERE userId = :userId ORDER BY id")
    Single<List<DmpRecord>> getAllDmp(String userId);

    @Query("SELECT * FROM dmp_record WHERE userId = :userId ORDER BY id")
    LiveData<List<DmpRecord>> getAllDmpLive(String userId);

    /** Fails with EmptyResultSetException when the user has no such DMP. */
    @Query("SELECT id FROM dmp_record WHERE userId = :userId AND dmpId = :dmpId ORDER BY id DESC LIMIT 1")
    Single<Long> getId(String userId, String dmpId);

    /**
     * Emits false for a user with no DMPs and changes to true once one is added.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM dmp_record WHERE userId = :userId)")
    LiveData<Boolean> isExistsDataLive(String userId);
}
