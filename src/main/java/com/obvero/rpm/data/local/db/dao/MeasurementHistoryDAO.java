/*
 * Room access to stored patient logs. A log is written in two steps: addMeasureHistoryHead returns
 * the new head id, and each MeasureHistoryValue must carry that id as measureId before
 * addMeasureHistoryValues runs, or the foreign key rejects it. Reads return MeasureHistory results
 * pending upload (oldest id first), per device, or per list of sessions. The two "latest" queries
 * pick the head with the greatest endTime, ties going to the greater id, so heads that end at the
 * same moment still give a single log.
 */
package com.obvero.rpm.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.obvero.rpm.data.local.db.entity.MeasureHistoryHead;
import com.obvero.rpm.data.local.db.entity.MeasureHistoryValue;
import com.obvero.rpm.data.local.db.models.LatestVitalSignValue;
import com.obvero.rpm.data.local.db.models.MeasureHistory;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Stored patient logs: a head row per log and a value row per vital sign. Sync status 0 is pending. */
@Dao
public interface MeasurementHistoryDAO {
    @Insert
    Single<Long> addMeasureHistoryHead(MeasureHistoryHead head);

    @Insert
    Completable addMeasureHistoryValues(MeasureHistoryValue... values);

    @Query("UPDATE measure_history_head SET syncStatus = :code WHERE id = :id")
    Single<Integer> updateSyncStatus(long id, int code);

    @Transaction
    @Query("SELECT * FROM measure_history_head WHERE syncStatus = 0 ORDER BY id")
    List<MeasureHistory> loadUnSyncedLogs();

    @Transaction
    @Query("SELECT * FROM measure_history_head WHERE userId = :userId AND hwId = :hwid ORDER BY startTime")
    List<MeasureHistory> getPatientLogsByHwid(String userId, long hwid);

    @Transaction
    @Query("SELECT * FROM measure_history_head WHERE userId = :userId AND sessionId IN (:sessionIds) ORDER BY startTime")
    Single<List<MeasureHistory>> getLogBy(String userId, List<Long> sessionIds);

    /** The latest log of each given device, if it ended at gapTime or later. */
    @Transaction
    @Query("SELECT * FROM measure_history_head AS h WHERE h.userId = :userId AND h.hwId IN (:hwids)"
            + " AND h.endTime >= :gapTime AND h.id = (SELECT h2.id FROM measure_history_head AS h2"
            + " WHERE h2.userId = h.userId AND h2.hwId = h.hwId ORDER BY h2.endTime DESC, h2.id DESC LIMIT 1)")
    Single<List<MeasureHistory>> getLatestLogByDeviceStream(String userId, List<Long> hwids, long gapTime);

    /** The values of the user's latest log holding the given vital-sign type. */
    @Query("SELECT v.*, h.deviceModel FROM measure_history_value AS v"
            + " INNER JOIN measure_history_head AS h ON h.id = v.measureId"
            + " WHERE v.type = :type AND v.measureId = (SELECT v2.measureId FROM measure_history_value AS v2"
            + " INNER JOIN measure_history_head AS h2 ON h2.id = v2.measureId"
            + " WHERE h2.userId = :userId AND v2.type = :type ORDER BY h2.endTime DESC, h2.id DESC LIMIT 1)")
    List<LatestVitalSignValue> getLatestLogByType(String userId, String type);
}
