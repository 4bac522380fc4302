/*
 * Keeps DmpRecord rows, each wrapping a DmpSetting, and derives two in-memory views from them.
 * Both getAllDevice and getScheduleNext load every DMP of a user through getAllDmp on the io
 * scheduler and then transform the list. getAllDevice returns an empty list at once, without
 * touching the database, when DeviceHelper reports no DMP support. The remaining methods pass
 * straight through to the DAO.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData

import com.obvero.rpm.data.api.response.DmpDevice
import com.obvero.rpm.data.api.response.DmpSetting
import com.obvero.rpm.data.local.db.dao.DmpUserRecordDAO
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.helper.DeviceHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class DmpUserRepository @Inject constructor(
    private val dao: DmpUserRecordDAO
) {
    fun storeRecord(dmpSetting: DmpSetting): Single<DmpRecord> {
        val newRecord = DmpRecord(dmpSetting)
        return dao.add(newRecord).map {
            return@map newRecord
        }
    }

    fun update(dmpConfig: DmpRecord): Completable {
        return dao.update(dmpConfig)
    }

    fun emptyDb(): Completable {
        return dao.emptyDb()
    }

    /**
     * The check keys on patient id, DMP id and version, so a new version of an already stored DMP
     * counts as not stored.
     */
    fun isStored(dmpSetting: DmpSetting): Single<Boolean> {
        return dao.isExists(dmpSetting.patientId, dmpSetting.dmpId, dmpSetting.version)
    }

    fun storeLastSetupAlarm(userId: String?, dmpId: String?, time: Long?): Completable {
        return dao.setLastSetupAlarm(userId, dmpId, time)
    }

    fun getAllDmp(userId: String?): Single<List<DmpRecord>> {
        return dao.getAllDmp(userId)
    }

    fun getAllDmpLive(userId: String?): LiveData<List<DmpRecord>> {
        return dao.getAllDmpLive(userId)
    }

    fun getAllDevice(userId: String?): Single<List<DmpDevice>> {
        if (!DeviceHelper.isSupportDMP()) {
            return Single.just(emptyList())
        }
        return getAllDmp(userId).subscribeOn(Schedulers.io())
            .map { dmps ->
                return@map buildDeviceList(dmps)
            }
    }

    /**
     * Models are de-duplicated only within one DMP, because the models list is rebuilt per record,
     * and devices with a null model are dropped. For example, DMP A listing m1, m1, m2 and DMP B
     * listing m1 give m1, m2, m1.
     */
    private fun buildDeviceList(dmps: List<DmpRecord>): List<DmpDevice> {
        val devices = arrayListOf<DmpDevice>()
        dmps.forEach{
            val itemDevices = it.dmpSetting?.devices ?: arrayListOf()
            val models = arrayListOf<String>()
            itemDevices.forEach { device ->
                if (device.model != null && !models.contains(device.model)) {
                    models.add(device.model!!)
                    devices.add(device)
                }
            }
        }
        return devices
    }

    fun getId(userId: String?, dmpId: String?): Single<Long> {
        return dao.getId(userId, dmpId)
    }

    // collect the local reminder records of all active DMPs
    fun getScheduleNext(userId: String?): Single<ArrayList<LocalReminderExtendRecord>> {
        return getAllDmp(userId).subscribeOn(Schedulers.io())
            .map { dmps ->
                return@map buildScheduleNext(dmps)
            }
    }

    /**
     * Inactive DMPs and those without reminders are skipped. Each reminder can expand into several
     * records, each tagged with the DMP id and the template alias, which is null when the template
     * is missing.
     */
    private fun buildScheduleNext(dmps: List<DmpRecord>): ArrayList<LocalReminderExtendRecord> {
        val results = arrayListOf<LocalReminderExtendRecord>()
        dmps.filter { it.isActive }
            .filter { !it.dmpSetting?.reminders.isNullOrEmpty() }
            .forEach { dmp ->
                dmp.dmpSetting?.reminders
                    ?.forEach { reminder ->
                        results.addAll(reminder.toLocalReminderExtendRecord(dmp.dmpId, dmp.dmpSetting?.dmpTemplate?.alias))
                    }
            }
        return results
    }

    fun isUserDmpExistLive(userId: String?): LiveData<Boolean> {
        return dao.isExistsDataLive(userId)
    }

}
