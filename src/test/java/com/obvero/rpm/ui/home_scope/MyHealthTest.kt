/*
 * Checks the My Health tab end to end. A pending consent is synced, and the tab's
 * HealthWebFragment loads the portal URL. A page load ending in "?consent=signed" marks consent
 * active, and the page's "android" JavaScript bridge sends the patient back home. resetServer
 * removes the consent so other tests start without one.
 */
package com.obvero.rpm.ui.home_scope

import com.obvero.rpm.AppBackend
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.R
import com.obvero.rpm.ui.myhealth.HealthWebFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The My Health tab: the portal page, consent signed when the portal returns from signing, its "home" bridge. */
@RunWith(RobolectricTestRunner::class)
class MyHealthTest {
    private val ann = AppBackend.backend.user("ann")!!

    @After
    fun resetServer() = ann.consents.clear()

    @Test
    fun signingOnThePortalMarksTheConsentAndItsBridgeGoesHome() {
        AppBackend.backend.addConsent(ann, "Remote monitoring consent")
        val main = startMain(consentSigned = false)
        idleUntil("consent synced") { main.mainViewModel.userAuth.isConsentPending() }
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
            .selectedItemId = R.id.navigation_my_health
        idleUntil("my health") { main.navController!!.currentDestination?.id == R.id.navigation_my_health }
        // The tab's page is the primary navigation fragment inside the nav host.
        val page = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HealthWebFragment
        val web = page.mAgentWeb.webView
        assertEquals(BuildConfig.MY_HEALTH_URL, shadowOf(web).lastLoadedUrl)

        web.loadUrl(BuildConfig.MY_HEALTH_URL + "/?consent=signed")
        // The shadow WebView reports no progress by itself, so the chrome client is told the load
        // reached 100. At that point the signed-consent URL takes effect.
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertTrue(main.mainViewModel.userAuth.isConsentActive())

        (shadowOf(web).getJavascriptInterface("android") as HealthWebFragment).goHomeTab()
        idleUntil("home") { main.navController!!.currentDestination?.id == R.id.navigation_home }
    }
}
