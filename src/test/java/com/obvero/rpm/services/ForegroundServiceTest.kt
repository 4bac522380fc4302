/*
 * Drives the app's foreground monitoring service, KumoService, under Robolectric and checks what
 * it shows and sends. In the boot test, a boot broadcast with continuous monitoring switched on
 * makes the app start the service, and the test then builds that service from the captured intent.
 * Its status notification must then follow Bluetooth state broadcasts, and the background measure
 * must be enqueued as unique work. The measuring test maps every Rx computation scheduler to one
 * TestScheduler, so five-minute ticks happen only when the test advances it on a single-thread
 * executor. An intercept handler copies each MQTT message that reaches the broker into a list the
 * test thread polls, and the cleanup in finally undoes the scheduler hook and the handler.
 */
package com.obvero.rpm.services

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.idle
import com.obvero.rpm.R
import com.obvero.rpm.worker.BackgroundMeasureWorker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGattBand
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * After the phone boots, Starter starts the foreground monitoring service, which shows its
 * status notification and follows Bluetooth going off; the background band measure is
 * scheduled with it. Every five minutes the service measures the active band (the app's own band
 * class, over a stand-in E80 peripheral) and sends each of its readings once, with the SpO2's PI.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val app get() = App.self()

    /**
     * Reads the text of the notification posted under the service's foreground id, so tests
     * compare it with string resources instead of literal text.
     */
    private fun statusText(): CharSequence? =
        shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(KumoService.FOREGROUND_NOTIFICATION_ID)).contentText

    @Test
    fun bootStartsTheMonitoringService() {
        // Starts from a fresh WorkManager, so the single() check at the end counts only work
        // enqueued during this test.
        AppRun.freshWorkManager()
        AppBackend.signIn()
        // Written before the boot broadcast, so whatever handles the boot already sees monitoring
        // switched on.
        app.sharedPrefs.put("is_continuous_monitor_on", true)
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Runs the queued main-looper work, so the boot receiver actually executes before the
        // check below.
        idle()

        // Robolectric records a service start without running it, so the test pops the intent and
        // builds the service from it.
        val started = shadowOf(app).nextStartedService
        assertEquals(KumoService::class.java.name, started.component!!.className)
        // Runs onCreate, then onStartCommand with flags 0 and startId 1, as the system would after
        // the start.
        val service = Robolectric.buildService(KumoService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(KumoService.FOREGROUND_NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.getString(R.string.foreground_measure_on), statusText())

        // No package is set, so dynamically registered receivers such as the service's Bluetooth
        // listener get it.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals(app.getString(R.string.bluetooth_is_off), statusText())

        // The unique work name is BackgroundMeasureWorker.TAG, and get() blocks on the returned
        // future.
        val measure = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackgroundMeasureWorker.TAG).get()
        // single() fails on zero entries or on duplicates. Any state but CANCELLED counts as
        // scheduled.
        assertTrue(measure.single().state != WorkInfo.State.CANCELLED)
    }

    /** A measure screen's quit arrives with no enter before it, and again -> no crash; the service runs on and follows Bluetooth. */
    @Test
    fun aQuitMeasureWithoutAnEnterLeavesTheServiceRunning() {
        AppRun.freshWorkManager()
        AppBackend.signIn()
        app.sharedPrefs.put("is_continuous_monitor_on", true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idle()
        val service = Robolectric.buildService(KumoService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        // Neither quit is preceded by an enter: the first names a device address, the second names
        // none.
        KumoService.quitMeasure(app, "E0:00:00:00:70:02")
        idle()
        KumoService.quitMeasure(app)
        idle()

        // The service must not have called stopSelf after the unmatched quits.
        assertFalse(shadowOf(service).isStoppedBySelf)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals(app.getString(R.string.bluetooth_is_off), statusText())
    }

    /** Under Android 14's receiver rules: the service registers the receivers of the app's own measure screens not exported. */
    @Test
    fun theServiceStartsUnderAndroid14ReceiverRules() {
        AppBackend.signIn()
        // Turns on Robolectric's check that each registerReceiver call passes an export flag. The
        // finally clears it even if create throws, so later tests run unchecked.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        val service = try {
            // Only onCreate runs here, so the foreground-id check below shows that the service
            // calls startForeground during creation.
            Robolectric.buildService(KumoService::class.java).create().get()
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        assertEquals(KumoService.FOREGROUND_NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
    }

    /** What reached the broker, as the server reads it. */
    private val published = CopyOnWriteArrayList<JsonObject>()
    /**
     * Parses each published payload as UTF-8 JSON into the published list. A payload that is not a
     * JSON object makes asJsonObject throw.
     */
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "ForegroundServiceTest"
        override fun onSessionLoopError(error: Throwable) {}
        override fun onPublish(msg: InterceptPublishMessage) {
            published.add(JsonParser.parseString(msg.payload.toString(Charsets.UTF_8)).asJsonObject)
            // The payload is a reference-counted buffer, so it is released once its text has been
            // copied out.
            msg.payload.release()
        }
    }

    @Test
    fun everyFiveMinutesTheActiveBandIsMeasuredAndItsReadingSent() {
        val auth = AppBackend.signIn()
        AppDevices.connectMqtt(auth)
        AppBackend.broker.addInterceptHandler(broker)
        // The hwIdentifier 7001 is the hwId that the sync-status query below looks up.
        AppDevices.add(HealthDevice(hwid = "E0:00:00:00:70:01", hwIdentifier = 7001, type = "band", model = "wea",
            name = "E80", status = "active", userId = auth.userId()))
        val now = System.currentTimeMillis()
        // The band holds one record covering the last minute: heart rate 70, SpO2 97 with PI 2.7.
        val band = StandInGattBand(app, "E0:00:00:00:70:01", listOf(MeasureRecord(heartRate = 70, bloodOxygen = 97, pi = 2.7f, from = now - 60_000, to = now)))
        app.sharedPrefs.put("is_continuous_monitor_on", true)
        // the phone's clock for the service's timers: five minutes pass once its job is scheduled; what
        // is due runs off the main thread, as the app's timers do
        val clock = TestScheduler()
        // A single thread runs the clock's advances and triggers one at a time, off the main
        // thread.
        val timers = Executors.newSingleThreadExecutor()
        // Every Rx computation scheduler now resolves to the test clock, so the service's timers
        // fire only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            Robolectric.buildService(KumoService::class.java).create().startCommand(0, 1)
            // First deadline one second ahead. After it passes, one five-minute advance is queued
            // and the deadline moves five seconds on, so time jumps at most once per five real
            // seconds.
            var next = System.currentTimeMillis() + 1000
            AppRun.waitFor("the band asked", 30) {
                if (System.currentTimeMillis() > next) { timers.execute { clock.advanceTimeBy(5, TimeUnit.MINUTES) }; next += 5000 }
                // Every poll also queues triggerActions to run what is already due. Polling stops
                // once the band has received any command.
                timers.execute { clock.triggerActions() }; band.commands.isNotEmpty()
            }
            // The clock is no longer advanced here; only due actions are triggered until a message
            // reaches the broker.
            AppRun.waitFor("the reading sent") { timers.execute { clock.triggerActions() }; published.isNotEmpty() }
            // single() asserts that exactly one message has been published so far.
            val data = published.single()["data"].asJsonObject
            assertEquals(70, data["heartRate"].asJsonObject["heartRate"].asJsonObject["value"].asInt)
            assertEquals(2.7f, data["oxygenSaturation"].asJsonObject["pi"].asJsonObject["value"].asFloat)
            // Passes only when exactly one history row for hwId 7001 exists and its syncStatus is
            // "1".
            AppRun.waitFor("the log marked sent") { timers.execute { clock.triggerActions() }; AppRun.rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 7001").map { it["syncStatus"] } == listOf("1") }

            // the band takes one more reading: the next tick sends it alone
            band.take(MeasureRecord(heartRate = 93, from = now, to = now + 60_000))
            // The number of commands before the new reading, so the loop below can tell when the
            // band is asked again.
            val asked = band.commands.size
            next = System.currentTimeMillis()
            AppRun.waitFor("the next reading sent", 30) {
                // Time is advanced only while the band has not been asked again, so at most one
                // extra tick is forced.
                if (System.currentTimeMillis() > next && band.commands.size == asked) { timers.execute { clock.advanceTimeBy(5, TimeUnit.MINUTES) }; next += 5000 }
                timers.execute { clock.triggerActions() }; published.size > 1
            }
            AppRun.idle()
            // The published heart rates must be exactly [70, 93]: the first reading must not be
            // sent again with the second.
            assertEquals(listOf(70, 93), published.map { it["data"].asJsonObject["heartRate"].asJsonObject["heartRate"].asJsonObject["value"].asInt })
        } finally {
            timers.shutdown()
            // Restores the normal computation scheduler, so later tests do not run on the test
            // clock.
            RxJavaPlugins.setComputationSchedulerHandler(null)
            AppBackend.broker.removeInterceptHandler(broker)
        }
    }
}
