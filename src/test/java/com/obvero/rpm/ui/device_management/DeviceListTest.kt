/*
 * Signs in, stores three devices (two for the signed-in user and one under another userId), then
 * opens the main screen on the device management destination and waits until the list both reports
 * and lays out two rows. The rows are checked in stored order by their shown hwid. Then the
 * glucose row's sync button and the oximeter's settings button are clicked, and each click is read
 * back as the next started activity with its fragment_name and device_id extras. The count of two
 * is what shows the other user's device is kept out.
 */
package com.obvero.rpm.ui.device_management

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.home_scope.startMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device list: the signed-in user's devices, each opening its sync and settings screens. */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {

    @Test
    fun theUsersDevicesAreListedAndOpenTheirScreens() {
        val user = AppBackend.signIn().userId()!!
        // The third device carries a different userId, so it must not reach the list; the expected
        // itemCount of two below rests on that.
        AppDevices.add(
            HealthDevice(hwid = "C0:00:00:00:34:01", userId = user, type = "physical_glucose", model = "glucoa", status = "active", pairedAt = 1),
            HealthDevice(hwid = "A0:00:00:00:34:02", userId = user, type = "spo2", model = "spo2c", status = "active", pairedAt = 2),
            HealthDevice(hwid = "A0:00:00:00:34:03", userId = "someone else", type = "spo2", model = "spo2a", status = "active")
        )
        val main = startMain()
        main.navController!!.navigate(R.id.navigation_device_management)
        // Both counts are awaited because the adapter can hold two items before the rows are laid
        // out, and getChildAt below needs laid-out children.
        AppDevices.idleUntil { main.findViewById<RecyclerView>(R.id.rvDevices)?.let { it.adapter?.itemCount == 2 && it.childCount == 2 } == true }
        val list = main.findViewById<RecyclerView>(R.id.rvDevices)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("C0:00:00:00:34:01", "A0:00:00:00:34:02"), rows.map { it.findViewById<TextView>(R.id.tvHwid).text.toString() })

        // the glucose meter keeps a history: its sync opens the Contour sync screen for it
        rows[0].findViewById<android.view.View>(R.id.btnSync).performClick()
        // nextStartedActivity pops the intent recorded for the click, so each check reads only the
        // activity started by the click just before it.
        val sync = shadowOf(main).nextStartedActivity
        assertEquals("SyncContureOneHistoryFragment", sync.getStringExtra("fragment_name"))
        assertEquals("C0:00:00:00:34:01", sync.getStringExtra("device_id"))
        // the Nonin oximeter keeps none
        assertEquals(android.view.View.GONE, rows[1].findViewById<android.view.View>(R.id.btnSync).visibility)
        rows[1].findViewById<android.view.View>(R.id.btnSettings).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals("DeviceSettingsFragment", settings.getStringExtra("fragment_name"))
        assertEquals("A0:00:00:00:34:02", settings.getStringExtra("device_id"))
    }
}
