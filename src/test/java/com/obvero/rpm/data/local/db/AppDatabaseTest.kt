/*
 * Checks Room's AppDatabase under Robolectric: DAO queries on an in-memory database, and the
 * migration chain from schema version 26. open builds a fresh in-memory database before each test
 * and close disposes of it, so tests share no rows; main-thread queries are allowed so Rx results
 * can be taken with blockingGet. The migration test instead builds a version-26 file by hand
 * through the SQLite open helper, seeds rows and closes it. It then reopens the file through Room
 * with each migration from 26 up, so Room must apply them in order and end at AppDatabase.VERSION.
 */
package com.obvero.rpm.data.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.room.rxjava3.EmptyResultSetException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.data.local.db.converter.ListCalendarConverter
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.obvero.rpm.data.local.db.migration.MIGRATION_26_27
import com.obvero.rpm.data.local.db.migration.MIGRATION_29_30
import com.obvero.rpm.data.local.db.migration.MIGRATION_30_31
import com.obvero.rpm.data.local.db.migration.MIGRATION_31_32
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun devicesAreListedPerUserAndOneOfATypeStaysActive() {
        val dao = db.healthDeviceDAO()
        // Two active spo2 devices for u1 and one for u2, so the disable step can be shown to touch
        // only one user.
        dao.add(HealthDevice(hwid = "A1", userId = "u1", type = "spo2", status = "active")).blockingGet()
        dao.add(HealthDevice(hwid = "A2", userId = "u1", type = "spo2", status = "active")).blockingGet()
        dao.add(HealthDevice(hwid = "B1", userId = "u2", type = "spo2", status = "active")).blockingGet()

        assertEquals(listOf("A1", "A2"), dao.getDevices("u1").blockingGet().map { it.hwid }.sorted())

        // Disables u1's spo2 devices other than A2; u2's B1, of the same type, must stay active.
        dao.disableOtherDevice("u1", "A2", "spo2", "disabled").blockingGet()
        assertEquals(listOf("A2"), dao.getActiveDevices("u1").blockingGet().map { it.hwid })
        assertEquals(listOf("B1"), dao.getActiveDevices("u2").blockingGet().map { it.hwid })
    }

    @Test
    fun aReminderIsFoundByItsDateAndSource() {
        val dao = db.localReminderExtendRecordDAO()
        // A fixed instant, so the stored row can be picked out again by startTime.
        val start = Date(1_700_000_000_000L)
        val id = dao.add(
            LocalReminderExtendRecord(userId = "u1", title = "Pills", startTime = start, scheduleId = "s1",
                source = ReminderSource.SCHEDULER)
        ).blockingGet()
        // Mute dates go through the converter into the column form; reading back yields a mutable
        // list equal to the input.
        dao.updateMuteOnDates(id, ListCalendarConverter.fromListCalendar(listOf("15/11/2023"))).blockingGet()

        val stored = dao.getAllReminders("u1").blockingGet().single { it.startTime == start }
        assertEquals(mutableListOf("15/11/2023"), stored.muteOnDates)
        // Lookup by user, schedule id and the source's value string finds the same id that add
        // returned.
        assertEquals(id, dao.getReminderByScheduleRule("u1", "s1", ReminderSource.SCHEDULER.value).blockingGet().id)

        // The repository inserts when the lookup fails with this exception.
        val missing = dao.getReminderByScheduleRule("u1", "s2", ReminderSource.SCHEDULER.value)
            .map { false }.onErrorReturn { it is EmptyResultSetException }.blockingGet()
        // missing is true only when no row matched: a found row maps to false, and only
        // EmptyResultSetException among errors becomes true.
        assertTrue(missing)
    }

    @Test
    fun aVersion26DatabaseMigratesToTheCurrentVersionKeepingItsRows() {
        val name = "migration-test.db"
        // Deleted first so a file left by an earlier run cannot open the helper above version 26.
        context.deleteDatabase(name)
        // On a new file the helper calls onCreate, which lays down the version-6 tables and then
        // replays AppDatabase's own migrations up to 26, so the schema is what those migrations
        // produce. onUpgrade is empty because the file is always new.
        val v26 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(26) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        V6_TABLES.forEach { db.execSQL(it) }
                        stepsTo26().forEach { it.migrate(db) }
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase
        // One row in each of three tables; the history head is inserted without any userId.
        v26.execSQL("INSERT INTO health_device (hwid, type, connectionStatus, userId, measureInterval, lastSync, pairedAt) VALUES ('A1', 'band', 0, 'u1', 5, 0, 0)")
        v26.execSQL("INSERT INTO local_reminder_extend_record (userId, title, source) VALUES ('u1', 'Pills', 'local')")
        v26.execSQL("INSERT INTO measure_history_head (hwId, startTime, endTime, sentDate, syncStatus) VALUES (7, 1, 2, 0, 0)")
        v26.close()

        // The signed-in user id goes into preferences before Room is built; the 29→30 and 31→32
        // migrations receive userAuth and prefs, and the assertion below expects the ownerless
        // history row to end up with this id.
        val prefs = SharedPrefsApi(context.getSharedPreferences("migration-test", Context.MODE_PRIVATE))
        prefs.put("auth_user_id", "u1")
        val userAuth = UserAuth(prefs, LocalizedUnit(prefs))
        // Room opens the file lazily at the first query below and applies the registered
        // migrations in sequence from 26; a gap in the chain makes opening fail.
        val migrated = Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(
                MIGRATION_26_27, AppDatabase.MIGRATION_27_28, AppDatabase.MIGRATION_28_29,
                MIGRATION_29_30(userAuth, prefs), MIGRATION_30_31, MIGRATION_31_32(context, userAuth),
                AppDatabase.MIGRATION_32_33
            ).allowMainThreadQueries().build()
        val device = migrated.healthDeviceDAO().getDeviceByIdAwaitAsync("A1")
        assertEquals(5, device.measureInterval)
        // The column was absent from the insert, so this checks the value the migrations leave in
        // it.
        assertEquals(0, device.askToSyncOldData)
        assertEquals("Pills", migrated.localReminderExtendRecordDAO().getAllReminders("u1").blockingGet().single().title)
        // The log stored before logs had an owner now belongs to the signed-in user.
        assertEquals("u1", migrated.measureHistoryDAO().loadUnSyncedLogs().single().head.userId)
        // The file's stored version must equal the version the current schema declares.
        assertEquals(AppDatabase.VERSION, migrated.openHelper.readableDatabase.version)
        migrated.close()
    }

    /**
     * Reads AppDatabase's static MIGRATION_n_n+1 fields by reflection for n from 6 to 25, with n =
     * 7 left out; onCreate runs them in list order on the raw database.
     */
    private fun stepsTo26(): List<Migration> = with(AppDatabase::class.java) {
        (6 until 26).filter { it != 7 }.map { getField("MIGRATION_${it}_${it + 1}").get(null) as Migration }
    }

    companion object {
        /**
         * Table statements for schema version 6, the base the reflected migrations are applied to.
         */
        private val V6_TABLES = listOf(
            "CREATE TABLE `health_device` (`hwid` TEXT NOT NULL, `hwIdentifier` INTEGER, `bluetoothIdentifier` TEXT, " +
                "`type` TEXT, `model` TEXT, `connectionStatus` INTEGER NOT NULL, `alias` TEXT, `manufacturer` TEXT, " +
                "`serialNumber` TEXT, `name` TEXT, `deviceName` TEXT, `status` TEXT, `capabilities` TEXT, PRIMARY KEY(`hwid`))",
            "CREATE TABLE `app_notification` (`userId` TEXT, `title` TEXT, `message` TEXT, `createdAt` INTEGER NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE `synced_file` (`hwid` TEXT, `fileName` TEXT NOT NULL, `path` TEXT NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_pending` INTEGER NOT NULL)"
        )
    }
}
