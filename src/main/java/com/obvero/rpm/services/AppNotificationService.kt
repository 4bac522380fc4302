/*
 * Posts the app's notifications on two channels. Reminders open MainActivity with their extras and
 * are saved to the signed-in user's history; the failing-measurement warning uses one fixed id.
 * Each post makes sure the channels exist and builds a PendingIntent keyed by the notification id.
 * A missing notification permission is logged rather than thrown.
 */
package com.obvero.rpm.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.AppNotification
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.activity.MainActivity

import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

/**
 * The app's own notifications: local reminders (also kept in the notification history) and the
 * warning that background measuring keeps failing.
 */
object AppNotificationService {
    const val LOCAL_CHANNEL_ID = "local_notification_channel"
    const val WORKER_CHANNEL_ID = "worker_status_channel"
    /**
     * Because the id is fixed, a repeated warning replaces the earlier one, and
     * clearWorkerFailedNotification removes it by the same id.
     */
    const val WORKER_FAILED_NOTIFICATION_ID = 0x7f0b01

    /** Creates the channels (Android O and later); creating an existing channel changes nothing. */
    fun createChannels(context: Context) {
        // NotificationChannel exists from Android O; older versions post without channels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(
                LOCAL_CHANNEL_ID,
                context.getString(R.string.helpers_channel_reminders),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                WORKER_CHANNEL_ID,
                context.getString(R.string.helpers_channel_worker),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    fun cancelNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    fun clearWorkerFailedNotification(context: Context) {
        cancelNotification(context, WORKER_FAILED_NOTIFICATION_ID)
    }

    fun showWorkerFailedNotification(context: Context, title: String, message: String) {
        notify(context, WORKER_CHANNEL_ID, WORKER_FAILED_NOTIFICATION_ID, title, message, null)
    }

    /**
     * Shows a reminder under [notificationId] (tapping it opens the app with [optionalBundle]) and
     * adds it to the signed-in user's notification history.
     */
    fun setupLocalNotification(
        context: Context,
        appNotificationRepo: AppNotificationRepository,
        title: String,
        message: String?,
        userAuth: UserAuth,
        notificationId: Int,
        optionalBundle: Bundle?
    ) {
        notify(context, LOCAL_CHANNEL_ID, notificationId, title, message, optionalBundle)
        // The notification is shown even when signed out; only storing it in the history needs a
        // user id.
        if (!userAuth.isUserLogin()) return
        // Stored on the IO scheduler and not awaited; a failed insert is only logged.
        appNotificationRepo.insert(AppNotification(userId = userAuth.userId(), title = title, message = message))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Timber.e(it, "cannot store notification %d", notificationId) })
    }

    private fun notify(
        context: Context,
        channelId: String,
        id: Int,
        title: String,
        message: String?,
        extras: Bundle?
    ) {
        // Channels are ensured before each post, which changes nothing when they exist, so notify
        // does not depend on start-up order.
        createChannels(context)
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
            // reuses a running MainActivity and finishes the activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            extras?.let { putExtras(it) }
        }
        // The id is also the request code, so each notification id has its own PendingIntent, and
        // UPDATE_CURRENT replaces its extras when the id is reused.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_helpers_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Posting throws SecurityException when the notification permission is missing; it is
        // logged and the notification is dropped.
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
            Timber.w(e, "notification permission not granted")
        }
    }
}
