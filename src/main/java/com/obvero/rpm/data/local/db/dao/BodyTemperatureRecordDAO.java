package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.BodyTemperatureRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** Temperatures read from thermometers' memories, per user and device. */
@Dao
public interface BodyTemperatureRecordDAO {
    @Insert
    Single<Long> add(BodyTemperatureRecord record);

    /** Runs at once on the calling thread. */
    @Query("DELETE FROM body_temperature_record")
    void emptyDb();

    @Query("SELECT EXISTS(SELECT 1 FROM body_temperature_record WHERE userId = :userId AND hwid = :hwid AND time = :time)")
    Single<Boolean> isExists(String userId, String hwid, long time);

    /** Fails with EmptyResultSetException when nothing is stored. */
    @Query("SELECT time FROM body_temperature_record WHERE userId = :userId AND hwid = :hwid ORDER BY time DESC LIMIT 1")
    Single<Long> getLastRecordTime(String userId, String hwid);

    @Query("SELECT * FROM body_temperature_record WHERE userId = :userId AND hwid = :hwid ORDER BY time DESC")
    LiveData<List<BodyTemperatureRecord>> getAllRecord(String userId, String hwid);
}
