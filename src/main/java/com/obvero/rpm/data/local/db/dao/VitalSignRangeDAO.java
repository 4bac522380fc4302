package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.VitalSignRangeRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Vital-sign ranges per device model; one reference-data version is kept. */
@Dao
public interface VitalSignRangeDAO {
    @Insert
    Single<Long> add(VitalSignRangeRecord record);

    @Query("DELETE FROM vital_sign_range_record WHERE version != :keepVersion")
    Completable dropOldData(String keepVersion);

    @Query("SELECT EXISTS(SELECT 1 FROM vital_sign_range_record WHERE version = :version)")
    Single<Boolean> checkExistedVersion(String version);

    /** Runs at once on the calling thread; null when the model has no ranges. */
    @Query("SELECT * FROM vital_sign_range_record WHERE model = :model ORDER BY id DESC LIMIT 1")
    VitalSignRangeRecord getVitalSignRangeByModel(String model);
}
