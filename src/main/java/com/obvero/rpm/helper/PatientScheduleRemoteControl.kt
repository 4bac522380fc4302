/*
 * Keeps the local reminder schedule rules in step with the server, using a schedule version saved
 * in SharedPrefs under "_current_schedule_version". The companion's doFetchSchedule builds an
 * instance and returns its Completable. That Completable sends the saved version and passes the
 * reply to fetchScheduleRuleDataIfNeed. It saves the cloud version only when that call succeeds,
 * and then starts LocalAlarmWorker's one-time setup. A sync calls clearScheduleRule with the
 * fetched rule ids, stores each fetched rule with the user id and cloud version, and may post a
 * notification. clearWhenLogout removes the saved version and calls clearScheduleRule with an
 * empty id list.
 */
package com.obvero.rpm.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.PatientSchedulerVersionInfo
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.worker.LocalAlarmWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Fields are fixed at construction. userId may be null and is passed unchanged to the rule store
 * and count calls.
 */
class PatientScheduleRemoteControl(
    private val context: Context,
    private val localReminderRepo: LocalReminderRepository,
    private val userId: String?,
    private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
    private val sharedPref: SharedPrefs
) {

    companion object {
        const val TAG = "PatientSchedule"
        /**
         * The saved version is read when this is called, not when the returned Completable is
         * subscribed.
         */
        fun doFetchSchedule(
            context: Context,
            localReminderRepo: LocalReminderRepository,
            userId: String?,
            remotePatientScheduleRepository: RemotePatientScheduleRepository,
            sharedPref: SharedPrefs,
            shouldShowNewsChanged: Boolean = true
        ) = PatientScheduleRemoteControl(
            context,
            localReminderRepo,
            userId,
            remotePatientScheduleRepository,
            sharedPref
        ).doFetchSchedule(shouldShowNewsChanged )

        /**
         * Removing the key makes the next fetch send the default "NaN". The clear runs on the
         * computation scheduler, and this method returns without waiting for it.
         */
        fun clearWhenLogout(sharedPref: SharedPrefs, localReminderRepo: LocalReminderRepository) {
            sharedPref.remove("_current_schedule_version")
            localReminderRepo.clearScheduleRule(arrayListOf())
                .subscribeOn(Schedulers.computation())
                .subscribe()
        }
    }


    private fun doFetchSchedule(shouldShowNewsChanged: Boolean = true): Completable {
        Timber.tag("LDEV").i("doFetchSchedule START")

        val localVer = sharedPref.getString("_current_schedule_version", "NaN")
        return remotePatientScheduleRepository.patientScheduleVersion(localVer)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Rule-sync errors are passed on, so the version is stored only when the rules
                // were saved or no update was needed.
                fetchScheduleRuleDataIfNeed(it, shouldShowNewsChanged).map { _ -> it }
            }.doOnSuccess{
                // cloudVersion must be non-null. If it is null, the !! throws, onErrorComplete
                // swallows the error and the saved version stays unchanged.
                sharedPref.put("_current_schedule_version", it.cloudVersion!!)
            }.ignoreElement()
            .onErrorComplete()
            .andThen(Completable.defer {
                LocalAlarmWorker.startOneTimeSetup(context)
                Completable.complete()
            })
    }

    /**
     * This method does not save the version; doFetchSchedule does that after it succeeds.
     */
    fun fetchScheduleRuleDataIfNeed(
        verInfo: PatientSchedulerVersionInfo,
        shouldShowNewsChanged: Boolean = true
    ): Single<Boolean>{
        Timber.tag("LDEV").i("fetchScheduleRuleDataIfNeed START verInfo=$verInfo")
        // A null forkUpdate counts as no update. The result is false only in that case; a
        // completed sync yields true and other errors are passed on.
        return Single.just(verInfo.forkUpdate == true)
            .subscribeOn(Schedulers.io())
            .flatMap { shouldUpdate ->
                Timber.tag("LDEV").i("fetchScheduleRuleDataIfNeed shouldUpdate = $shouldUpdate")
                // No remote or local rule call is made when no update is flagged.
                if(!shouldUpdate) return@flatMap Single.just(false)

                // Rules without an id are left out of the clear call, but they are still stored
                // below.
                remotePatientScheduleRepository.getPatientScheduleRules()
                .subscribeOn(Schedulers.io())
                .flatMap { ruleRecordList ->
                    localReminderRepo.clearScheduleRule(ruleRecordList.mapNotNull { it.id })
                        .toSingleDefault(ruleRecordList)
                }.flatMap {
                    // The stores may overlap and need not finish in list order. lastOrError waits
                    // for all of them and fails with NoSuchElementException when the list is
                    // empty.
                    Observable.fromIterable(it)
                        .flatMapSingle { rule ->
                            localReminderRepo.storeScheduleRuleRecord(
                                rule,
                                userId,
                                verInfo.cloudVersion
                            )
                        }.lastOrError()
                }.flatMap { _ ->
                    localReminderRepo.getScheduleRuleNextCount(userId)
                        .map {
                            // Example: a count of 3 with the flag true posts the notification,
                            // while a count of 0 or a false flag posts nothing. If
                            // fireNotification throws, the error fails the sync.
                            if(it > 0 && shouldShowNewsChanged) {
                                Timber.tag("LDEV").i("fireNotification verInfo=$verInfo")
                                fireNotification(
                                    context,
                                    context.getString(R.string.appointment_reminder_has_updated)
                                )
                            }
                            it
                        }
                }.map {
                    true
                }.onErrorResumeNext { e ->
                    Timber.tag("LDEV").e(e, "fetchScheduleRuleDataIfNeed error ${e.message}")
                    // An empty rule list reaches here through lastOrError. Its local rules were
                    // already cleared, and the sync still counts as done.
                    if (e is NoSuchElementException) Single.just(true) else Single.error<Boolean>(e)
                }
            }
    }

    private fun fireNotification(context: Context, msg: String) {
        // Tapping the notification opens MainActivity with the extra feature=reminder, with its
        // declared parent stack behind it.
        val resultIntent = Intent(context, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("feature", "reminder")
        resultIntent.putExtras(bundle)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)

        // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_UPDATE_CURRENT alone.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // 997 serves as both the request code and the notification id, so each new notification
        // and its intent replace the previous ones.
        val resultPendingIntent =
            stackBuilder.getPendingIntent(997, pendingIntentFlag)

        val notificationManager = NotificationManagerCompat.from(context)
        val channelId = "_new_reminder_channel"

        // Channels exist from API 26. Creating a channel whose id is already registered does not
        // change its importance or its vibration and light settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(channelId, channelId, importance).apply {
                    enableVibration(true)
                    enableLights(true)
                    setShowBadge(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(msg)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primaryColor))
            .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)
            .setContentIntent(resultPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        try {
            // Hide old notification and show new notification.
            notificationManager.cancel(997)
            notificationManager.notify(997, builder)
        } catch (e: Exception) {
            // The retry repeats the same cancel and notify once. If it throws again, the exception
            // leaves this method.
            notificationManager.cancel(997)
            notificationManager.notify(997, builder)
        }
    }
}
