/*
 * Each test signs in, stores its devices through AppDevices.add, and opens the settings screen for
 * one hwid through open(). Actions are clicks on the screen's rows. Results are read from the
 * labels, from the local device table through healthDeviceDAO, from the activity's result, or from
 * the server-side user. One test swaps RxJava's computation scheduler for a TestScheduler and
 * restores it in finally. Another reads the commands StandInGattBand recorded for the band.
 */
package com.obvero.rpm.ui.device_settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGatt
import com.obvero.rpm.devices.StandInGattBand
import com.obvero.kforminput.KFormInput
import com.obvero.rpm.App
import android.app.AlertDialog
import android.view.ViewGroup
import org.robolectric.shadows.ShadowAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obvero.rpm.helper.SimpleAlertDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/**
 * Device settings: a reachable device is set active in place of the other of its type; a device is removed;
 * the patient's own (BYOD) device and a Dexcom account, which no radio reaches, are set active and removed; a
 * band's measure interval is sent to it (stand-in E80 peripheral) and stored; testing the connection of a cuff
 * that is out of reach says so once the 30 s pass.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    /**
     * Builds the screen with the same fragment_name and device_id extras the device list sends;
     * the hwid must already be stored for the screen to load it.
     */
    private fun open(hwid: String) = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
        Intent().putExtra("fragment_name", "DeviceSettingsFragment").putExtra("device_id", hwid)).setup().get()

    @Test
    fun aReachableDeviceBecomesTheActiveOneOfItsType() {
        val user = AppBackend.signIn().userId()!!
        // Two glucoa meters of the same type, the first active; activating the second must leave
        // the first disabled.
        val db = AppDevices.add(
            HealthDevice(hwid = "C3:00:00:00:39:01", userId = user, type = "physical_glucose", model = "glucoa", deviceName = "Contour", status = "active"),
            HealthDevice(hwid = "C3:00:00:00:39:02", userId = user, type = "physical_glucose", model = "glucoa", deviceName = "Contour", status = "disabled")
        )
        val screen = open("C3:00:00:00:39:02")
        // StandInGatt is created for the second hwid before the set-active click, so that device
        // can be found when activating.
        StandInGatt(screen, "C3:00:00:00:39:02")
        val status = screen.findViewById<TextView>(R.id.tvDeviceStatus)
        // The status label starts empty and is filled once the stored device has loaded.
        AppDevices.idleUntil { status.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.disabled), status.text.toString())

        screen.findViewById<View>(R.id.lnlSetActive).performClick()
        AppDevices.idleUntil { status.text.toString() == screen.getString(R.string.activated) }

        val dao = db.healthDeviceDAO()
        assertEquals("active", dao.getDeviceByIdSingle("C3:00:00:00:39:02").blockingGet().status)
        assertEquals("disabled", dao.getDeviceByIdSingle("C3:00:00:00:39:01").blockingGet().status)
        // Once the device is active, the set-active row is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lnlSetActive).visibility)
    }

    @Test
    fun aDisabledDeviceIsRemovedAtOnce() {
        val user = AppBackend.signIn().userId()!!
        val db = AppDevices.add(HealthDevice(hwid = "C3:00:00:00:39:03", userId = user, type = "physical_glucose", model = "glucoa", deviceName = "Contour", status = "disabled"))
        val screen = open("C3:00:00:00:39:03")
        AppDevices.idleUntil { screen.findViewById<TextView>(R.id.tvHwid).text.isNotEmpty() }

        // For a disabled device no confirmation is awaited: the click alone removes it and
        // finishes the screen with RESULT_OK and is_skip_activity set to true.
        screen.findViewById<View>(R.id.lnlRemoveDevice).performClick()
        AppDevices.idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("is_skip_activity", false))
        assertNull(db.healthDeviceDAO().getDevices(user).blockingGet().find { it.hwid == "C3:00:00:00:39:03" })
    }

    @Test
    fun anOwnDeviceIsSetActiveAndRemovedAndACloudAccountRemovedWithItsConnection() {
        val user = AppBackend.signIn().userId()!!
        val ann = AppBackend.backend.user("ann")!!
        // connectAccount returns the id used below as the cloud device's hwid, which ties the
        // local row to the server connection checked at the end.
        val account = AppBackend.backend.connectAccount(ann, "dexcom")
        val db = AppDevices.add(
            HealthDevice(hwid = account, userId = user, type = "cloud_glucose", model = "glucob", deviceName = "Dexcom", status = "active"),
            HealthDevice(hwid = "byod-39", userId = user, type = "manual", model = "byod", deviceName = "My cuff", status = "disabled")
        )
        val own = open("byod-39")
        val status = own.findViewById<TextView>(R.id.tvDeviceStatus)
        AppDevices.idleUntil { own.findViewById<TextView>(R.id.tvHwid).text.isNotEmpty() }
        own.findViewById<View>(R.id.lnlSetActive).performClick()
        AppDevices.idleUntil { status.text.toString() == own.getString(R.string.activated) }
        assertEquals("active", db.healthDeviceDAO().getDeviceByIdSingle("byod-39").blockingGet().status)
        // Removing the now active own device first shows a dialog, and its positive button
        // confirms the removal.
        own.findViewById<View>(R.id.lnlRemoveDevice).performClick()
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
        AppDevices.idleUntil { own.isFinishing }
        assertNull(db.healthDeviceDAO().getDevices(user).blockingGet().find { it.hwid == "byod-39" })

        val cloud = open(account)
        AppDevices.idleUntil { cloud.findViewById<TextView>(R.id.tvHwid).text.isNotEmpty() }
        cloud.findViewById<View>(R.id.lnlRemoveDevice).performClick()
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
        AppDevices.idleUntil { cloud.isFinishing }

        assertTrue(cloud.isFinishing)
        assertNull(db.healthDeviceDAO().getDevices(user).blockingGet().find { it.hwid == account })
        // Removing the cloud device also drops ann's connection on the server, so
        // connectedAccounts ends empty.
        assertTrue(ann.connectedAccounts.isEmpty())
    }

    @Test
    fun testingTheConnectionOfAnAbsentCuffSaysItIsUnreachable() {
        val user = AppBackend.signIn().userId()!!
        AppDevices.add(HealthDevice(hwid = "B0:00:00:00:39:04", userId = user, type = "bpm", model = "bpmb", deviceName = "BPM-B", status = "active"))
        AppDevices.bluetoothAdapter()
        // the phone's clock for the app's timers: the cuff is never found, so the 30 s pass
        val clock = TestScheduler()
        // Every computation scheduler the app asks for becomes this TestScheduler, so the 30 s
        // timeout passes only as the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val screen = open("B0:00:00:00:39:04")
            AppDevices.idleUntil { screen.findViewById<TextView>(R.id.tvHwid).text.isNotEmpty() }
            screen.findViewById<View>(R.id.lnlTestConnection).performClick()
            // Each poll advances the clock by one second before looking for the dialog, so the
            // wait steps virtual time toward the 30 s timeout instead of sleeping.
            AppDevices.idleUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS); ShadowDialog.getLatestDialog() is SimpleAlertDialog }
            assertEquals(screen.getString(R.string.connection_to_device_failed),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.helpers_alert_message).text.toString())
        } finally {
            // Reset even on failure, because the handler is global to RxJava and would otherwise
            // leave later tests on a clock that nobody advances.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun theBandsMeasureIntervalIsSentAndStored() {
        val user = AppBackend.signIn().userId()!!
        val db = AppDevices.add(HealthDevice(hwid = "E8:0E:80:00:00:39", userId = user, type = "band", model = "wea", deviceName = "E80", status = "active"))
        // Created before the screen opens; its commands list records what the screen writes to the
        // band.
        val band = StandInGattBand(App.self(), "E8:0E:80:00:00:39")
        val screen = open("E8:0E:80:00:00:39")
        val rows = screen.findViewById<ViewGroup>(R.id.lnlOther)
        AppDevices.idleUntil { rows.childCount > 0 }

        // the first extra row of a band is its measure interval: 15 minutes typed in
        rows.getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // 15 is typed into the interval field, and the positive button confirms it.
        dialog.findViewById<KFormInput>(R.id.edtInterval).setText("15")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls the stored row until its measureInterval reads 15.
        AppDevices.idleUntil { db.healthDeviceDAO().getDeviceByIdAwaitAsync("E8:0E:80:00:00:39").measureInterval == 15 }

        // Exactly one command was written: three bytes, 0x07, then the interval 15, then 0.
        assertEquals(listOf<Byte>(0x07, 15, 0), band.commands.single().toList())
        assertEquals(15, db.healthDeviceDAO().getDeviceByIdAwaitAsync("E8:0E:80:00:00:39").measureInterval)
    }
}
