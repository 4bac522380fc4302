package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.CachedDmpPayload;

import io.reactivex.rxjava3.core.Single;

/** DMP submissions waiting to be sent, oldest first. */
@Dao
public interface CachedDmpPayloadDAO {
    @Insert
    Single<Long> add(CachedDmpPayload payload);

    @Query("DELETE FROM cached_dmp_payload WHERE id = :id")
    Single<Integer> deleteById(long id);

    /** The oldest waiting submission; fails with EmptyResultSetException when none is left. */
    @Query("SELECT * FROM cached_dmp_payload ORDER BY id LIMIT 1")
    Single<CachedDmpPayload> getUnSyncedPayloads();
}
