/*
 * Runs a signed-in user's account actions from MainActivity's profile tab against the AppBackend
 * server: setting the password by SMS code, changing it with the current one, and logging out.
 * Each test starts with profileOf, which signs in, dismisses the home tab's device prompt and
 * waits for ProfileFragment. Results are checked in the backend's stored password or in the local
 * session.
 */
package com.obvero.rpm.ui.auth

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvero.kforminput.KFormInput
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.auth.AuthScreens.backend
import com.obvero.rpm.ui.auth.AuthScreens.click
import com.obvero.rpm.ui.auth.AuthScreens.dialogMessage
import com.obvero.rpm.ui.auth.AuthScreens.nextActivity
import com.obvero.rpm.ui.auth.AuthScreens.startMain
import com.obvero.rpm.ui.auth.AuthScreens.screen
import com.obvero.rpm.ui.auth.AuthScreens.type
import com.obvero.rpm.ui.auth.AuthScreens.waitFor
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment
import com.obvero.rpm.ui.profile.ProfileFragment
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The account jobs of a signed-in user, from the profile tab of MainActivity: set the password
 * by OTP, change it with the current one, log out by hand.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Runs for each test instance. It touches baseUrl first, then adds the two accounts only when
     * the first is missing, so instances that share the backend do not add duplicates.
     */
    init {
        AppBackend.baseUrl
        if (backend.user("pia") == null) {
            backend.addUser("pia", "+15555550021", "04/05/1975", "Pia", "Ng", "1", password = "Start1!x", activated = true)
            backend.addUser("pam", "+15555550022", "06/07/1976", "Pam", "Oh", "1", password = "Start1!x", activated = true)
        }
    }

    private fun profileOf(username: String): MainActivity {
        // The ann account has its own password; every other account uses the starting password set
        // in init.
        val main = startMain(username, if (username == "ann") "Secret1!" else "Start1!x")
        // the home tab asks for a first device; the user cancels the prompt
        waitFor("no device prompt") { ShadowDialog.getShownDialogs().firstOrNull { it is SimpleAlertDialog && it.isShowing } }
            .findViewById<View>(R.id.helpers_alert_negative).performClick()
        // Setting selectedItemId goes through the bottom bar's selection listener, as a tap would.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitFor("profile") { main.screen() as? ProfileFragment }
        return main
    }

    @Test
    fun passwordSetByOtpReachesTheServer() {
        val main = profileOf("pia")
        main.click(R.id.lnlChangePasswordByOTP)
        waitFor("password form") { main.screen() as? ResetPasswordFragment }
        main.type(R.id.edtPhone, "+15555550021")
        main.type(R.id.edtDob, "04/05/1975")
        main.type(R.id.edtNewPassword, "ByCode22")
        main.type(R.id.edtConfirmPassword, "ByCode22")
        main.click(R.id.next)
        waitFor("OTP screen") { main.screen() as? OtpInputFragment }
        // The code is the last one the backend sent to that phone; the !! fails if none was sent.
        main.type(R.id.pvOPT, backend.lastCodeSentTo("+15555550021")!!)
        main.click(R.id.btnSubmitCode)
        waitFor("back on the profile") { main.screen() as? ProfileFragment }
        assertEquals("ByCode22", backend.user("pia")!!.password)
    }

    @Test
    fun logOutEndsTheSessionAndOpensSignIn() {
        val main = profileOf("ann")
        main.click(R.id.lnlLogout)
        // Waits for the confirmation dialog to show; its positive button confirms the log-out.
        waitFor("confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            .findViewById<View>(R.id.helpers_alert_positive).performClick()
        assertEquals(LoginActivity::class.java.name, nextActivity(main).component!!.className)
        // The local session must be gone, not only the screen switched.
        assertFalse(main.userAuth.isUserLogin())
    }

    @Test
    fun passwordChangeNeedsTheCurrentOne() {
        val main = profileOf("pam")
        main.click(R.id.lnlChangePassword)
        val form = waitFor("change password form") { main.screen() as? ChangePasswordFragment }.requireView()
        form.findViewById<KFormInput>(R.id.kfiCurrentPassword).setText("Wrong1!x")
        form.findViewById<KFormInput>(R.id.kfiPassword).setText("Better2!")
        form.findViewById<KFormInput>(R.id.kfiRePassword).setText("Better2!")
        main.click(R.id.btnSubmit)
        // The wrong current password must bring up an error dialog with exactly this text.
        assertEquals("Current password is wrong", waitFor("error dialog") { dialogMessage() })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
        // The stored password must be unchanged after the refused attempt.
        assertEquals("Start1!x", backend.user("pam")!!.password)

        // Only the current password is retyped; the new-password fields keep their earlier text
        // for the second submit.
        form.findViewById<KFormInput>(R.id.kfiCurrentPassword).setText("Start1!x")
        main.click(R.id.btnSubmit)
        waitFor("back on the profile") { main.screen() as? ProfileFragment }
        assertEquals("Better2!", backend.user("pam")!!.password)
    }
}
