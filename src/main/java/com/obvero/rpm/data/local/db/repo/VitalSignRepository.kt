/*
 * Saves, cleans up and looks up vital-sign range records keyed by device model and data version.
 * The Rx methods subscribe on the io scheduler, and the suspend lookups run on the IO dispatcher.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.rpm.data.local.db.dao.VitalSignRangeDAO
import com.obvero.rpm.data.local.db.entity.VitalSignRangeRecord
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VitalSignRepository @Inject constructor(
    var vitalSign: VitalSignRangeDAO,
    var userAuth: UserAuth
) {
    fun storeRecord(record: VitalSignRangeRecord): Single<VitalSignRangeRecord?> {
        // The emitted value is always the passed-in record, whatever the DAO's insert returns.
        return vitalSign.add(record).subscribeOn(Schedulers.io()).map { record }
    }

    /**
     * The DAO decides which rows count as old relative to keepVersion.
     */
    fun dropOldDb(keepVersion: String?): Completable {
        return vitalSign.dropOldData(keepVersion).subscribeOn(Schedulers.io())
    }

    fun checkExistedVersion(version: String): Single<Boolean?> {
        return vitalSign.checkExistedVersion(version).subscribeOn(Schedulers.io())
    }

    suspend fun getVitalRiskRangeWithFallback(
        model: String?,
        byodModel: String? = "byod"
    ): VitalSignRangeRecord? {
        return withContext(Dispatchers.IO) {
            // A null result for the model triggers a second query with byodModel, so with the
            // default an unknown model gets the "byod" ranges; null comes back only when both
            // lookups find nothing.
            vitalSign.getVitalSignRangeByModel(model) ?: vitalSign.getVitalSignRangeByModel(
                byodModel
            )
        }
    }

    suspend fun getVitalRiskRange(model: String?): VitalSignRangeRecord? {
        return withContext(Dispatchers.IO) {
            // No fallback here, so an unknown model yields null.
            vitalSign.getVitalSignRangeByModel(model)
        }
    }
}
