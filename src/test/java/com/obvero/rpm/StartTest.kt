package com.obvero.rpm

import android.os.Looper
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: App builds its object graph; the launcher sends a new user to onboarding, a returning one home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherSendsANewUserToOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun launcherSendsASignedInUserHome() {
        AppBackend.signIn()
        App.self().sharedPrefs.put("is_completed_onboarding", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
