/*
 * Robolectric tests of two pages reached from the app. The first clicks Utilities on the profile
 * tab, catches the intent for AssetWebViewFragment and starts FragmentFactoryActivity with it,
 * checking that the loaded URL and title match. The second checks that
 * BiometricUtils.startFingerprintSetup starts an intent whose action is in the android.settings.
 * namespace.
 */
package com.obvero.rpm.ui.home_scope

import android.content.Intent
import android.webkit.WebView
import com.obvero.rpm.R
import com.obvero.rpm.helper.BiometricUtils
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The password generator page (Profile utilities) and fingerprint enrolment. */
@RunWith(RobolectricTestRunner::class)
class UtilityPagesTest {
    @Test
    fun utilitiesOpenThePasswordGeneratorPage() {
        val main = startMain()
        main.navController!!.navigate(R.id.navigation_profile)
        idleUntil("profile") { main.navController!!.currentDestination?.id == R.id.navigation_profile }
        main.findViewById<android.view.View>(R.id.lnlUtilities).performClick()
        var page: Intent? = null
        idleUntil("page intent") {
            // Each poll takes one started activity and keeps the first whose fragment_name is
            // AssetWebViewFragment; ?: page keeps a match already found when a later poll returns
            // null.
            page = shadowOf(main).nextStartedActivity?.takeIf { it.getStringExtra("fragment_name") == "AssetWebViewFragment" } ?: page
            page != null
        }
        // The captured intent starts FragmentFactoryActivity directly, since Robolectric does not
        // start the next activity itself.
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, page).setup().get()
        idleUntil("loaded") { shadowOf(screen.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl != null }
        // The web view must load exactly the asset_url carried in the intent's extras.
        assertEquals(page!!.getStringExtra("asset_url"), shadowOf(screen.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl)
        assertEquals(screen.getString(R.string.password_generator), screen.title.toString())
    }

    @Test
    fun fingerprintSetupOpensTheSystemEnrolment() {
        val main = startMain()
        // Drains every activity started while the main activity launched, so the read below sees
        // only the one from startFingerprintSetup.
        while (shadowOf(main).nextStartedActivity != null) Unit
        BiometricUtils.startFingerprintSetup(main)
        val started = shadowOf(main).nextStartedActivity
        // Comparing with true means a missing intent or action gives a null that fails the
        // assertion instead of throwing.
        assertEquals(true, started?.action?.startsWith("android.settings."))
    }
}
