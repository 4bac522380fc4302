/*
 * Drives the app's reminder screens end to end under Robolectric. Each test starts on the
 * scheduler, which is reached only after the home's alarm work has finished, and works through the
 * create screen's data binding. Saved reminders are checked in the local_reminder_extend_record
 * table through AppRun.rows. The alarm path is checked by finding the reminder's PendingIntent
 * among the shadow AlarmManager's alarms, sending it, and waiting for the notification and its
 * history row. The helpers depend on order: createScreen needs the scheduler on screen, and
 * saveAndReturn returns only once the scheduler is back on top.
 */
package com.obvero.rpm.ui.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import androidx.databinding.DataBindingUtil
import com.obvero.rpm.App
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.idle
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.shownFragment
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentReminderAdvanceBinding
import com.obvero.rpm.databinding.FragmentReminderCreateBinding
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home_scope.startMain
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment
import com.obvero.rpm.ui.reminder.views.SchedulerFragment
import com.obvero.rpm.services.LocalAlarmReceiver
import com.obvero.rpm.worker.LocalAlarmWorker
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/**
 * A local reminder is created, edited and deleted on the reminder screens; its alarm,
 * set by LocalAlarmWorker, fires LocalAlarmReceiver, which shows the reminder as a notification.
 */
@RunWith(RobolectricTestRunner::class)
class LocalReminderTest {
    private lateinit var main: MainActivity

