/*
 * Seeds the test backend with one appointment for the user "ann", starts the app, and waits until
 * the home's polling has stored it as a reminder row with that scheduleId. One test opens the
 * schedule detail for that row and date, toggles the alarm control, and follows both the bound
 * isAlarmEnable flag and the row's muteOnDates column. The other test places the appointment four
 * months ahead, opens the scheduler and searches the list's text for it.
 */
package com.obvero.rpm.ui.reminder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.idle
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.shownFragment
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentRemoteSchedulerDetailBinding
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home_scope.startMain
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The clinician's appointment (pulled in by the home's polling) opens in the schedule
 * detail, where the patient mutes it for its date; unmuting lets it remind again.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteScheduleDetailTest {
    /** The clinician's appointment [id] at [at] on the server, then the app started until it is stored. */
    private fun startWithAppointment(id: String, at: Calendar): MainActivity {
        val ann = AppBackend.backend.user("ann")!!
        // The start time is written in UTC with no zone suffix; for example, 09:00 local time in a
        // UTC+2 zone goes to the server as 07:00.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(at.time)
        // The appointment goes in the second array; the first one is left empty.
        AppBackend.backend.setSchedules(ann, JsonArray(), JsonParser.parseString(
            """[{"_id":"$id","title":"clinic visit","note":"Bring your cuff","startTime":"$start"}]"""
        ).asJsonArray)
        AppRun.freshWorkManager()
        val main = startMain()
        // Returns only after the row exists, so callers can query it by scheduleId at once.
        waitFor("the appointment") { rows("SELECT id FROM local_reminder_extend_record WHERE scheduleId = ?", id).isNotEmpty() }
        return main
    }

    @Test
    fun appointmentIsMutedForItsDate() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val main = startWithAppointment("visit-2", tomorrow)
        // The detail screen takes the row's own numeric id, not the server's "visit-2".
        val id = rows("SELECT id FROM local_reminder_extend_record WHERE scheduleId = 'visit-2'").single()["id"]!!.toLong()

        // The same date string is passed to the screen and then searched for in muteOnDates.
        val date = DateTimeHelper.convertToDateString(tomorrow)
        main.navController!!.navigate(R.id.fragment_scheduler_detail, Bundle().apply {
            putLong("reminder_id", id)
            putString("event_date", date)
        })
        idle()
        val detail = DataBindingUtil.getBinding<FragmentRemoteSchedulerDetailBinding>(
            (shownFragment(main) as RemoteScheduleDetailFragment).requireView()
        )!!
        // The server's lowercase "clinic visit" is shown with a capital first letter.
        waitFor("the appointment shown") { detail.title == "Clinic visit" }
        assertEquals(true, detail.isAlarmEnable)

        detail.llAlarmControl.performClick()
        assertFalse(detail.isAlarmEnable!!)
        // A null column reads as an empty string, so contains() also works before any date has
        // been muted.
        fun muted() = rows("SELECT muteOnDates FROM local_reminder_extend_record WHERE id = ?", id.toString()).single()["muteOnDates"] ?: ""
        waitFor("the date muted") { muted().contains(date) }

        detail.llAlarmControl.performClick()
        // A second click removes the date again, and the flag returns to true.
        waitFor("the date unmuted") { !muted().contains(date) }
        assertTrue(detail.isAlarmEnable!!)
    }

    @Test
    fun anAppointmentMonthsAheadIsListedOnTheScheduler() {
        val main = startWithAppointment("visit-3", Calendar.getInstance().apply { add(Calendar.MONTH, 4) })
        main.navController!!.navigate(R.id.action_navigation_to_scheduler)
        idle()
        // the first load holds three months without an event; the next ones load as the list's end shows
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // texts walks the view tree depth first and collects the text of every TextView, so the
        // match does not depend on which row or child holds the title. Case is ignored in the
        // comparison.
        waitFor("the appointment listed") { texts(main.findViewById(R.id.rc_reminders)).any { it.equals("Clinic visit", ignoreCase = true) } }
    }
}
