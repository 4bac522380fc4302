/*
 * Starts the main screen without location permission and follows it into the permission
 * diagnostic. The intent main sends is replayed to build a FragmentFactoryActivity that hosts
 * PermissionsFragment, whose rows show each grant's state. The location row's dialog is checked
 * with location services off. The grant is then given and the screen resumed, so the row reads it
 * again.
 */
package com.obvero.rpm.ui.home_scope

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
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
import org.robolectric.shadows.ShadowDialog

/** Permission diagnostic: the main screen sends a patient without the grants to it, and it shows each grant's state and guide. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @Test
    fun missingGrantsOpenTheDiagnosticWhichFollowsTheGrant() {
        val main = startMain()
        // Takes the first activity intent main started; with no grants given, that is the
        // diagnostic.
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(FragmentFactoryActivity::class.java.name, next.component!!.className)
        assertEquals("PermissionsFragment", next.getStringExtra("fragment_name"))

        // Built from the same intent, so its fragment_name extra picks the fragment to show.
        val controller = Robolectric.buildActivity(FragmentFactoryActivity::class.java, next).setup()
        val screen = controller.get()
        idleUntil("diagnostic") { screen.findViewById<TextView>(R.id.tvLocationStatus)?.text?.isNotEmpty() == true }
        assertEquals(screen.getString(R.string.denied), screen.findViewById<TextView>(R.id.tvLocationStatus).text.toString())
        // battery optimization is on: its guide shows, with no placeholder left unfilled
        assertEquals(screen.getString(R.string.denied), screen.findViewById<TextView>(R.id.tvBatteryStatus).text.toString())
        // A "%" left in the guide text would mean a format placeholder was never filled.
        assertFalse(screen.findViewById<TextView>(R.id.tvBatteryGuide).apply { assertTrue(isShown) }.text.contains("%"))
        // with location off, the location row's dialog asks for location and its button opens the location settings
        val location = shadowOf(App.self().getSystemService(LocationManager::class.java))
        // With location services off, clicking the row shows the dialog checked below.
        location.setLocationEnabled(false)
        screen.findViewById<View>(R.id.lnlLocationPermission).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Location is off. Turn it on so that Bluetooth devices nearby can be found.",
            dialog.findViewById<TextView>(R.id.helpers_alert_message).text.toString())
        dialog.findViewById<View>(R.id.helpers_alert_positive).performClick()
        // The dialog's positive button starts the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        location.setLocationEnabled(true) // turned on there

        shadowOf(App.self()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Pausing and resuming makes the screen read the grants again, so the status turns from
        // denied to ok.
        controller.pause().resume()
        idleUntil("granted") { screen.findViewById<TextView>(R.id.tvLocationStatus).text.toString() == screen.getString(R.string.ok) }
    }
}
