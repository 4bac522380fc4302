/*
 * Stores device templates. The abstract insert is generated by Room, and add wraps it for callers
 * outside the package. Reading returns templates in the order they were stored.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Bring-your-own-device templates as last fetched. */
@Dao
public abstract class DeviceTemplateDAO {
    @Query("DELETE FROM device_template")
    public abstract Completable emptyDb();

    @Insert
    abstract Single<Long> insert(DeviceTemplateRecord record);

    /** Emits the stored row's id once the template is stored. */
    public Single<Object> add(DeviceTemplateRecord record) {
        // map only widens the emitted Long id to Object; the value does not change.
        return insert(record).map(id -> id);
    }

    @Query("SELECT * FROM device_template ORDER BY id")
    public abstract Single<List<DeviceTemplateRecord>> getAllDeviceTemplate();
}
