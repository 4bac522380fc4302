/*
 * Stores and reads vital-sign measurements and the health devices they come from, through a device
 * DAO and a measurement-history DAO. A measurement is written as one head row whose generated id
 * keys the value rows written after it, and every write emits that id. Stored histories are read
 * back by sync state or by user and hardware id and converted into patient logs. Rx methods return
 * Singles with no scheduler set here, while the suspend methods move their DAO call onto the IO
 * dispatcher.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.adapter.PatientLogAdapter
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.models.SyncStatus
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class VitalSignMeasureRepository @Inject constructor(
    private val mHeathDeviceDao: HealthDeviceDAO,
    private val userAuth: UserAuth,
    private val historyDAO: MeasurementHistoryDAO,
) {
    fun getActiveBand(band: String?, active: String?): Single<HealthDevice> {
        // The user id comes from the signed-in user, not from the caller.
        return mHeathDeviceDao.getActiveBand(userAuth.userId(), band, active)
    }


    /**
     * The head must be inserted first because the value rows need its generated measureId; the
     * Single emits that id only after the value insert completes, so a failure in either insert
     * fails the whole Single.
     */
    fun addMeasureRecord(log: PatientLog, syncStatus: SyncStatus = SyncStatus.PENDING): Single<Long> {
        val head = PatientLogAdapter.headFromPatientLog(log)
        head.syncStatus = syncStatus

        return historyDAO.addMeasureHistoryHead(head).flatMap { measureId ->
            val values = PatientLogAdapter.valuesFromPatientLog(
                log, measureId
            )
            historyDAO.addMeasureHistoryValues(*values.toTypedArray())
                .toSingleDefault(measureId)
        }
    }

    /**
     * A pending log is stored as PENDING and any other as SYNCED; `log!!` throws if the log is
     * null.
     */
    fun addMeasureRecord(localPatientLog: LocalPatientLog): Single<Long> {
        val status =
            if (localPatientLog.syncPending) SyncStatus.PENDING else SyncStatus.SYNCED

        // After the record is saved, the device matching hwId gets its updatedAt set to the
        // current time, while the emitted value stays the measure id.
        return addMeasureRecord(localPatientLog.log!!, status).flatMap { id ->
            mHeathDeviceDao.updateUpdatedAt(
                localPatientLog.hwId,
                Date().time
            ).map { id }
        }
    }

    fun getUnSyncLogs(): Single<List<LocalPatientLog>> {
        // fromCallable defers the DAO query until subscription, so it runs on whichever scheduler
        // the subscriber chooses.
        return Single.fromCallable { historyDAO.loadUnSyncedLogs() }
            .map { histories ->
                // Convert stored histories into patient logs
                PatientLogAdapter.convertToPatientLogs(histories)
            }
    }

    fun updateSyncStatus(id: Long): Single<Int> {
        // Only the history with this id is marked SYNCED, using the status's stored code.
        return historyDAO.updateSyncStatus(id, SyncStatus.SYNCED.code)
    }

    fun getDeviceById(hwid: String?): LiveData<HealthDevice> =
        mHeathDeviceDao.getDeviceById(hwid)

    /**
     * Returns null when no device matches the id.
     */
    suspend fun getDeviceByIdSync(hwid: String?): HealthDevice? {
        return withContext(Dispatchers.IO) {
            mHeathDeviceDao.getDeviceByIdAwaitAsync(hwid)
        }
    }

    fun updateUpdatedAt(hwIdentifier: Long?, time: Long): Single<Int> {
        return mHeathDeviceDao.updateUpdatedAt(hwIdentifier, time)
    }

    fun updateLastSync(hwid: String, time: Long): Single<Int> {
        return mHeathDeviceDao.updateLastSync(hwid, time)
    }

    fun getAllPatientLogByUserIdAndHardwareId(
        userId: String,
        hwid: Long,
    ): Single<List<LocalPatientLog>> {

        // Unlike getActiveBand, the user id here is supplied by the caller.
        return Single.fromCallable { historyDAO.getPatientLogsByHwid(userId, hwid) }
            .map { histories ->
                // Convert stored histories into patient logs
                return@map PatientLogAdapter.convertToPatientLogs(histories)
            }
    }

    suspend fun updateAskToSyncOldData(hwid: String?, answer: Int): Int {
        return withContext(Dispatchers.IO) {
            mHeathDeviceDao.updateAskToSyncOldData(hwid, answer)
        }
    }
}
