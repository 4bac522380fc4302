package com.obvero.rpm.ui.home_scope

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.obvero.rpm.App
import com.obvero.rpm.R
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J27 permission diagnostic: the main screen sends a patient without the grants to it, and it shows each grant's state and guide. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @Test
    fun missingGrantsOpenTheDiagnosticWhichFollowsTheGrant() {
        val main = startMain()
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(FragmentFactoryActivity::class.java.name, next.component!!.className)
        assertEquals("PermissionsFragment", next.getStringExtra("fragment_name"))

        val controller = Robolectric.buildActivity(FragmentFactoryActivity::class.java, next).setup()
        val screen = controller.get()
        idleUntil("diagnostic") { screen.findViewById<TextView>(R.id.tvLocationStatus)?.text?.isNotEmpty() == true }
        assertEquals(screen.getString(R.string.denied), screen.findViewById<TextView>(R.id.tvLocationStatus).text.toString())
        // battery optimization is on: its guide shows, with no placeholder left unfilled
        assertEquals(screen.getString(R.string.denied), screen.findViewById<TextView>(R.id.tvBatteryStatus).text.toString())
        assertFalse(screen.findViewById<TextView>(R.id.tvBatteryGuide).apply { assertTrue(isShown) }.text.contains("%"))

        shadowOf(App.self()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.pause().resume()
        idleUntil("granted") { screen.findViewById<TextView>(R.id.tvLocationStatus).text.toString() == screen.getString(R.string.ok) }
    }
}
