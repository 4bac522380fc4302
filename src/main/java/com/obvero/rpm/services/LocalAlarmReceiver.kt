/*
 * Schedules exact wake-up alarms for a user's local reminders and turns each fired alarm into a
 * local notification. checkAndSetupReminders loads the reminders and cancels every earlier alarm.
 * It then schedules each enabled reminder's occurrence for today, if still ahead, and for
 * tomorrow, skipping days that have no schedule or are muted. Each occurrence is first stored
 * through the pending request repository, and the stored record's id becomes both the
 * PendingIntent request code and the notification id. When the broadcast arrives, onReceive
 * removes that id's pending records dated today and then posts the notification.
 */
package com.obvero.rpm.services

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt fills the injected fields inside super.onReceive, so onReceive calls it before reading any
 * of them.
 */
@AndroidEntryPoint
class LocalAlarmReceiver @Inject constructor() : Hilt_LocalAlarmReceiver() {

    @Inject
    lateinit var appNotificationRepo: AppNotificationRepository
    @Inject
    lateinit var userAuth: UserAuth
    @Inject
    lateinit var localReminderRepository: LocalReminderRepository
    @Inject
    lateinit var alarmPendingRequestRepository: AlarmPendingRequestRepository

    companion object {
        const val TAG = "LocalAlarmReceiver"
        const val LOCAL_ALARM_ACTION = "obvero.dmp.localalarm.receiver"
        /**
         * While true, setStreamReminder also schedules tomorrow's occurrence, which keeps an alarm
         * queued even after today's time has passed.
         */
        private const val Flag_Alarm_Next_Day = true

        /**
         * Cancelling all previous alarms before scheduling means alarms for removed or disabled
         * reminders do not survive a rerun. A null or empty list completes after that cancel,
         * leaving no alarms set.
         */
        fun checkAndSetupReminders(
            context: Context,
            userId: String?,
            localReminderRepository: LocalReminderRepository,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ): Completable {
            Timber.tag("LDEV").i("checkAndSetupReminders LocalAlarmReceiver START")
            return localReminderRepository.getScheduleNext(userId, true)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // toSingleDefault passes the loaded reminder list on, but only once the cancel
                    // has completed.
                    alarmPendingRequestRepository.cancelAllPreviousAlarm(context)
                        .toSingleDefault(it)
                }
                .flatMapCompletable {
                    if(it.isNullOrEmpty()) {
                        return@flatMapCompletable Completable.complete()
                    }
                    // Every reminder's stream is subscribed at once. Failures in storing or arming
                    // are swallowed in newReminder, but an error from alreadySetup ends the whole
                    // returned Completable.
                    return@flatMapCompletable Observable.fromIterable(it)
                        .flatMapCompletable { setStreamReminder(it, context, alarmPendingRequestRepository) }
                }
        }

        /**
         * A null enable counts as disabled. Example: a reminder at 08:00 checked at 09:30 gets no
         * alarm today but one for 08:00 tomorrow, provided both days are scheduled and not muted.
         */
        private fun setStreamReminder(
            reminderItem: LocalReminderExtendRecord,
            context: Context,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ): Completable {
            if (reminderItem.enable != true) {
                return Completable.complete()
            }

            val todayDate = Calendar.getInstance()
            var streamAlarmToday = Completable.complete()
            var streamAlarmNextDay = Completable.complete()

            // Today's alarm is only set if its time has not passed yet
            if (reminderItem.hasScheduleOn(calendar = todayDate) &&
                reminderItem.isMuteOn(todayDate).not()
            ) {
                val alarmCalendar = reminderItem.relatedCalendar(nextDay = false)
                // The check applies only to today, because the next-day calendar always lies ahead
                // of the current time.
                if (alarmCalendar.after(todayDate)) {
                    Timber.tag("LDEV").i("newReminder for ${reminderItem.id} on Today")
                    streamAlarmToday = newReminder(context,alarmCalendar,reminderItem,alarmPendingRequestRepository)
                }
            }
            // Tomorrow is computed from a fresh Calendar plus one DATE, so month and year
            // rollovers are handled by Calendar.
            if (Flag_Alarm_Next_Day) {
                val nextDay = Calendar.getInstance().also {
                    it.add(Calendar.DATE, 1)
                }
                if ( reminderItem.hasScheduleOn(calendar = nextDay) &&
                    reminderItem.isMuteOn(calendar = nextDay).not()
                ) {
                    Timber.tag("LDEV").i("newReminder for ${reminderItem.id} on Next day")
                    streamAlarmNextDay =
                        newReminder(
                            context,
                            reminderItem.relatedCalendar(true),
                            reminderItem,
                            alarmPendingRequestRepository
                        )
                }
            }
            // Both Completables are already built here. Defer only delays subscribing to
            // tomorrow's, so tomorrow's alarm is set after today's has finished.
            return Single.just(1).flatMapCompletable {
                streamAlarmToday.andThen(Completable.defer{streamAlarmNextDay})
            }
        }

