/*
 * Stores and reads versioned risk range records through the DAO. Inserts, old-version drops and
 * version checks are subscribed on the io scheduler, and per-vital ranges are returned as
 * LiveData.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.rpm.data.local.db.dao.RiskRangeRecordDAO
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class RiskRangeRepository @Inject constructor(
    var riskRangeRecordDAO: RiskRangeRecordDAO,
    var userAuth: UserAuth
) {

    fun storeRecord(record: RiskRangeRecord): Single<RiskRangeRecord> {
        // The DAO's insert result is discarded, and the stream emits the record that was passed
        // in.
        return riskRangeRecordDAO.add(record).subscribeOn(Schedulers.io())
            .map { return@map record }
    }

    /**
     * keepVersion is passed straight to the DAO, which decides which rows count as old.
     */
    fun dropOldDb(keepVersion: String?): Completable {
        return riskRangeRecordDAO.dropOldData(keepVersion).subscribeOn(Schedulers.io())
    }

    fun checkExistedVersion(version: String): Single<Boolean> {
        return riskRangeRecordDAO.checkExistedVersion(version).subscribeOn(Schedulers.io())
    }

    fun getVitalRiskRange(vitalSign: String): LiveData<List<RiskRangeRecord>> {
        return riskRangeRecordDAO.getVitalRiskRange(vitalSign)
    }
}
