package com.obvero.rpm.ui.home_scope

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.activity.MainViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper frame by frame (and lets the app's Rx threads work) until [done] holds; fails after 15 s. */
internal fun idleUntil(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/**
 * Ann signed in as the login screens leave her (with her consent forms signed unless [consentSigned] is false),
 * then ([beforeStart] run) the main screen started the way SplashActivity starts it.
 */
internal fun startMain(consentSigned: Boolean = true, beforeStart: () -> Unit = {}): MainActivity {
    // The home screen's clock check asks a time server on this machine (HomeScreenTest names its own).
    if (System.getProperty(SNTPClient.SERVERS_PROPERTY) == null) System.setProperty(SNTPClient.SERVERS_PROPERTY, localClock.address)
    AppRun.processStarted() // the main screen asks Firebase Messaging for its token
    val auth = AppBackend.signIn()
    if (consentSigned) auth.setIsConsentSigned(true)
    App.self().sharedPrefs.put("is_completed_onboarding", true)
    beforeStart()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

private val localClock by lazy { StandInTimeServer(offsetMillis = 0) }

internal val MainActivity.mainViewModel: MainViewModel get() = ViewModelProvider(this)[MainViewModel::class.java]
