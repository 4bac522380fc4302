package com.obvero.rpm.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the sign-in and account screens as a user does: type, tap, wait for the io threads. */
object AuthScreens {
    val backend get() = AppBackend.backend

    /** Idles the main looper until [probe] gives a value (Rx work runs on io threads meanwhile). */
    fun <T : Any> waitFor(what: String, probe: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out waiting for $what" + (dialogMessage()?.let { " (dialog: $it)" } ?: ""))
        throw AssertionError()
    }

    /** The screen on top: the nav host's current fragment, or the one in R.id.fragment. */
    fun FragmentActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            ?: supportFragmentManager.findFragmentById(R.id.fragment)?.let {
                it.childFragmentManager.primaryNavigationFragment ?: it
            }

    fun FragmentActivity.type(id: Int, text: String) =
        screen()!!.requireView().findViewById<EditText>(id).setText(text)

    /** Taps the view once the screen shows it enabled. */
    fun FragmentActivity.click(id: Int) {
        val view = waitFor("enabled ${resources.getResourceEntryName(id)}") {
            screen()?.view?.findViewById<View>(id)?.takeIf { it.isEnabled }
        }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the alert dialog showing now. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.helpers_alert_message)?.text?.toString()

    fun nextActivity(activity: FragmentActivity): Intent =
        waitFor("an activity started") { shadowOf(activity).nextStartedActivity }

    fun onboarded() {
        App.self().sharedPrefs.put("is_completed_onboarding", true)
        AppBackend.baseUrl // the app's server is this test's backend stand-in
    }

    /** A signed-in [username] on the main screen, as SplashActivity starts it. */
    fun startMain(username: String = "ann", password: String = "Secret1!"): MainActivity {
        AppRun.processStarted() // the main screen asks Firebase Messaging for its token
        onboarded()
        AppBackend.signIn(username = username, password = password).setIsConsentSigned(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
