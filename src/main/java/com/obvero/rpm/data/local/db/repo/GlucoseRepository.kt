/*
 * Stores glucose readings from a health device and reads them back through the DAO, keying each
 * query by the device hwid and a user id; writes and lookups return RxJava Singles, while the full
 * history is observed as LiveData.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.data.local.db.dao.GlucoseRecordDAO
import com.obvero.rpm.data.local.db.entity.GlucoseRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class GlucoseRepository @Inject constructor(
    private val mGlucoseRecordDAO: GlucoseRecordDAO,
    private val userAuth: UserAuth,
) {
    /**
     * device.userId must be non-null; the Single emits the built record instead of the DAO result,
     * with the insert on the io scheduler.
     */
    fun storeGlucoseRecord(device: HealthDevice, bloodGlucose: BloodGlucose): Single<GlucoseRecord> {
        val glucoseRecord = GlucoseRecord(device.hwid,
            device.userId!!,
            bloodGlucose)

        return mGlucoseRecordDAO.add(glucoseRecord)
            .subscribeOn(Schedulers.io())
            .map { glucoseRecord }
    }

    fun emptyDb() {
        mGlucoseRecordDAO.emptyDb()
    }

    fun isGlucoseStored(device: HealthDevice, bloodGlucose: BloodGlucose): Single<Boolean> {
        return mGlucoseRecordDAO.isExists(device.userId, device.hwid, bloodGlucose.effectiveTimeFrame!!.time)
    }

    fun getLastRecordTime(device: HealthDevice): Single<Long> {
        // Any DAO error becomes 0.
        return mGlucoseRecordDAO.getLastRecordTime(device.userId, device.hwid).onErrorReturnItem(0)
    }

    fun getAllGlucoseRecord(device: HealthDevice): LiveData<List<GlucoseRecord>> {
        // Uses the signed-in user's id, not device.userId.
        return mGlucoseRecordDAO.getAllGlucoseRecord(userAuth.userId(), device.hwid)
    }

}
