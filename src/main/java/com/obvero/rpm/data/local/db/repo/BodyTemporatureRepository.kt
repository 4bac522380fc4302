/*
 * Stores and queries body temperature readings per device. storeRecord, isStored and
 * getLastRecordTime key rows by the device's own userId and hwid. getAllRecord instead uses the
 * signed-in user's id, so it only sees rows stored for devices whose userId matches that user.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData

import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.data.local.db.dao.BodyTemperatureRecordDAO
import com.obvero.rpm.data.local.db.entity.BodyTemperatureRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.helper.UserAuth

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BodyTemporatureRepository @Inject constructor(
    private val dao: BodyTemperatureRecordDAO,
    private val userAuth: UserAuth
) {
    fun storeRecord(device: HealthDevice, data: BodyTemperature): Single<BodyTemperatureRecord> {
        // device.userId!! throws before any Single exists when the device has no user.
        val newRecord = BodyTemperatureRecord(
            device.hwid,
            device.userId!!,
            data
        )

        // The DAO's insert result is discarded, and callers receive the record built here.
        return dao.add(newRecord).map {
            return@map newRecord
        }
    }

    fun emptyDb() {
        dao.emptyDb()
    }

    fun isStored(device: HealthDevice, data: BodyTemperature): Single<Boolean> {
        // effectiveTimeFrame must be non-null; otherwise this throws synchronously rather than
        // through the Single.
        val timeData = data.effectiveTimeFrame!!.time
        return dao.isExists(device.userId, device.hwid, timeData).map {
            Timber.i("isStored time = $timeData, isExisted = $it")
            return@map it
        }
    }

    fun getLastRecordTime(device: HealthDevice): Single<Long> {
        // Any error from the query becomes 0L, so callers cannot tell a failure from a stored time
        // of 0.
        return dao.getLastRecordTime(device.userId, device.hwid).onErrorReturnItem(0L)
    }

    fun getAllRecord(device: HealthDevice): LiveData<List<BodyTemperatureRecord>> {
        return dao.getAllRecord(userAuth.userId(), device.hwid)
    }
}
