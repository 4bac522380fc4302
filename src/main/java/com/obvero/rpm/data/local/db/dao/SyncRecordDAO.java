/*
 * Tracks files pulled from a device per hwid, user and file name. add inserts or replaces by
 * primary key, and getFileRecord returns only the newest row (highest id) of that triple.
 * markFileAsSynced sets sync_pending to 0 on every matching row and returns how many changed.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.SyncedFile;

import io.reactivex.rxjava3.core.Single;

@Dao
public interface SyncRecordDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> add(SyncedFile file);

    @Query("SELECT * FROM synced_file WHERE hwid = :hwid AND userId = :userId AND fileName = :fileName ORDER BY id DESC LIMIT 1")
    Single<SyncedFile> getFileRecord(String hwid, String userId, String fileName);

    @Query("UPDATE synced_file SET sync_pending = 0 WHERE hwid = :hwid AND userId = :userId AND fileName = :fileName")
    Single<Integer> markFileAsSynced(String hwid, String userId, String fileName);
}