    @Before
    fun signedInOnTheScheduler() {
        AppRun.freshWorkManager()
        // Notifications and exact alarms are allowed before the app starts, so the alarm test's
        // notification and the alarm scheduling run with these permissions granted.
        shadowOf(App.self()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        main = startMain()
        // the home's polling ends by setting the alarms; a save while that runs would be left to it
        waitFor("the home's alarm set-up") { alarmSetUpDone() }
        main.navController!!.navigate(R.id.action_navigation_to_scheduler)
        idle()
    }

    /**
     * True only when the unique one-time alarm work has been enqueued and every entry of it has
     * reached a finished state (succeeded, failed or cancelled). An empty list counts as not done,
     * so a check made before the work is enqueued keeps waiting.
     */
    private fun alarmSetUpDone() = WorkManager.getInstance(App.self()).getWorkInfosForUniqueWork(LocalAlarmWorker.TAG_ONE_TIME).get()
        .let { it.isNotEmpty() && it.all { work -> work.state.isFinished } }

    private fun scheduler() = shownFragment(main) as SchedulerFragment

    /** Opens the create screen from the scheduler's add button. */
    private fun createScreen(): FragmentReminderCreateBinding {
        // The add button belongs to the scheduler's FragmentReminderAdvanceBinding. After the
        // click the create fragment is the one shown, and its binding is returned.
        DataBindingUtil.getBinding<FragmentReminderAdvanceBinding>(scheduler().requireView())!!.btnAdd.performClick()
        idle()
        return DataBindingUtil.getBinding(shownFragment(main).requireView())!!
    }

    private fun saveAndReturn(binding: FragmentReminderCreateBinding) {
        // Waiting for the scheduler rather than for the row means the next helper call also starts
        // from the scheduler.
        binding.btnSave.performClick()
        waitFor("the scheduler again") { shownFragment(main) is SchedulerFragment }
    }

    /**
     * Returns one map per row, keyed by column name with string values, which is why the id needs
     * toLong below.
     */
    private fun reminders() = rows("SELECT id, title, note, source, isRecurring FROM local_reminder_extend_record")

    @Test
    fun reminderIsCreatedEditedAndDeleted() {
        val create = createScreen()
        create.note.setText("Take the blue pill")
        saveAndReturn(create)
        // single() fails if the save wrote no row or more than one.
        val saved = reminders().single()
        assertEquals("Take the blue pill", saved["note"])
        assertEquals("local", saved["source"])
        assertEquals("Reminder for general", saved["title"]) // named after its programme (none chosen: General)

        // the saved reminder opens again for editing, as the scheduler opens a local one
        main.navController!!.navigate(R.id.fragment_reminder_create, android.os.Bundle().apply {
            // The saved id and today's date reopen the create screen in edit mode, as the
            // scheduler does for a local reminder.
            putLong(ReminderCreateFragment.REMINDER_EDIT_ID, saved["id"]!!.toLong())
            putString(ReminderCreateFragment.EVENT_DATE, com.obvero.rpm.helper.DateTimeHelper.convertToDateString(java.util.Calendar.getInstance()))
        })
        idle()
        var edit: FragmentReminderCreateBinding = DataBindingUtil.getBinding(shownFragment(main).requireView())!!
        // The stored note reaches the field after the screen opens, so the test waits for it
        // before overwriting it.
        waitFor("the reminder loaded") { edit.note.text.toString() == "Take the blue pill" }
        edit.note.setText("Take the red pill")
        saveAndReturn(edit)
        // There is still exactly one row, now with the new note: editing updates the row instead
        // of adding a second one.
        assertEquals(listOf("Take the red pill"), reminders().map { it["note"] })

        main.navController!!.navigate(R.id.fragment_reminder_create, android.os.Bundle().apply {
            putLong(ReminderCreateFragment.REMINDER_EDIT_ID, saved["id"]!!.toLong())
            putString(ReminderCreateFragment.EVENT_DATE, com.obvero.rpm.helper.DateTimeHelper.convertToDateString(java.util.Calendar.getInstance()))
        })
        idle()
        edit = DataBindingUtil.getBinding(shownFragment(main).requireView())!!
        waitFor("the reminder loaded") { edit.note.text.toString() == "Take the red pill" }
        edit.btnDelete.performClick()
        // Delete asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
        waitFor("the scheduler again") { shownFragment(main) is SchedulerFragment }
        assertTrue(reminders().isEmpty())
    }

    @Test
    fun invalidTimeOrEmptyNoteCannotBeSaved() {
        val create = createScreen()
        create.note.setText("Walk")
        create.edtHh.setText("25")
        // The message is bound on the create binding and changes as soon as the hour text changes,
        // without any save attempt.
        assertEquals(main.getString(R.string.reminder_hour_min_invalid), create.message)
        assertFalse(create.btnSave.isEnabled)

        create.edtHh.setText("08")
        // A valid time alone is not enough; the empty note keeps Save disabled.
        create.note.setText("")
        assertFalse(create.btnSave.isEnabled)

        // a weekly repeat needs at least one day
        create.note.setText("Walk")
        create.swRepeat.isChecked = true
        assertEquals(main.getString(R.string.reminder_repeat_day_empty), create.message)
        assertFalse(create.btnSave.isEnabled)
        // Picking one day satisfies the weekly repeat, and with hour 08 and note "Walk" Save
        // becomes enabled.
        create.btnDay1.performClick()
        assertTrue(create.btnSave.isEnabled)
    }

    @Test
    fun savedReminderAlarmFiresAsANotification() {
        val create = createScreen()
        create.note.setText("Measure blood pressure")
        saveAndReturn(create)

        val alarms = shadowOf(App.self().getSystemService(AlarmManager::class.java))
        // Only alarms whose PendingIntent carries LocalAlarmReceiver's action count; any other
        // alarm the app sets is ignored.
        fun reminderAlarms() = alarms.scheduledAlarms.filter {
            it.operation != null && shadowOf(it.operation).savedIntent.action == LocalAlarmReceiver.LOCAL_ALARM_ACTION
        }
        waitFor("the reminder's alarm") { alarmSetUpDone() && reminderAlarms().isNotEmpty() }
        // The earliest reminder alarm is taken, and it must lie in the future.
        val alarm = reminderAlarms().minByOrNull { it.triggerAtMs }!!
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())

        // Sending the PendingIntent delivers the same broadcast the alarm would, so the receiver's
        // path runs without moving the clock.
        alarm.operation!!.send()
        val notifications = shadowOf(App.self().getSystemService(NotificationManager::class.java))
        waitFor("the reminder's notification") {
            notifications.allNotifications.any { shadowOf(it).contentText == "Measure blood pressure" }
        }
        // The check requires exactly one history row whose message is the note.
        waitFor("the notification history") { rows("SELECT * FROM app_notification WHERE message = ?", "Measure blood pressure").size == 1 }
    }
}
