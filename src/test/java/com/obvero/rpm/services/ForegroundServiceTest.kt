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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J70: after the phone boots, Starter starts the foreground monitoring service, which shows its
 * status notification and follows Bluetooth going off; the background band measure (J71) is
 * scheduled with it.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val app get() = App.self()

    private fun statusText(): CharSequence? =
        shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(KumoService.FOREGROUND_NOTIFICATION_ID)).contentText

    @Test
    fun bootStartsTheMonitoringService() {
        AppRun.freshWorkManager()
        AppBackend.signIn()
        app.sharedPrefs.put("is_continuous_monitor_on", true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(KumoService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(KumoService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(KumoService.FOREGROUND_NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.getString(R.string.foreground_measure_on), statusText())

        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals(app.getString(R.string.bluetooth_is_off), statusText())

        val measure = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackgroundMeasureWorker.TAG).get()
        assertTrue(measure.single().state != WorkInfo.State.CANCELLED)
    }
}
