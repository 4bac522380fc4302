package com.obvero.rpm.ui.connect_dexcom

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home_scope.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Connecting a Dexcom account: after the sign-in page redirects with a code, the screen polls
 * the server's connected accounts, registers the cloud glucose device and stores it active; an
 * account already connected is registered the same way.
 */
@RunWith(RobolectricTestRunner::class)
class DexcomConnectTest {
    private fun redirect(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** From the device list, "add device", then the add-Dexcom button (this build, ENVIRONMENT "va", hides the
     * button, which the prod build shows; its click listener is the same). */
    private fun tapConnectDexcom(main: MainActivity) {
        main.navController!!.navigate(R.id.navigation_device_management)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<android.view.View>(R.id.btnAddDevice).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val connectDexcom = main.getString(R.string.connect_dexcom)
        fun find(v: android.view.View): android.view.View? = if ((v as? android.widget.Button)?.text == connectDexcom) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(main.window.decorView)!!.performClick()
    }

    @Test
    fun theConnectedAccountBecomesTheActiveCloudGlucoseDevice() {
        val user = AppBackend.signIn().userId()!!
        val main = startMain()
        val nav = main.navController!!
        // no Dexcom account yet: the add-Dexcom button opens the sign-in page
        tapConnectDexcom(main)
        AppDevices.idleUntil { nav.currentDestination?.id == R.id.navigation_connect_dexcom }
        val web = main.findViewById<WebView>(R.id.wvContent)

        Thread.sleep(5) // the account is made after the flow started, as the screen requires
        val ann = AppBackend.backend.user("ann")!!
        val account = AppBackend.backend.connectAccount(ann, "dexcom")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect("https://portal.example/oauth2/dexcom?code=c0de"))
        AppDevices.idleUntil(30) { nav.currentDestination?.id == R.id.navigation_device_management }

        assertEquals(R.id.navigation_device_management, nav.currentDestination!!.id)
        assertEquals("glucob", ann.devices.values.single()["model"].asString)
        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().single()
        assertEquals(listOf(account, "cloud_glucose", "active"), listOf(stored.hwid, stored.type, stored.status))
    }

    /** An account already connected on the server: "use the existing device" registers it as the cloud glucose device. */
    @Test
    fun theAccountAlreadyConnectedIsRegistered() {
        val user = AppBackend.signIn().userId()!!
        val ann = AppBackend.backend.user("ann")!!
        val account = AppBackend.backend.connectAccount(ann, "dexcom")
        val main = startMain()
        tapConnectDexcom(main)
        val alreadyConnected = main.getString(R.string.dexcom_account_already_exist)
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.helpers_alert_message)?.text == alreadyConnected }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_negative).performClick()
        AppDevices.idleUntil(30) { AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().isNotEmpty() }

        assertEquals("glucob", ann.devices.values.single()["model"].asString)
        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().single()
        assertEquals(listOf(account, "cloud_glucose", "active"), listOf(stored.hwid, stored.type, stored.status))
    }

    /** DexcomConnectActivity (in the manifest, started by nothing in the code) hosts the same sign-in screen. */
    @Test
    fun theActivityHostsTheSignInScreen() {
        AppBackend.signIn()
        val activity = Robolectric.buildActivity(DexcomConnectActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment) is DexcomConnectFragment)
        assertNotNull(activity.findViewById<WebView>(R.id.wvContent))
    }
}
