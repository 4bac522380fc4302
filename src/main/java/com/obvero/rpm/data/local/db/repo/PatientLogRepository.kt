/*
 * Reads the current user's measurement history, always passing userAuth.userId() to the DAO.
 * latestPatientLogBPM runs a blocking DAO query on the IO dispatcher and assembles one blood
 * pressure reading from the systolic and diastolic rows. The other methods map DAO rows to patient
 * logs through PatientLogAdapter.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.rpm.data.local.db.adapter.PatientLogAdapter
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PatientLogRepository @Inject constructor(
    private val historyDAO: MeasurementHistoryDAO,
    val userAuth: UserAuth
) {
    suspend fun latestPatientLogBPM(): BloodPressureHistoryRecord? {
        return withContext(Dispatchers.IO) {
            val bmpRawData =
                historyDAO.getLatestLogByType(userAuth.userId(), VSCapability.BLOOD_PRESSURE.value)

            // Rows are split by attribute. The method returns null if either attribute group is
            // missing, if either first value has no intValue, or if the diastolic row has no
            // device model.
            val groupByAttribute = bmpRawData.groupBy { it.attribute }

            val systolic =
                groupByAttribute[VSCapability.SYSTOLIC_BLOOD_PRESSURE.value] ?: return@withContext null

            val diastolic = groupByAttribute[VSCapability.DIASTOLIC_BLOOD_PRESSURE.value] ?: return@withContext null

            val systolicRecordValue = systolic.first().value
            val diastolicRecordValue = diastolic.first().value

            val systolicValue: Int = systolicRecordValue.intValue ?: return@withContext null
            val diastolicValue: Int = diastolicRecordValue.intValue ?: return@withContext null

            // The end time and device model are both taken from the first diastolic row.
            BloodPressureHistoryRecord(
                systolicValue,
                diastolicValue,
                diastolicRecordValue.endTime,
                groupByAttribute[VSCapability.DIASTOLIC_BLOOD_PRESSURE.value]?.first()?.deviceModel
                    ?: return@withContext null
            )
        }
    }

    fun getPatientLogBy(sessionIds: List<Long>?): Single<List<LocalPatientLog>> {
        // A null sessionIds throws NullPointerException here instead of being treated as empty.
        return historyDAO.getLogBy(userAuth.userId(), sessionIds!!)
            .map { PatientLogAdapter.convertToPatientLogs(it) }
    }

    fun getLatestLogByDeviceStream(
        hwids: List<Long>,
        gapDuration: Long?
    ): Single<List<LocalPatientLog>> {
        // The cutoff is the current time minus gapDuration, so a 60000 ms gap gives a cutoff one
        // minute ago, and a null gap gives a cutoff of now.
        val gapTime = System.currentTimeMillis() - (gapDuration ?: 0L)
        return historyDAO.getLatestLogByDeviceStream(userAuth.userId(), hwids, gapTime)
            .map { PatientLogAdapter.convertToPatientLogs(it) }
    }

}
