/*
 * Stores one glucose meter that has a display id, opens the device list, clicks its only row and
 * builds the FragmentFactoryActivity from the intent that click started. Once the capabilities
 * label fills, it checks three things: the shown id is displayHwid rather than hwid, the
 * capabilities read blood_glucose for the glucoa model, and the type label is the physical_glucose
 * string.
 */
package com.obvero.rpm.ui.device_preview

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.home_scope.startMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Device preview, opened from the device's row in the device list: its name, shown id and what its model measures. */
@RunWith(RobolectricTestRunner::class)
class DevicePreviewTest {

    @Test
    fun theStoredDeviceIsShown() {
        val user = AppBackend.signIn().userId()!!
        AppDevices.add(HealthDevice(hwid = "C2:00:00:00:40:01", userId = user, type = "physical_glucose", model = "glucoa",
            name = "Contour", displayHwid = "7781", status = "active"))
        // a tap on the device's row in the device list
        val main = startMain()
        main.navController!!.navigate(R.id.navigation_device_management)
        AppDevices.idleUntil { main.findViewById<RecyclerView>(R.id.rvDevices)?.childCount == 1 }
        main.findViewById<RecyclerView>(R.id.rvDevices).getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val capabilities = screen.findViewById<TextView>(R.id.tvCapabilities)
        // The capabilities label is filled only after set-up, so the wait is on it; the other
        // labels are read once it has text.
        AppDevices.idleUntil { capabilities.text.isNotEmpty() }

        assertEquals("7781", screen.findViewById<TextView>(R.id.tvHwid).text.toString())
        assertEquals("blood_glucose", capabilities.text.toString())
        assertEquals(screen.getString(R.string.physical_glucose), screen.findViewById<TextView>(R.id.tvDeviceType).text.toString())
    }
}
