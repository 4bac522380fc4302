package com.obvero.rpm

import android.os.Looper
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: App builds its object graph, and the launcher screen sends a new user to onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherSendsANewUserToOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
    }
}