        /**
         * alreadySetup prevents a second record and alarm for the same reminder and time.
         * Otherwise the record is stored first, because its generated id is needed as the request
         * code. Errors in storing or arming are logged and turned into completion, so one failed
         * reminder does not stop the others.
         */
        private fun newReminder(
            context: Context,
            calendarSetup: Calendar,
            reminder: LocalReminderExtendRecord,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ): Completable {
            return alarmPendingRequestRepository.alreadySetup(reminder, calendarSetup)
                .flatMapCompletable { flagAlreadySetup ->
                    if(flagAlreadySetup) {
                        return@flatMapCompletable Completable.complete()
                    }
                    return@flatMapCompletable alarmPendingRequestRepository.storeNewRecord(
                        reminder,
                        calendarSetup
                    ).map { it.id }
                        .flatMapCompletable { idRequest ->
                            setupReminderIfNeed(
                                context,
                                calendarSetup = calendarSetup,
                                title = reminder.title ?: "Sample Reminder",
                                message = reminder.note,
                                idRequest = idRequest,
                                dmpIdRelated = reminder.dmpId
                            )
                        }
                        .doOnError {
                            Timber.tag("LDEV").i(it, "newReminder with error")
                        }
                        .onErrorComplete()
                }
        }

        /**
         * The alarm is armed synchronously. The returned Completable only signals completion and
         * does no further work.
         */
        private fun setupReminderIfNeed(
            context: Context,
            calendarSetup: Calendar,
            title: String,
            message: String?,
            idRequest: Long = 0L,
            dmpIdRelated: String? = null
        ): Completable {
            val timeAt = calendarSetup.timeInMillis
            // The reminder's dmpId travels in a nested bundle, and onReceive hands it to the
            // notification unchanged.
            val extras = Bundle().also {
                it.putString("notification_dmp_id", dmpIdRelated)
            }
            val intent = buildExpirationIntent(
                context = context,
                idRequest.toInt(),
                title = title,
                message = message,
                extras = extras
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // On M and later setExactAndAllowWhileIdle lets the alarm fire during Doze. Older
            // versions use setExact, which has no idle exemption.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeAt, intent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeAt, intent)
            }
            return Completable.complete()
        }

        /**
         * The request code equals idRequest, so rebuilding with the same id yields a PendingIntent
         * that matches the armed one. FLAG_UPDATE_CURRENT replaces its extras with the new ones.
         */
        fun buildExpirationIntent(context: Context, idRequest: Int, title : String? = null, message : String? = null, extras: Bundle? = null): PendingIntent {
            val intent = Intent(context, LocalAlarmReceiver::class.java)
            intent.action = LOCAL_ALARM_ACTION
            title?.let { intent.putExtra("notification_title", it) }
            message?.let{ intent.putExtra("notification_message", it) }
            intent.putExtra("notification_id", idRequest)
            extras?.let {
                intent.putExtra("notification_extra", it)
            }
            return PendingIntent.getBroadcast(
                context,
                idRequest,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }

    /**
     * The chain runs on an io thread and is not kept or disposed. Any error is absorbed by the
     * final onErrorComplete.
     */
    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored.
        if (intent.action != LOCAL_ALARM_ACTION)
            return

        // A missing or empty title falls back to the app name, and an empty message falls back to
        // the default reminder text below.
        val title = intent.getStringExtra("notification_title").let {
            if (it.isNullOrEmpty()) context.getString(R.string.app_name) else it
        }
        val message = intent.getStringExtra("notification_message").let {
            if (it.isNullOrEmpty()) context.getString(R.string.default_reminder_message) else it
        }
        // An intent without an id reads as 0.
        val idRequest = intent.getIntExtra("notification_id", 0).toLong()
        val extras = intent.getBundleExtra("notification_extra")

        // Drop today's pending requests for this id, then show the notification
        alarmPendingRequestRepository.getAlarmPendingRequestList(idRequest)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { it ->
                val todayDate = Calendar.getInstance()
                // Only records whose remindAt falls on today's calendar date are removed. A null
                // remindAt is treated as epoch 0, which never matches today, so such records are
                // kept.
                return@flatMapCompletable Observable.fromIterable(it)
                    .filter {
                        DateTimeHelper.isSameDate(
                            todayDate, DateTimeHelper.convertToCalendar(it.remindAt ?: 0L)
                        )
                    }
                    .onErrorComplete()
                    .flatMapCompletable { record ->
                        alarmPendingRequestRepository.cancelPendingRequest(context, record)
                        // For each record, this delete Completable is what the outer chain waits
                        // on.
                        alarmPendingRequestRepository.delete(record)
                    }.doOnComplete {
                        // The notification appears only after every matching record has been
                        // processed. An error before completion skips it, and the outer
                        // onErrorComplete hides the error.
                        AppNotificationService.setupLocalNotification(
                            context = context,
                            appNotificationRepo,
                            title,
                            message,
                            userAuth = userAuth,
                            notificationId = idRequest.toInt(),
                            optionalBundle = extras
                        )

                    }
            }.onErrorComplete()
            .subscribe()
    }
}
