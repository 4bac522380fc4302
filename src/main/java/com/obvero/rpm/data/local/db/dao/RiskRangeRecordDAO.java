/*
 * Keeps risk ranges per vital sign under one reference-data version. checkExistedVersion tells
 * whether a version is stored, add inserts its rows, dropOldData deletes every row of any other
 * version, and getVitalRiskRange observes one sign's ranges.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.RiskRangeRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface RiskRangeRecordDAO {
    @Insert
    Single<Long> add(RiskRangeRecord record);

    @Query("DELETE FROM risk_range_record WHERE version != :keepVersion")
    Completable dropOldData(String keepVersion);

    @Query("SELECT EXISTS(SELECT 1 FROM risk_range_record WHERE version = :version)")
    Single<Boolean> checkExistedVersion(String version);

    @Query("SELECT * FROM risk_range_record WHERE vitalSign = :vitalSign")
    LiveData<List<RiskRangeRecord>> getVitalRiskRange(String vitalSign);
}
