package com.obvero.rpm

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Small steps the job tests share while they drive the real App. */
object AppRun {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (Rx io and WorkManager threads work meanwhile). */
    fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            Thread.sleep(20)
        }
    }

    /** The screen shown in the activity's nav host. */
    fun shownFragment(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Rows of the app's own Room database. */
    fun rows(sql: String, vararg args: String): List<Map<String, String?>> =
        SQLiteDatabase.openDatabase(App.self().getDatabasePath("idlogiq_rpm").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { c ->
                generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
            }
        }

    /**
     * WorkManager keeps one instance per process, while every Robolectric test starts a new App: a
     * test that runs workers drops the one an earlier test's App made, so that the next
     * WorkManager.getInstance builds one for this App (with its HiltWorkerFactory). Robolectric leaves
     * the process name unset, where Android gives the package name, and WorkManager runs work only in
     * the app's own process.
     */
    fun freshWorkManager() {
        App.self().applicationInfo.processName = App.self().packageName
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }
}
