package com.obvero.rpm

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import java.util.concurrent.Executors
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Small steps the job tests share while they drive the real App. */
object AppRun {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * What the system does as the process starts and Robolectric leaves to the test: it installs the
     * manifest's providers, and androidx.startup's runs the app's initializers (Firebase from the app's values among them).
     */
    fun processStarted() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obvero.rpm.androidx-startup")
    }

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

    /** A validated Wi-Fi network, as a phone has (Robolectric's starts with none connected). */
    fun online() {
        val connectivity = shadowOf(App.self().getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setNetworkCapabilities(App.self().getSystemService(ConnectivityManager::class.java).activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
    }

    /**
     * The initial delay of the work queued under [tag] has passed: WorkManager counts it on the wall
     * clock, which Robolectric doesn't move, so the work's enqueue time is set back by its delay.
     */
    fun delayPassed(tag: String) = Executors.newSingleThreadExecutor().submit {
        val workManager = WorkManagerImpl.getInstance(App.self())
        val specs = workManager.workDatabase.workSpecDao()
        workManager.workDatabase.workTagDao().getWorkSpecIdsWithTag(tag).map { specs.getWorkSpec(it)!! }.forEach {
            specs.setLastEnqueuedTime(it.id, it.lastEnqueueTime - it.initialDelay)
            workManager.schedulers.filterIsInstance<GreedyScheduler>().forEach { greedy -> greedy.schedule(specs.getWorkSpec(it.id)!!) }
        }
    }.get()
}
