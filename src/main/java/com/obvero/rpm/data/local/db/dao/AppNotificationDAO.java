/*
 * Inserts app notifications; the Single emits the new row's id once written.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.obvero.rpm.data.local.db.entity.AppNotification;

import io.reactivex.rxjava3.core.Single;

@Dao
public interface AppNotificationDAO {
    @Insert
    Single<Long> add(AppNotification notification);
}
