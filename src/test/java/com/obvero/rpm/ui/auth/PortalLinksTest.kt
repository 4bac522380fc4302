/*
 * Opens portal links the way a browser hands them over and checks where KYCActivity takes them.
 * openLink checks that the manifest routes the link to exactly one activity, SplashActivity. It
 * then follows splash's started intent into KYCActivity and waits for KYCFragment, whose web view
 * shadow shows the loaded URL. The second test calls the page's JavaScript interface itself to
 * sign in.
 */
package com.obvero.rpm.ui.auth

import android.content.Intent
import android.net.Uri
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.auth.AuthScreens.nextActivity
import com.obvero.rpm.ui.auth.AuthScreens.onboarded
import com.obvero.rpm.ui.auth.AuthScreens.screen
import com.obvero.rpm.ui.auth.AuthScreens.waitFor
import com.obvero.rpm.ui.kyc.KYCActivity
import com.obvero.rpm.ui.kyc.KYCFragment
import com.obvero.rpm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The portal links. /reset-password opens the portal in KYCActivity in web-view mode; the /kyc
 * page's `android.storeToken` signs the patient in.
 */
@RunWith(RobolectricTestRunner::class)
class PortalLinksTest {

    private fun openLink(url: String): Pair<KYCActivity, KYCFragment> {
        onboarded()
        // the browser finds the app for the link (the manifest's filter)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails unless exactly one activity matches the link.
        assertEquals(SplashActivity::class.java.name, App.self().packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // SplashActivity's forwarding intent is then used to build KYCActivity, so any extras it
        // carries reach the portal screen.
        val toPortal = nextActivity(splash)
        assertEquals(KYCActivity::class.java.name, toPortal.component!!.className)
        val kyc = Robolectric.buildActivity(KYCActivity::class.java, toPortal).setup().get()
        return kyc to waitFor("portal page") { kyc.screen() as? KYCFragment }
    }

    @Test
    fun resetPasswordLinkOpensThePortalInWebViewMode() {
        val (_, page) = openLink("${BuildConfig.MY_HEALTH_URL}/reset-password?key=7")
        // webviewMode=true is appended after the link's existing query.
        assertEquals("${BuildConfig.MY_HEALTH_URL}/reset-password?key=7&webviewMode=true", shadowOf(page.mAgentWeb.webView).lastLoadedUrl)
    }

    @Test
    fun kycPageSignsInWithTheTokenItHandsOver() {
        val (kyc, page) = openLink("${BuildConfig.RPM_URL}/kyc?invite=42")
        val web = shadowOf(page.mAgentWeb.webView)
        // The /kyc link is loaded unchanged.
        assertEquals("${BuildConfig.RPM_URL}/kyc?invite=42", web.lastLoadedUrl)
        val userAuth = UserAuth(App.self().sharedPrefs, LocalizedUnit(App.self().sharedPrefs))
        assertFalse(userAuth.isUserLogin())

        (web.getJavascriptInterface("android") as KYCFragment).storeToken(AppBackend.token())
        assertEquals(MainActivity::class.java.name, waitFor("signed in") {
            // Yields whichever appears first, the started activity's class or the latest toast, so
            // a failed sign-in shows its toast text in the assertion.
            shadowOf(kyc).nextStartedActivity?.component?.className ?: ShadowToast.getTextOfLatestToast()?.toString()
        })
        assertTrue(userAuth.isUserLogin())
        // The token from AppBackend.token() must resolve to the ann account in the cached
        // identity.
        assertEquals("ann", userAuth.getCacheUserIdentity()?.username)
    }
}
