package com.obvero.rpm.ui.sync_e80

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGattBand
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * E80 band history sync, opened as "SyncE80Fragment": the app's own band class reads the
 * records a stand-in E80 (BLE peripheral) holds; those after the last sync and the pairing are
 * logged and sent, and a second "Sync now" logs nothing again.
 */
@RunWith(RobolectricTestRunner::class)
class SyncE80Test {
    private val hour = 3_600_000L

    private fun heartRate(bpm: Int, at: Long) = MeasureRecord(heartRate = bpm, from = at - 10_000, to = at)

    @Test
    fun readingsSinceTheLastSyncAndPairingAreLoggedOnce() {
        val auth = AppBackend.signIn()
        val user = auth.userId()!!
        AppDevices.connectMqtt(auth)
        val now = System.currentTimeMillis()
        val mac = "E0:00:00:00:55:01"
        AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 5501, userId = user, type = "band", model = "wea",
            name = "E80", status = "active", pairedAt = now - 10 * hour, lastSync = now - 20 * hour, askToSyncOldData = 0))
        StandInGattBand(ApplicationProvider.getApplicationContext(), mac, listOf(
            heartRate(70, now - 30 * hour), // before the last sync: left
            heartRate(72, now - 15 * hour), // before pairing, and the user said not to sync those
            heartRate(74, now - 2 * hour),
            heartRate(76, now - hour)
        ))
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncE80Fragment").putExtra("device_id", mac)).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncE80Fragment).viewModel
        val logged = { vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 5501).subscribeOn(Schedulers.io()).blockingGet() }
        AppDevices.idleUntil(20) { vm.syncResult.value != null }
        assertEquals(true, vm.syncResult.value!!.first)
        AppDevices.idleUntil { logged().size == 2 }
        assertEquals(listOf(74, 76), logged().map { it.log!!.heartRate!!.heartRate.value.toInt() }.sorted())
        val sent = { AppRun.rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 5501").map { it["syncStatus"] } }
        AppDevices.idleUntil { sent() == listOf("1", "1") }
        assertEquals(listOf("1", "1"), sent())

        // "Sync now" again: the band hands out the same records, none is newer than this sync
        val first = vm.syncResult.value
        screen.findViewById<android.view.View>(R.id.lnlSyncNow).performClick()
        AppDevices.idleUntil(20) { vm.syncResult.value !== first }
        assertEquals(true, vm.syncResult.value!!.first)
        assertEquals(2, logged().size)
    }
}
