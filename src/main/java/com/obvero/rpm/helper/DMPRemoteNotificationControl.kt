/*
 * Rebuilds the DMP reminders for one user as a single cold Completable. It fetches the next
 * scheduled reminder records and passes their dmpIds to the reminder repository's clear call. It
 * then stores each record, stamps the time its alarm was set up, and starts the one-time alarm
 * worker. Clearing runs before any record is stored, and the worker starts only after every record
 * has been handled.
 */
package com.obvero.rpm.helper

import android.content.Context
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.worker.LocalAlarmWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

class DMPRemoteNotificationControl(
    private val context: Context,
    private val dmpUserRepository: DmpUserRepository,
    private val localReminderRepo: LocalReminderRepository,
    private val userId: String?
) {
    /**
     * getScheduleNext runs on the io scheduler. Any error along the chain ends it before
     * startAlarmSetup, and defer keeps that step from running until the record steps complete.
     */
    private fun checkAndSetupReminders(): Completable =
        dmpUserRepository.getScheduleNext(userId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                clearDmpReminderIdsAndPass(it)
            }
            .flatMapCompletable { setupEachRecord(it) }
            .andThen(Completable.defer { startAlarmSetup() })

    /**
     * Records whose dmpId is null still go on to setupEachRecord but add no id. The unchanged list
     * is emitted once the clear call completes.
     */
    private fun clearDmpReminderIdsAndPass(list: ArrayList<LocalReminderExtendRecord>): SingleSource<ArrayList<LocalReminderExtendRecord>> {
        val ids = arrayListOf<String>()
        list.forEach {
            if(it.dmpId != null)
                ids.add(it.dmpId!!)
        }
        return localReminderRepo.clearDmpReminderKeepIds(ids).toSingleDefault(list)
    }

    /**
     * flatMapCompletable does not wait for one record before starting the next, so records finish
     * in no set order and the first failure fails the whole step.
     */
    private fun setupEachRecord(list: ArrayList<LocalReminderExtendRecord>): Completable =
        Observable.fromIterable(list).flatMapCompletable { storeAndSetup(it) }

    private fun storeAndSetup(localReminderExtRecord: LocalReminderExtendRecord): Completable =
        localReminderRepo.storeRecord(localReminderExtRecord).flatMapCompletable {
            storeLastSetupAlarm(it)
        }

    /**
     * The stamp is the wall-clock time in milliseconds at the moment storeRecord emits.
     */
    private fun storeLastSetupAlarm(localReminderExtRecord: LocalReminderExtendRecord): Completable =
        dmpUserRepository.storeLastSetupAlarm(userId, localReminderExtRecord.dmpId, Calendar.getInstance().timeInMillis)

    private fun startAlarmSetup(): Completable {
        LocalAlarmWorker.startOneTimeSetup(context)
        return Completable.complete()
    }

    companion object {
        fun prepareDmpReminderIfNeed(
            context: Context,
            dmpUserRepository: DmpUserRepository,
            localReminderRepo: LocalReminderRepository,
            userId: String?
        ): Completable =
            DMPRemoteNotificationControl(context, dmpUserRepository, localReminderRepo, userId).checkAndSetupReminders()
    }
}
