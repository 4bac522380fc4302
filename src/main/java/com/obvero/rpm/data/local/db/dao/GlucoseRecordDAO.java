package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.GlucoseRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** Glucose readings read from meters' memories, per user and meter. */
@Dao
public interface GlucoseRecordDAO {
    @Insert
    Single<Long> add(GlucoseRecord record);

    /** Runs at once on the calling thread. */
    @Query("DELETE FROM glucose_record")
    void emptyDb();

    @Query("SELECT EXISTS(SELECT 1 FROM glucose_record WHERE userId = :userId AND hwid = :hwid AND time = :time)")
    Single<Boolean> isExists(String userId, String hwid, long time);

    /** Fails with EmptyResultSetException when nothing is stored. */
    @Query("SELECT time FROM glucose_record WHERE userId = :userId AND hwid = :hwid ORDER BY time DESC LIMIT 1")
    Single<Long> getLastRecordTime(String userId, String hwid);

    @Query("SELECT * FROM glucose_record WHERE userId = :userId AND hwid = :hwid ORDER BY time DESC")
    LiveData<List<GlucoseRecord>> getAllGlucoseRecord(String userId, String hwid);
}
