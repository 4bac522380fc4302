/*
 * Exercises the repositories over a fresh in-memory AppDatabase, with a UserAuth built from
 * SharedPreferences whose auth_user_id is u1, the user id the test rows carry. Each test wires one
 * repository to the DAOs it needs and checks a store, query and update cycle. Rx results are taken
 * with blockingGet, and the one suspend call runs under runBlocking. The cycles cover measurement
 * logs pending upload, a DMP reminder's bi-weekly schedule with its local reminder copy, and
 * glucose readings kept per meter.
 */
package com.obvero.rpm.data.local.db.repo

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.response.DmpSetting
import com.obvero.rpm.data.api.response.DmpMessageReminder
import com.obvero.rpm.data.api.response.Reminder
import com.obvero.rpm.data.api.response.SchedulerItem
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage steps of measurements, DMP reminders and meter history, through their repositories. */
@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var userAuth: UserAuth

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val prefs = SharedPrefsApi(context.getSharedPreferences("repo-test", Context.MODE_PRIVATE))
        // Makes the user UserAuth reports match the userId on every row the tests store.
        prefs.put("auth_user_id", "u1")
        userAuth = UserAuth(prefs, LocalizedUnit(prefs))
    }

    @After
    fun close() = db.close()

    @Test
    fun aMeasurementLogWaitsForUploadUntilMarkedSyncedAndGivesTheLatestBloodPressure() {
        val repo = VitalSignMeasureRepository(db.healthDeviceDAO(), userAuth, db.measureHistoryDAO())
        val log = PatientLog().apply {
            // hwId 7 and the bpm type are what the pending row and the latest-BPM result are
            // checked against.
            userId = "u1"; hwId = 7L; type = "bpm"; startTime = 1_000L; endTime = 2_000L; sentDate = 2_000L
            bloodPressure = RecordBuilder.createBloodPressure(120, 80, 2_000L)
            heartRate = RecordBuilder.createHeartRate(70, 1_000L, 2_000L)
        }
        // The returned row id is matched against the pending log and later passed to
        // updateSyncStatus.
        val id = repo.addMeasureRecord(LocalPatientLog(log)).blockingGet()

        val pending = repo.getUnSyncLogs().blockingGet().single()
        assertEquals(id, pending.id)
        assertEquals(120, pending.log!!.bloodPressure!!.systolic.value)
        assertEquals(7L, pending.hwId)

        // A second repository on the same DAO reads the stored row: systolic 120 and diastolic 80
        // from the record, time 2,000 from the blood-pressure record, and model from the log type.
        val latest = runBlocking { PatientLogRepository(db.measureHistoryDAO(), userAuth).latestPatientLogBPM() }!!
        assertEquals(listOf(120, 80, 2_000L, "bpm"), listOf(latest.systolic, latest.diastolic, latest.time, latest.deviceModel))

        // Marking the row synced takes it out of the unsynced query, which then returns an empty
        // list.
        repo.updateSyncStatus(id).blockingGet()
        assertTrue(repo.getUnSyncLogs().blockingGet().isEmpty())
    }

    @Test
    fun aBiWeeklyDmpReminderRingsOnItsWeekdayEveryOtherWeekAndGoesWhenTheServerDropsIt() {
        val repo = DmpUserRepository(db.dmpUserRecordDAO())
        // 5 Jan 2026 is a Monday; weekDay 3 is Wednesday (0 = Sunday).
        val reminder = Reminder(
            "r1", "2026-01-05T12:00:00.000Z", DmpMessageReminder("Measure", "Blood pressure"),
            arrayListOf(SchedulerItem("s1", arrayListOf("08:30"), true, 3)), "BI_WEEKLY", "active", "u1", "t1", "d1"
        )
        // Stored at version 1; isStored holds for the same setting and not for a copy at version
        // 2.
        val setting = DmpSetting("u1", "d1", "1", reminders = listOf(reminder), dmpTemplate = DmpSetting.DmpTemplate("bp"))
        repo.storeRecord(setting).blockingGet()
        assertTrue(repo.isStored(setting).blockingGet())
        assertFalse(repo.isStored(setting.copy(version = "2")).blockingGet())

        val record = repo.getScheduleNext("u1").blockingGet().single()
        // Days at 10:00 in January 2026: 7 and 21 are Wednesdays two weeks apart, 14 is the
        // Wednesday between them and 8 is a Thursday, so only 7 and 21 are expected.
        fun on(day: Int) = record.hasScheduleOn(Calendar.getInstance().apply { set(2026, Calendar.JANUARY, day, 10, 0) })
        assertEquals(listOf(true, false, false, true), listOf(on(7), on(8), on(14), on(21)))
        assertEquals(listOf("Measure", "bp"), listOf(record.title, record.dmpAlias))
        // The time comes from the item's 08:30, compared as 8 × 60 + 30 = 510 minutes after
        // midnight.
        assertEquals(8 * 60 + 30, record.relatedCalendar(false).let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) })

        // Stored, it is kept while the server still lists its reminder id.
        val reminders = LocalReminderRepository(db.localReminderExtendRecordDAO())
        reminders.storeRecord(record).blockingGet()
        // blockingAwait is used because clearing completes without a value; the row count is
        // checked straight through the DAO.
        reminders.clearDmpReminderKeepIds(listOf("r1")).blockingAwait()
        assertEquals(1, db.localReminderExtendRecordDAO().getAllReminders("u1").blockingGet().size)
        reminders.clearDmpReminderKeepIds(listOf("r2")).blockingAwait()
        assertTrue(db.localReminderExtendRecordDAO().getAllReminders("u1").blockingGet().isEmpty())
    }

    @Test
    fun aMeterReadingIsKnownOnceStoredAndTheLatestTimeIsWhereTheNextSyncStarts() {
        val repo = GlucoseRepository(db.glucoseRecordDAO(), userAuth)
        val meter = HealthDevice(hwid = "G1", userId = "u1")
        // With nothing stored for this meter, the last record time is 0.
        assertEquals(0L, repo.getLastRecordTime(meter).blockingGet())

        repo.storeGlucoseRecord(meter, RecordBuilder.createGlucose(110f, 5_000L)).blockingGet()
        repo.storeGlucoseRecord(meter, RecordBuilder.createGlucose(95f, 9_000L)).blockingGet()

        assertTrue(repo.isGlucoseStored(meter, RecordBuilder.createGlucose(110f, 5_000L)).blockingGet())
        // The same reading on another meter, G2, counts as not stored, so duplicates are tracked
        // per device.
        assertFalse(repo.isGlucoseStored(HealthDevice(hwid = "G2", userId = "u1"), RecordBuilder.createGlucose(110f, 5_000L)).blockingGet())
        // The later of the two stored times is returned: 9,000 rather than 5,000.
        assertEquals(9_000L, repo.getLastRecordTime(meter).blockingGet())
    }
}
