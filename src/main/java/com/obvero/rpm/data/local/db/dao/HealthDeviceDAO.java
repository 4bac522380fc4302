/*
 * Room access to each user's paired devices, whose rows are keyed by hwid. Most reads come in
 * pairs over the same SQL: a LiveData that Room re-runs whenever health_device changes, and an
 * RxJava Single that reads once. A few methods return plain values and block the calling thread.
 * Writes change one column of the row with the given hwid. The exceptions are disableOtherDevice,
 * which touches every other device of a type, and updateUpdatedAt, which matches on the numeric
 * hwIdentifier.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvero.rpm.data.local.db.entity.HealthDevice;
import com.obvero.rpm.data.model.WatchCalibration;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

@Dao
public interface HealthDeviceDAO {
    @Query("SELECT * FROM health_device WHERE userId = :userId AND status = 'active'")
    LiveData<List<HealthDevice>> getActiveHealthDevices(String userId);

    @Query("SELECT * FROM health_device WHERE userId = :userId AND status = 'active'")
    Single<List<HealthDevice>> getActiveDevices(String userId);

    @Query("SELECT * FROM health_device WHERE userId = :userId ORDER BY pairedAt")
    LiveData<List<HealthDevice>> getHealthDevices(String userId);

    @Query("SELECT * FROM health_device WHERE userId = :userId ORDER BY pairedAt")
    Single<List<HealthDevice>> getDevices(String userId);

    /**
     * REPLACE deletes and re-inserts any row with the same hwid. Adding a device that is already
     * paired therefore overwrites all its columns, status and calibration included, with the new
     * object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> add(HealthDevice device);

    /** Leaves one device of a type active for the user: every other one of that type gets the status. */
    @Query("UPDATE health_device SET status = :status WHERE userId = :userId AND type = :type AND hwid != :hwid")
    Single<Integer> disableOtherDevice(String userId, String hwid, String type, String status);

    @Query("UPDATE health_device SET status = :status WHERE hwid = :hwid")
    Single<Integer> setDeviceStatus(String hwid, String status);

    @Query("DELETE FROM health_device WHERE hwid = :hwid")
    Single<Integer> removeDevice(String hwid);

    @Query("SELECT * FROM health_device WHERE hwid = :hwid")
    LiveData<HealthDevice> getDeviceById(String hwid);

    @Query("SELECT * FROM health_device WHERE hwid = :hwid")
    Single<HealthDevice> getDeviceByIdSingle(String hwid);

    /**
     * Runs synchronously on the calling thread and returns null when no row has this hwid, where
     * the Single forms fail instead.
     */
    @Query("SELECT * FROM health_device WHERE hwid = :hwid")
    HealthDevice getDeviceByIdAwaitAsync(String hwid);

    @Query("SELECT * FROM health_device WHERE userId = :userId AND hwid = :hwid")
    Single<HealthDevice> getDeviceBy(String userId, String hwid);

    /**
     * The status here is a parameter, not the literal 'active'. LIMIT 1 without ORDER BY leaves it
     * open which row comes back when several match.
     */
    @Query("SELECT * FROM health_device WHERE userId = :userId AND type = :type AND status = :status LIMIT 1")
    Single<HealthDevice> getActiveBand(String userId, String type, String status);

    @Query("UPDATE health_device SET measureInterval = :interval WHERE hwid = :hwid")
    Single<Integer> updateMeasuresInterval(String hwid, int interval);

    @Query("UPDATE health_device SET askToSyncOldData = :answer WHERE hwid = :hwid")
    int updateAskToSyncOldData(String hwid, int answer);

    @Query("UPDATE health_device SET updatedAt = :time WHERE hwIdentifier = :hwIdentifier")
    Single<Integer> updateUpdatedAt(Long hwIdentifier, long time);

    @Query("UPDATE health_device SET lastSync = :time WHERE hwid = :hwid")
    Single<Integer> updateLastSync(String hwid, long time);

    @Query("UPDATE health_device SET watchCalib = :calib WHERE hwid = :hwid")
    Single<Integer> updateDeviceCalib(String hwid, WatchCalibration calib);
}
