package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import com.obvero.rpm.BuildConfig
import com.obvero.rpm.helper.CrashReportingTree

import timber.log.Timber

/**
 * Plants the Timber tree: logcat only in debug builds, logcat plus Crashlytics for errors otherwise.
 * Requires Firebase config
 */
class TimberInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        if (Timber.treeCount == 0) {
            Timber.plant(if (BuildConfig.DEBUG) Timber.DebugTree() else CrashReportingTree())
        }
        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("Timber is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(FirebaseInitializer::class.java)
}
