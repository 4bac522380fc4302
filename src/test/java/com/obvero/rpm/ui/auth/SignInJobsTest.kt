/*
 * Runs each sign-in route from the screen where the app starts it, against the AppBackend server.
 * It types and taps through AuthScreens helpers that idle the main looper while io threads work.
 * init adds the accounts once: two activated accounts share a phone and birth date but differ by
 * company, one account is not yet activated, and a second clinic is added. Codes are read back
 * from the backend by phone number, and results are checked in the stored password, the cached
 * identity and the next started activity. Tests that turn on receiver export validation rely on
 * the @After method to clear it.
 */
package com.obvero.rpm.ui.auth

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.R
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.auth.AuthScreens.backend
import com.obvero.rpm.ui.auth.AuthScreens.click
import com.obvero.rpm.ui.auth.AuthScreens.dialogMessage
import com.obvero.rpm.ui.auth.AuthScreens.nextActivity
import com.obvero.rpm.ui.auth.AuthScreens.onboarded
import com.obvero.rpm.ui.auth.AuthScreens.screen
import com.obvero.rpm.ui.auth.AuthScreens.startMain
import com.obvero.rpm.ui.auth.AuthScreens.type
import com.obvero.rpm.ui.auth.AuthScreens.waitFor
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment
import com.obvero.rpm.ui.dmp.DmpActivity
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment
import com.obvero.rpm.ui.onboarding.OBSetupFragment
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.splash.SplashActivity
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment
import com.obvero.kforminput.KFormInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in jobs from the app's screens against the backend stand-in: onboarding, forgot
 * password, the public settings, the forced log-out (from the DMP page), sign-in by phone, date of birth and SMS code,
 * activation and the name and clinic steps, user name and password (and the /login link). Each starts where the app
 * starts it, types what a user types and checks what the code computes.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * Adds the accounts only when the first is missing, since each test gets a new instance.
     * Company "2" is the clinic chosen in the several-accounts test.
     */
    init {
        AppBackend.baseUrl
        if (backend.user("otp1") == null) {
            backend.addCompany("2", "South clinic")
            backend.addUser("otp1", "+15555550011", "02/03/1981", "Oto", "Pak", "1", activated = true)
            backend.addUser("bob", "+15555550002", "03/04/1970", "Bob", "Ray", "1", password = "Secret1!", activated = true)
            backend.addUser("cat", "+15555550003", "05/06/1960", "Cat", "Moe", "1", password = "OldPass1", activated = true)
            backend.addUser("dan", "+15555550004", "07/08/1990", "Dan", "Poe", "1", activated = true)
            backend.addUser("dan2", "+15555550004", "07/08/1990", "Dan", "Poe", "2", activated = true)
            backend.addUser("eve", "+15555550005", "09/10/1985", "Eve", "Fox", "1")
        }
    }

    /**
     * The Robolectric property that makes registerReceiver without an export flag fail;
     * receiverFlagsUnchecked clears it after each test.
     */
    private val VALIDATE_RECEIVER_FLAGS = "robolectric.validateReceiverExportFlags"

    /**
     * Waits for the code screen, types the last code the backend sent to that phone, and submits
     * it.
     */
    private fun LoginActivity.enterCode(phone: String) {
        waitFor("OTP screen") { screen() as? OtpInputFragment }
        type(R.id.pvOPT, backend.lastCodeSentTo(phone)!!)
        click(R.id.btnSubmitCode)
    }

    /** Grants what the permissions step checks, so its finish button shows. */
    private fun grantAll() {
        val app = App.self()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.NFC,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS
        )
        // Also sets battery-optimisation exemption, an enabled GPS provider and exact alarms, the
        // other conditions the permissions step checks.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun firstRunGoesThroughOnboarding() {
        val app = App.self()
        grantAll()
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.click(R.id.btnStart)
        waitFor("contact step") { onboarding.screen() as? OBSetupFragment }
        onboarding.click(R.id.btnSkip)
        waitFor("permissions step") { onboarding.screen() as? PermissionsFragment }
        // the finish button shows once every permission is granted
        val finish = waitFor("finish shown") { onboarding.screen()?.view?.findViewById<View>(R.id.btnFinish)?.takeIf { it.isShown } }
        finish.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity(onboarding).component!!.className)
        // Finishing onboarding must persist the completed flag.
        assertTrue(app.sharedPrefs.getBoolean("is_completed_onboarding", false))
    }

    @Test
    fun onboardingGoesOnAfterItsScreenIsRecreated() {
        grantAll()
        // The controller is kept so that recreate can destroy the activity and rebuild it with its
        // saved state.
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        controller.get().click(R.id.btnStart)
        waitFor("contact step") { controller.get().screen() as? OBSetupFragment }
        controller.recreate()
        // get() now returns the recreated instance; the old one is destroyed.
        val onboarding = controller.get()
        // After recreation the contact step must still be the one showing.
        assertTrue(onboarding.findViewById<View>(R.id.btnSkip).isShown)
        onboarding.click(R.id.btnSkip)
        waitFor("permissions step") { onboarding.screen() as? PermissionsFragment }
        controller.recreate()
        // A second recreation, on the permissions step, must keep the finish button reachable.
        val recreated = controller.get()
        val finish = waitFor("finish shown") { recreated.screen()?.view?.findViewById<View>(R.id.btnFinish)?.takeIf { it.isShown } }
        finish.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity(recreated).component!!.className)
        assertTrue(App.self().sharedPrefs.getBoolean("is_completed_onboarding", false))
    }

    @Test
    fun forgotPasswordSetsANewOneWithTheSentCode() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // Submitting with an empty user name must show the required-field message inside the
        // KFormInput.
        forgot.click(R.id.btnForgotPassword)
        val userName = forgot.screen()!!.requireView().findViewById<KFormInput>(R.id.kfiUserName)
        assertTrue(userName.hasText(forgot.getString(R.string.username_is_required)))

        userName.setText("cat")
        forgot.click(R.id.btnForgotPassword)
        waitFor("code step") { forgot.screen() as? EnterOPTFragment }
        // The backend sends the code to the phone of the named account.
        forgot.type(R.id.edtOtp, backend.lastCodeSentTo("+15555550003")!!)
        forgot.click(R.id.btnSubmit)
        val update = waitFor("new password step") { forgot.screen() as? UpdatePasswordFragment }
        update.requireView().findViewById<KFormInput>(R.id.kfiPassword).setText("NewPass2")
        update.requireView().findViewById<KFormInput>(R.id.kfiRePassword).setText("NewPass2")
        forgot.click(R.id.btnSubmit)
        // waitFor needs a non-null value, so takeIf turns false into null until the activity
        // finishes.
        waitFor("activity finished") { forgot.isFinishing.takeIf { it } }
        assertEquals("NewPass2", backend.user("cat")!!.password)
    }

    @Test
    fun publicSettingsOpenBeforeSignIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.settingTv)
        val settings = waitFor("settings") { login.screen() as? PublicSettingFragment }
        // the hub rows (new version, fingerprint) are not offered on this build
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.lnlNewVersion, R.id.lnlFingerPrintSetup).map { settings.requireView().findViewById<View>(it).visibility })
        settings.requireView().findViewById<View>(R.id.lnlPermissions).performClick()
        waitFor("permissions") { login.screen() as? PermissionsFragment }
    }

    @Test
    fun refusedSessionOnTheDmpPageSignsTheUserOut() {
        val main = startMain()
        // the DMP page in front of the (stopped) main screen; its page tells that the server refused the session
        val dmp = Robolectric.buildActivity(DmpActivity::class.java).setup().get()
        // Pauses and stops the main screen as the system would once the DMP activity covers it.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) }
        dmp.navController!!.navigate(R.id.navigation_local_webpage, Bundle().apply { putString("url_key", "file:///android_asset/none.html") })
        val page = waitFor("DMP page") { dmp.screen() as? DmpLocalWebFragment }
        (shadowOf(page.requireView().findViewById<WebView>(R.id.wv_fullpage)).getJavascriptInterface("android") as DmpLocalWebFragment).isUnauthorized()
        // The stopped main screen, not the DMP activity, must start LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextActivity(main).component!!.className)
        assertFalse(main.userAuth.isUserLogin())
    }

    @Test
    fun signInWithPhoneDateOfBirthAndSmsCode() {
        onboarded()
        // Android 14 refuses a receiver registered without RECEIVER_EXPORTED/NOT_EXPORTED (the code screen's SMS receiver)
        System.setProperty(VALIDATE_RECEIVER_FLAGS, "true")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No account has this phone, so the server must refuse it.
        login.type(R.id.edtPhone, "+15555559999")
        login.type(R.id.edtDob, "02/03/1981")
        login.click(R.id.next)
        assertEquals(login.getString(R.string.account_infomation_not_exists), waitFor("error dialog") { dialogMessage() })

        // Only the phone is retyped; the birth date stays in its field.
        login.type(R.id.edtPhone, "+15555550011")
        login.click(R.id.next)
        login.enterCode("+15555550011")
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        assertTrue(login.userAuth.isUserLogin())
        assertEquals("otp1", login.userAuth.getCacheUserIdentity()?.username)
        // a first sign-in unpacks the DMP pages the app bundles
        assertTrue(java.io.File(login.filesDir, "dmp/www/pages/htn/review-and-edit-vitalsigns.html").exists())
    }

    /**
     * Runs after every test, passed or failed, so a test that sets the property cannot leave it
     * set for the next one.
     */
    @After
    fun receiverFlagsUnchecked() {
        System.clearProperty(VALIDATE_RECEIVER_FLAGS)
    }

    @Test
    fun severalMatchingAccountsAskForNameThenClinic() {
        onboarded()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.edtPhone, "+15555550004")
        login.type(R.id.edtDob, "07/08/1990")
        login.click(R.id.next)
        // A name step appears because two accounts match the phone and birth date.
        waitFor("name step") { login.screen()?.view?.findViewById<View>(R.id.edtFirstName) }
        login.type(R.id.edtFirstName, "Dan")
        login.type(R.id.edtLastName, "Poe")
        login.click(R.id.next)
        val clinics = waitFor("clinic step") { login.screen() as? SelectHealthCareFragment }
        val rows = clinics.requireView().findViewById<RecyclerView>(R.id.rcvHealthCare)
        // Only rows already laid out have a view holder; mapNotNull drops the others until they
        // bind.
        waitFor("South clinic row") {
            (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.hasText("South clinic") }
        }.performClick()
        login.click(R.id.next)
        login.enterCode("+15555550004")
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        // The chosen clinic must pick the company-2 account, dan2, out of the two matches.
        assertEquals("dan2", login.userAuth.getCacheUserIdentity()?.username)
    }

    @Test
    fun activationSetsThePasswordAndSignsIn() {
        onboarded()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the graph holds the activation screen; no screen of the app leads to it
        login.screen()!!.let { androidx.navigation.fragment.NavHostFragment.findNavController(it) }.navigate(R.id.accountActivationFragment)
        waitFor("activation screen") { login.screen() as? AccountActivationFragment }
        login.type(R.id.edtPhone, "+15555550005")
        login.type(R.id.edtDob, "09/10/1985")
        login.click(R.id.advancedTv)
        login.type(R.id.edtNewPassword, "Fresh1!x")
        login.type(R.id.edtConfirmPassword, "Fresh1!x")
        login.click(R.id.next)
        login.enterCode("+15555550005")
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        // Activation must mark the account activated and store the new password.
        assertTrue(backend.user("eve")!!.activated)
        assertEquals("Fresh1!x", backend.user("eve")!!.password)
    }

    @Test
    fun loginLinkSignsInWithUserNameAndPassword() {
        onboarded()
        // The link carries a wrong password, so its automatic sign-in must fail.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${BuildConfig.RPM_URL}/login?usr=bob&pwd=wrong-pass")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashActivity::class.java.name, App.self().packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val toLogin = nextActivity(splash)
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        assertEquals("Invalid username or password", waitFor("error dialog") { dialogMessage() })
        assertFalse(login.userAuth.isUserLogin())

        // the same form, typed by hand
        waitFor("advanced login") { login.screen() as? LoginAdvancedFragment }
        login.type(R.id.edtPassword, "Secret1!")
        login.click(R.id.next)
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        assertTrue(login.userAuth.isUserLogin())
    }

    /** A signed-in user opens an /otp link with no code in it -> the splash goes on to the main screen. */
    @Test
    fun otpLinkWithoutACodeGoesOnToTheMainScreen() {
        onboarded()
        AppBackend.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${BuildConfig.RPM_URL}/otp")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashActivity::class.java.name, App.self().packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        assertEquals(MainActivity::class.java.name, nextActivity(splash).component!!.className)
        // The splash must also finish itself after forwarding.
        assertTrue(splash.isFinishing)
    }

    /**
     * Searches this view's subtree with findViewsWithText, which matches text that contains the
     * given string, ignoring case.
     */
    private fun View.hasText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }
}
