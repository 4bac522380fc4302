package com.obvero.rpm.ui.device_preview

import android.content.Intent
import android.widget.TextView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J40 device preview: the stored device's name, shown id and what its model measures. */
@RunWith(RobolectricTestRunner::class)
class DevicePreviewTest {

    @Test
    fun theStoredDeviceIsShown() {
        val user = AppBackend.signIn().userId()!!
        AppDevices.add(HealthDevice(hwid = "C2:00:00:00:40:01", userId = user, type = "physical_glucose", model = "glucoa",
            name = "Contour", displayHwid = "7781", status = "active"))
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "DevicePreviewFragment").putExtra("device_id", "C2:00:00:00:40:01")).setup().get()
        val capabilities = screen.findViewById<TextView>(R.id.tvCapabilities)
        AppDevices.idleUntil { capabilities.text.isNotEmpty() }

        assertEquals("7781", screen.findViewById<TextView>(R.id.tvHwid).text.toString())
        assertEquals("blood_glucose", capabilities.text.toString())
        assertEquals(screen.getString(R.string.physical_glucose), screen.findViewById<TextView>(R.id.tvDeviceType).text.toString())
    }
}
