package com.obvero.rpm.ui.home_scope

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.activity.MainViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and lets the app's Rx threads work) until [done] holds; fails after 15 s. */
internal fun idleUntil(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Ann signed in as the login screens leave her, then the main screen started the way SplashActivity starts it. */
internal fun startMain(): MainActivity {
    AppBackend.signIn()
    App.self().sharedPrefs.put("is_completed_onboarding", true)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

internal val MainActivity.mainViewModel: MainViewModel get() = ViewModelProvider(this)[MainViewModel::class.java]
