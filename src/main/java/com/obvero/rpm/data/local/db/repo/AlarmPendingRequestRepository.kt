/*
 * Tracks scheduled reminder alarms as rows scoped to the signed-in user, and tears them down. Each
 * row's generated id serves as the key for both its alarm PendingIntent and its notification.
 * storeNewRecord inserts a row and reads it back, so the caller gets that id. alreadySetup lets a
 * caller skip a second row for the same reminder and date. cancelAllPreviousAlarm reads every row
 * of the user and cancels each one through cancelPendingRequest. It then empties the table,
 * resetting the id sequence only when the largest id was high enough.
 */
package com.obvero.rpm.data.local.db.repo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

import com.obvero.rpm.data.local.db.dao.AlarmPendingRequestDAO
import com.obvero.rpm.data.local.db.entity.AlarmPendingRequest
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.services.LocalAlarmReceiver

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

class AlarmPendingRequestRepository @Inject constructor(
    private val dao: AlarmPendingRequestDAO,
    private val userAuth: UserAuth
){
    /**
     * Matching goes through DateTimeHelper.convertToDateString, so two rows whose times format to
     * the same string count as one setup, and a null remindAt is formatted as 0L. An empty list
     * yields false.
     */
    fun alreadySetup(reminder: LocalReminderExtendRecord, calendarSetup: Calendar): Single<Boolean> {
        return dao.getPendingRequestOfReminder(userAuth.userId(), reminder.id).map {
            var alreadySetup = false
            for (e: AlarmPendingRequest in it) {
                if (DateTimeHelper.convertToDateString(e.remindAt ?: 0L) == DateTimeHelper.convertToDateString(calendarSetup)) {
                    alreadySetup = true
                    break
                }
            }
            alreadySetup
        }
    }

    /**
     * The insert returns the new row id, and the row is re-read by that id so the Single carries
     * the stored record with its generated id, which cancelPendingRequest later uses.
     */
    fun storeNewRecord(reminder: LocalReminderExtendRecord, calendarSetup: Calendar): Single<AlarmPendingRequest> {
        val newRecord = AlarmPendingRequest(userAuth.userId(), reminder.id)
        newRecord.remindAt = calendarSetup.timeInMillis
        return dao.add(newRecord).flatMap {
            dao.getAlarmPendingRequest(userAuth.userId(), it)
        }
    }

    fun emptyDb(isResetSequence: Boolean): Completable {
        // andThen subscribes to the deferred part only after the delete completes, so
        // resetSequence never runs on a table that still has rows.
        return dao.emptyDb().andThen( Completable.defer {
            if (isResetSequence) {
                dao.resetSequence()
            } else {
                Completable.complete()
            }
        })
    }

    private fun getAlarmPendingRequests(): Single<List<AlarmPendingRequest>> {
        return dao.getAlarmPendingRequests(userAuth.userId())
    }

    /**
     * If the looked-up row belongs to a reminder, the result is every row of that reminder for the
     * user. Otherwise it is a one-element list holding only that row.
     */
    fun getAlarmPendingRequestList(requestId: Long): Single<List<AlarmPendingRequest>> {
        return dao.getAlarmPendingRequest(userAuth.userId(), requestId).flatMap {
            if (it.localReminderId != null) {
                dao.getPendingRequestOfReminder(userAuth.userId(), it.localReminderId!!)
            } else {
                Single.just(listOf(it))
            }
        }
    }

    fun delete(record: AlarmPendingRequest): Completable {
        return dao.delete(record)
    }

    fun cancelAllPreviousAlarm(context: Context): Completable {
        Timber.tag("LDEV").i("cancelAllPreviousAlarm Start")
        return getAlarmPendingRequests().subscribeOn(Schedulers.io())
            .flatMap {
                // The cancel runs as a side effect when each item is mapped. The Single only
                // forwards the id so that the largest id can be found.
                Observable.fromIterable(it).flatMapSingle { pendingRequest ->
                    cancelPendingRequest(context, pendingRequest)
                    Single.just(pendingRequest.id)
                }.toList().map { idList ->
                    if (idList.isEmpty()) {
                        0L
                    } else {
                        idList.max()
                    }
                }
            }
            .flatMapCompletable {
                Timber.tag("LDEV").i("cancelAllPreviousAlarm lastId = $it")
                // reset the id sequence once the last id reaches 996
                emptyDb(it >= 996L)
            }
    }

    // cancel the local alarm and the notification of a pending request
    fun cancelPendingRequest(context: Context, pendingItem: AlarmPendingRequest) {
        val alarmManager: AlarmManager = (context.getSystemService(Context.ALARM_SERVICE) as (AlarmManager))
        val pendingIntent: PendingIntent = LocalAlarmReceiver.buildExpirationIntent(context, pendingItem.id.toInt())
        alarmManager.cancel(pendingIntent)
        AppNotificationService.cancelNotification(context, pendingItem.id.toInt())
    }
}
