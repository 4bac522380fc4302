package com.obvero.rpm.ui.sync_e80

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.obvero.rpm.AppBackend
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInBand
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J55 E80 band history sync, opened as "SyncE80Fragment". The build holds no device class for the
 * E80 (WEA_E80.getDeviceApi refuses: its vendor library is not part of it), so the model's
 * hardware hands out a stand-in band (StandInBand, AppDevices.plug) with the band's memory; the
 * screen loads the band and syncs as the program does.
 */
@RunWith(RobolectricTestRunner::class)
class SyncE80Test {
    private val hour = 3_600_000L

    private fun heartRate(bpm: Int, at: Long) = MeasureRecord(heartRate = bpm, from = at - 10_000, to = at)

    @Test
    fun readingsSinceTheLastSyncAndPairingAreLogged() {
        val user = AppBackend.signIn().userId()!!
        val now = System.currentTimeMillis()
        val band = HealthDevice(hwid = "E0:00:00:00:55:01", hwIdentifier = 5501, userId = user, type = "band", model = "wea",
            name = "E80", status = "active", pairedAt = now - 10 * hour, lastSync = now - 20 * hour, askToSyncOldData = 0)
        AppDevices.add(band)
        val unplug = AppDevices.plug("wea", StandInBand(listOf(
            heartRate(70, now - 30 * hour), // before the last sync: left
            heartRate(72, now - 15 * hour), // before pairing, and the user said not to sync those
            heartRate(74, now - 2 * hour),
            heartRate(76, now - hour)
        )))
        try {
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncE80Fragment").putExtra("device_id", "E0:00:00:00:55:01")).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncE80Fragment).viewModel
        AppDevices.idleUntil(20) { vm.syncResult.value != null }

        assertEquals(true, vm.syncResult.value!!.first)
        AppDevices.idleUntil { vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 5501).subscribeOn(Schedulers.io()).blockingGet().size == 2 }
        val logged = vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 5501).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(74, 76), logged.map { it.log!!.heartRate!!.heartRate.value.toInt() }.sorted())
        } finally { unplug() }
    }
}
