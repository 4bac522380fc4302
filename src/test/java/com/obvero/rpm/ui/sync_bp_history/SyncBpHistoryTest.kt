package com.obvero.rpm.ui.sync_bp_history

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.standInCuff
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Blood-pressure history sync, opened as "SyncHistoryFragmentBp": the monitor's own device
 * class reads the stored readings of a stand-in cuff (Blood Pressure service); readings since the
 * last sync are logged, those from before pairing only on the user's answer. From device settings
 * (stale-data sync) the readings from before pairing are taken too.
 */
@RunWith(RobolectricTestRunner::class)
class SyncBpHistoryTest {
    private val hour = 3_600_000L
    /**
     * Milliseconds are dropped, so 1_700_000_123_456 becomes 1_700_000_123_000; every reading time
     * and expected value is built from this value.
     */
    private val now = System.currentTimeMillis() / 1000 * 1000
    private val mac = "B0:00:00:00:54:01"

    /**
     * askToSyncOldData starts at -1; the first test expects the No answer to leave it at 0.
     */
    private fun pairedCuff(user: String, model: String) = AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 4401, userId = user,
        type = "bpm", model = model, name = "Andesfit", status = "active", pairedAt = now - 10 * hour, lastSync = now - 20 * hour,
        askToSyncOldData = -1)).also { db ->
        standInCuff(App.self(), mac, listOf(
            BloodPressureRecord(1, 150, 95, 80, now - 30 * hour), // before the last sync: left
            BloodPressureRecord(2, 140, 90, 75, now - 15 * hour), // before pairing: asked about
            BloodPressureRecord(3, 121, 79, 64, now - 2 * hour),
            BloodPressureRecord(4, 118, 76, 61, now - 1 * hour)))
    }

    /**
     * Reads on the io scheduler and blocks for the result; sorting by end time makes the
     * comparison independent of storage order.
     */
    private fun loggedTimes(vm: SyncBpmHistoryViewModel, user: String) =
        vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 4401).subscribeOn(Schedulers.io()).blockingGet().map { it.log!!.endTime }.sortedBy { it }

    @Test
    fun newReadingsAreLoggedAndTheOldOnesSkippedOnTheUsersAnswer() {
        val user = AppBackend.signIn().userId()!!
        val db = pairedCuff(user, "bpmb")
        // The fragment name and the device MAC go in as extras, and setup() runs the activity
        // through to resumed.
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncHistoryFragmentBp").putExtra("device_id", mac)).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncBPMHistoryFragment).viewModel
        // the header shows no "Sync now": the screen syncs on its own
        AppDevices.idleUntil { screen.findViewById<TextView>(R.id.tvHwid).text.isNotEmpty() }
        // None of the children in the Sync-now group may be visible.
        assertTrue(screen.findViewById<ViewGroup>(R.id.lnlSyncNow).children.none { it.visibility == View.VISIBLE })

        // This waits for the question about reading 2, taken at now - 15h, which is after the last
        // sync but before pairing.
        AppDevices.idleUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.helpers_alert_negative).performClick()
        // Both conditions are awaited together, because the status and the stored flag may change
        // at different moments.
        AppDevices.idleUntil(20) { vm.syncStatus.value == SyncStatus.SYNC_SUCCESS && db.healthDeviceDAO().getDeviceByIdSingle(mac).blockingGet().askToSyncOldData == 0 }

        assertEquals(SyncStatus.SYNC_SUCCESS, vm.syncStatus.value)
        assertEquals(0, db.healthDeviceDAO().getDeviceByIdSingle(mac).blockingGet().askToSyncOldData)
        AppDevices.idleUntil { loggedTimes(vm, user).size == 2 }
        // Only readings 3 and 4 are logged: reading 1 predates the last sync and reading 2 was
        // declined.
        assertEquals(listOf(now - 2 * hour, now - hour), loggedTimes(vm, user))
    }

    @Test
    fun staleDataSyncFromDeviceSettingsLogsTheReadingsFromBeforePairing() {
        val user = AppBackend.signIn().userId()!!
        pairedCuff(user, "bpma")
        val settings = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "DeviceSettingsFragment").putExtra("device_id", mac)).setup().get()
        val staleSync = settings.getString(R.string.stale_data_synchronization)
        AppDevices.idleUntil { settings.findViewById<ViewGroup>(R.id.lnlOther).childCount > 0 }
        // The Other group's setting row must read as stale data sync before it is clicked.
        settings.findViewById<ViewGroup>(R.id.lnlOther).findViewById<TextView>(R.id.tvSetting)
            .also { assertEquals(staleSync, it.text.toString()) }.performClick()
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.helpers_alert_positive).performClick()

        // Confirming starts the sync screen as a new activity; its intent is taken from the shadow
        // and built here.
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncBPMHistoryFragment).viewModel
        AppDevices.idleUntil(20) { vm.syncStatus.value == SyncStatus.SYNC_SUCCESS && loggedTimes(vm, user).size == 3 }

        // Reading 2 is logged this time, while reading 1, from before the last sync, is still left
        // out.
        assertEquals(listOf(now - 15 * hour, now - 2 * hour, now - hour), loggedTimes(vm, user))
    }
}
