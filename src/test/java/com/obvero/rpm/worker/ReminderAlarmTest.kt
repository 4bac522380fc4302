package com.obvero.rpm.worker

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.services.LocalAlarmReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * A reminder the app holds (here an appointment pulled in by the polling) gets an exact
 * alarm from LocalAlarmWorker; when the alarm goes off, LocalAlarmReceiver shows it as a
 * notification and keeps it in the notification history.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    @Test
    fun appointmentAlarmFiresAsANotification() {
        val app = App.self()
        val ann = AppBackend.backend.user("ann")!!
        // One day ahead, so the alarm lies in the future when it is scheduled.
        val at = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        // Formatted in UTC without zone or milliseconds, which is the form the schedule's
        // startTime is given in.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(at.time)
        AppBackend.backend.setSchedules(ann, JsonArray(), JsonParser.parseString(
            """[{"_id":"visit-3","title":"Eye check","note":"At the north clinic","startTime":"$start"}]"""
        ).asJsonArray)
        AppRun.freshWorkManager()
        AppBackend.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        DmpPollingWorker.setupPollingFetchDmp(app)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Only alarms whose PendingIntent carries LOCAL_ALARM_ACTION count; any other alarms on
        // the shadow are ignored.
        fun reminderAlarms() = alarms.scheduledAlarms.filter {
            it.operation != null && shadowOf(it.operation).savedIntent.action == LocalAlarmReceiver.LOCAL_ALARM_ACTION
        }
        waitFor("the appointment's alarm") { reminderAlarms().isNotEmpty() }
        val alarm = reminderAlarms().single()
        // The start string drops milliseconds, so the trigger time is checked to within a minute.
        assertTrue(Math.abs(at.timeInMillis - alarm.triggerAtMs) < 60_000)
        assertEquals(1, rows("SELECT * FROM alarm_pending_request").size)

        // Sending the PendingIntent delivers it to LocalAlarmReceiver now, instead of at
        // triggerAtMs.
        alarm.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the reminder's notification") {
            notifications.allNotifications.any { shadowOf(it).contentText == "At the north clinic" }
        }
        assertEquals("Eye check", shadowOf(notifications.allNotifications.first { shadowOf(it).contentText == "At the north clinic" }).contentTitle)
        waitFor("the notification history") { rows("SELECT * FROM app_notification WHERE title = ?", "Eye check").size == 1 }
        // The trigger time is still ahead, so the notification came from the manual send.
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
    }
}
