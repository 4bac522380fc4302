/*
 * Runs the autopilot screen under Robolectric, starting from the home screen's feature list. Each
 * test builds MainActivity with startMain, taps the autopilot row through clickAutopilot to get
 * the launching intent, then builds AutoPilotActivity from that intent. Registered devices,
 * permissions, Bluetooth state and the "hide_ap_tut" flag are all set through App and shadows
 * before setup(), so they are in place when the screen starts. The measure screens it starts for
 * result are taken from its shadow and answered with receiveResult; the tests then wait with
 * idleUntil for the screen to finish and read the latest toast.
 */
package com.obvero.rpm.ui.autopilot

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.App
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home.FeatureItem
import com.obvero.rpm.ui.home.HomeFeatureAdapter
import com.obvero.rpm.ui.home_scope.idleUntil
import com.obvero.rpm.ui.home_scope.mainViewModel
import com.obvero.rpm.ui.home_scope.startMain
import com.obvero.rpm.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The autopilot screen: opened from home, it finds the patient's registered oximeter among the
 * Bluetooth devices connected to the phone, opens its measure screen to start by itself, and once
 * that screen hands the measured device back, with nothing left to measure, it says so and closes.
 */
@RunWith(RobolectricTestRunner::class)
class AutoPilotTest {

    @Test
    fun registeredDeviceIsMeasuredThenTheScreenCloses() {
        // The main activity supplies the user id that the registered device must carry, and the
        // intent the autopilot is built from.
        val main = startMain()
        val mac = "00:1C:05:00:00:15"
        // Type "spo2" and model "spo2c" are what lead to the "MeasureSPO2Fragment" checked below.
        AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 15L, type = "spo2", model = "spo2c", status = "active",
            userId = main.mainViewModel.userAuth.userId()))
        shadowOf(App.self()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = AppDevices.bluetoothAdapter()
        // Here the oximeter is not advertised. The shadow BluetoothManager reports it as connected
        // on the GATT profile, and that is how this test's device is found.
        shadowOf(App.self().getSystemService(BluetoothManager::class.java))
            .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, adapter.getRemoteDevice(mac))
        // Both measuring tests store this flag as true. The help-button test leaves it unset.
        App.self().sharedPrefs.put("hide_ap_tut", true)

        val autopilot = Robolectric.buildActivity(AutoPilotActivity::class.java, main.clickAutopilot()).setup().get()
        // peekNextStartedActivity does not consume the intent, so the nextStartedActivityForResult
        // call below still receives it.
        idleUntil("the measure screen") { shadowOf(autopilot).peekNextStartedActivity() != null }
        val measure = shadowOf(autopilot).nextStartedActivityForResult
        // FragmentFactoryActivity picks the fragment it hosts from the "fragment_name" extra.
        assertEquals(FragmentFactoryActivity::class.java.name, measure.intent.component!!.className)
        // The three extras are compared as one list, so a mismatch shows all three values at once.
        assertEquals(listOf("MeasureSPO2Fragment", mac, true), measure.intent.extras!!.let {
            listOf(it.getString("fragment_name"), it.getString("device_id"), it.getBoolean("auto_start"))
        })

        // The result echoes the same device_id with session_id 7. With only one device registered,
        // nothing is left to measure and the screen should close.
        shadowOf(autopilot).receiveResult(measure.intent, Activity.RESULT_OK, Intent().putExtra("device_id", mac).putExtra("session_id", 7L))
        idleUntil("the screen closed") { autopilot.isFinishing }
        // Only the end of the toast text is compared, so any text before the finished string is
        // accepted.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(autopilot.getString(R.string.autopilot_finished)))
    }

    /**
     * With a cuff, a scale and a watch registered and advertising, the cuff and the scale are measured
     * (their rows show their signal) and the screen finishes; the watch, which neither measure screen
     * takes, is not waited for.
     */
    @Test
    fun nearbyCuffAndScaleAreMeasuredAndTheWatchIsNotWaitedFor() {
        val main = startMain()
        val user = main.mainViewModel.userAuth.userId()
        // Each triple holds the registered device, the name it advertises and its RSSI. The "band"
        // watch is the one no measure screen takes.
        val devices = listOf(
            Triple(HealthDevice(hwid = "B0:00:00:00:15:01", hwIdentifier = 1501L, type = "bpm", model = "bpmb", status = "active", userId = user), "BPM-B 3501", -58),
            Triple(HealthDevice(hwid = "B0:00:00:00:15:02", hwIdentifier = 1502L, type = "scale", model = "scalec", status = "active", userId = user), "A&D_UC-352BLE", -77),
            Triple(HealthDevice(hwid = "B0:00:00:00:15:03", hwIdentifier = 1503L, type = "band", model = "wea", status = "active", userId = user), "WE-A 80", -60),
        )
        shadowOf(App.self()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = AppDevices.bluetoothAdapter()
        // Unlike the first test, nothing is reported as connected, so the devices can only be
        // found through the scan.
        devices.forEach { AppDevices.add(it.first) }
        App.self().sharedPrefs.put("hide_ap_tut", true)

        val autopilot = Robolectric.buildActivity(AutoPilotActivity::class.java, main.clickAutopilot()).setup().get()
        val rows = { autopilot.findViewById<RecyclerView>(R.id.rcv_devices) }
        // The count is two although three devices are registered, because the watch gets no row.
        idleUntil("the registered devices") { rows()?.adapter?.itemCount == 2 }
        // the devices advertise once the screen is scanning: the phone reports each to its scan
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Results are pushed straight into the registered callbacks, so the test must wait until
        // the screen's scan has registered at least one.
        idleUntil("the scan") { scanner.scanCallbacks.isNotEmpty() }
        for ((device, name, rssi) in devices) {
            val remote = adapter.getRemoteDevice(device.hwid)
            shadowOf(remote).setName(name)
            // Every registered callback receives each result as a first match, with no scan record
            // and timestamp 0.
            scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, ScanResult(remote, null, rssi, 0)) }
        }
        val measures = mutableListOf<Intent>()
        idleUntil("the measure screens") {
            // Each call consumes one started intent. Only intents with a "device_id" are kept, and
            // the wait ends at two, so the start order does not matter.
            shadowOf(autopilot).nextStartedActivityForResult?.intent?.takeIf { it.hasExtra("device_id") }?.let { measures.add(it) }; measures.size == 2
        }
        assertEquals(mapOf("B0:00:00:00:15:01" to "MeasureBPMFragment", "B0:00:00:00:15:02" to "MeasureScaleFragment"),
            measures.associate { it.getStringExtra("device_id") to it.getStringExtra("fragment_name") })
        // The RecyclerView is measured and laid out in a 1000×1000 box on each call so that its
        // rows are bound. Each shown hwid is then mapped to its signal text, for example "-58 dBm"
        // for the cuff.
        val shown = { rows().run { measure(0, 0); layout(0, 0, 1000, 1000) }; (0 until rows().childCount).map { rows().getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.tvHwid).text.toString() to it.findViewById<TextView>(R.id.tvRssi).text.toString() } }
        idleUntil("the signals") { shown().size == 2 && shown().values.all { it.isNotEmpty() } }
        assertEquals(mapOf("B0:00:00:00:15:01" to "-58 dBm", "B0:00:00:00:15:02" to "-77 dBm"), shown())

        for (measure in measures) {
            // Each captured intent is answered with its own device_id, so both measured devices
            // are handed back.
            shadowOf(autopilot).receiveResult(measure, Activity.RESULT_OK, Intent().putExtra("device_id", measure.getStringExtra("device_id")).putExtra("session_id", 7L))
        }
        idleUntil("the screen closed") { autopilot.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(autopilot.getString(R.string.autopilot_finished)))
    }

    /** From a screen outside the main graph: its help button opens the tutorial in a screen of its own. */
    @Test
    fun helpButtonOpensTheAutopilotTutorial() {
        val main = startMain()
        val autopilot = Robolectric.buildActivity(AutoPilotActivity::class.java, main.clickAutopilot()).setup().get()
        // The help button sits in the action bar's custom view, not in the content layout.
        autopilot.supportActionBar!!.customView.findViewById<View>(R.id.imbHelp).performClick()
        val intent = shadowOf(autopilot).nextStartedActivity
        // The captured intent is used to build the tutorial activity itself, since the shadow only
        // records it.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        val web = tutorial.findViewById<WebView>(R.id.wvTutorial)
        idleUntil("tutorial page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("auto_pilot", Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("action"))
    }

    /** Taps the autopilot feature on home; the intent it starts. */
    private fun MainActivity.clickAutopilot(): Intent {
        val list = findViewById<RecyclerView>(R.id.rvListFeature)
        // Waits until the adapter's list is filled before the autopilot item is looked up.
        idleUntil("features") { (list.adapter as? HomeFeatureAdapter)?.mList?.isNotEmpty() == true }
        (ShadowDialog.getLatestDialog())?.dismiss()
        // If the item were missing, indexOf would return -1, and no view holder would ever be
        // found for that position.
        val position = (list.adapter as HomeFeatureAdapter).mList.indexOf(FeatureItem.AUTO_PILOT)
        idleUntil("row shown") { list.findViewHolderForAdapterPosition(position) != null }
        // The click goes to the row's ctrWrapper view rather than to the item view itself.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ctrWrapper).performClick()
        // nextStartedActivity consumes the intent. It is checked to target AutoPilotActivity
        // before it is returned.
        return shadowOf(this).nextStartedActivity.also { assertEquals(AutoPilotActivity::class.java.name, it.component!!.className) }
    }
}
