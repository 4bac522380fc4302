package com.obvero.rpm.worker

import android.Manifest
import android.app.NotificationManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.R
import java.io.File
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
import org.robolectric.Shadows.shadowOf

/**
 * The DMP polling worker (started by home, run by WorkManager), which finds newer DMP settings and page templates on the
 * server and installs them; the same worker pulls the clinician's patient schedules into local
 * reminders and tells the patient. Each run starts from a fresh install: the worker first unpacks
 * the page templates the app bundles.
 */
@RunWith(RobolectricTestRunner::class)
class DmpPollingTest {
    private val ann = AppBackend.backend.user("ann")!!
    private val app get() = App.self()

    /** Signed in, then the polling started as HomeFragment.onResume starts it. */
    private fun startPolling() {
        AppRun.freshWorkManager()
        AppBackend.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DmpPollingWorker.setupPollingFetchDmp(app)
    }

    @Test
    fun newerDmpSettingsAndTemplatesAreInstalled() {
        AppBackend.backend.setDmpSettings(ann, JsonParser.parseString(
            """[{"patientId":"${ann.id}","dmpId":"htn-1","version":"3","key":"htn",
                "dmpTemplate":{"alias":"HTN","title":"Hypertension"}}]"""
        ).asJsonArray)
        AppBackend.backend.publishStaticTemplate("2.0.0", mapOf("www/htn.html" to "<html>blood pressure</html>"))
        startPolling()

        waitFor("the templates") { app.sharedPrefs.getString("_current_www_version", "") == "2.0.0" }
        waitFor("the settings") { app.sharedPrefs.getString("_current_config_new_version", "") == ann.dmpSettingsVersion }
        val dmp = File(app.filesDir, "dmp")
        assertEquals("<html>blood pressure</html>", File(dmp, "www/htn.html").readText())
        assertFalse(File(dmp, "www/chf.html").exists()) // the bundled pages made way for the server's
        assertTrue(File(dmp, "configs/settings.js").readText().startsWith("registerConfig(\"settings\","))
        assertEquals(listOf("htn-1"), rows("SELECT dmpId FROM dmp_record").map { it["dmpId"] })
    }

    @Test
    fun patientSchedulesBecomeLocalReminders() {
        // the notice counts the appointments that fall today
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Calendar.getInstance().time)
        AppBackend.backend.setSchedules(ann, JsonArray(), JsonParser.parseString(
            """[{"_id":"visit-1","title":"Clinic visit","note":"Bring your cuff","startTime":"$start"}]"""
        ).asJsonArray)
        startPolling()

        waitFor("the schedule version") { app.sharedPrefs.getString("_current_schedule_version", "") == ann.scheduleVersion }
        val reminder = rows("SELECT scheduleId, title, note, source FROM local_reminder_extend_record").single()
        assertEquals(mapOf("scheduleId" to "visit-1", "title" to "Clinic visit", "note" to "Bring your cuff", "source" to "scheduler"), reminder)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notice of new appointments") {
            notifications.allNotifications.any { shadowOf(it).contentText == app.getString(R.string.appointment_reminder_has_updated) }
        }
    }
}
