package com.obvero.rpm.ui.sync_bp_history

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.device_api.bp.IAndesfitBP
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * J54 blood-pressure history sync, opened as "SyncHistoryFragmentBp". The build holds no device
 * class for the BP monitors (their vendor library is not part of it: each BPM model's
 * getDeviceApi refuses), so the model's hardware hands out a small in-test IAndesfitBP with the
 * monitor's memory (AppDevices.plug); the screen loads the device and syncs as the program does.
 */
@RunWith(RobolectricTestRunner::class)
class SyncBpHistoryTest {
    private val hour = 3_600_000L

    private class Monitor(private val records: List<BloodPressureRecord>) : IAndesfitBP {
        override fun syncHistoryData(): Single<List<BloodPressureRecord>> = Single.just(records)
        override fun setup(): Completable = Completable.complete()
        override fun supportedMethods(): List<DeviceMethod> = emptyList()
        override fun isConnectible(context: Context?, hwid: String?, deviceName: String?) = Observable.just(true)
    }

    @Test
    fun newReadingsAreLoggedAndTheOldOnesSkippedOnTheUsersAnswer() {
        val user = AppBackend.signIn().userId()!!
        val now = System.currentTimeMillis()
        val device = HealthDevice(hwid = "B0:00:00:00:54:01", hwIdentifier = 4401, userId = user, type = "bpm", model = "bpmb",
            name = "Andesfit", status = "active", pairedAt = now - 10 * hour, lastSync = now - 20 * hour, askToSyncOldData = -1)
        val db = AppDevices.add(device)
        val unplug = AppDevices.plug("bpmb", Monitor(listOf(
            BloodPressureRecord(1, 150, 95, 80, now - 30 * hour), // before the last sync: left
            BloodPressureRecord(2, 140, 90, 75, now - 15 * hour), // before pairing: asked about
            BloodPressureRecord(3, 121, 79, 64, now - 2 * hour),
            BloodPressureRecord(4, 118, 76, 61, now - 1 * hour)
        )))
        try {
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncHistoryFragmentBp").putExtra("device_id", "B0:00:00:00:54:01")).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncBPMHistoryFragment).viewModel

        AppDevices.idleUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.helpers_alert_negative).performClick()
        AppDevices.idleUntil(20) { vm.syncStatus.value == SyncStatus.SYNC_SUCCESS && db.healthDeviceDAO().getDeviceByIdSingle("B0:00:00:00:54:01").blockingGet().askToSyncOldData == 0 }

        assertEquals(SyncStatus.SYNC_SUCCESS, vm.syncStatus.value)
        assertEquals(0, db.healthDeviceDAO().getDeviceByIdSingle("B0:00:00:00:54:01").blockingGet().askToSyncOldData)
        AppDevices.idleUntil { vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 4401).subscribeOn(Schedulers.io()).blockingGet().size == 2 }
        val logged = vm.repository.getAllPatientLogByUserIdAndHardwareId(user, 4401).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(now - 2 * hour, now - hour), logged.map { it.log!!.endTime }.sortedBy { it })
        } finally { unplug() }
    }
}
