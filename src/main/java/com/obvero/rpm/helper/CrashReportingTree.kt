/*
 * Logs every priority the way DebugTree does, and for ERROR alone also sends a "priority|tag|
 * message" line to Crashlytics, with the numeric priority, and records any throwable there as a
 * non-fatal.
 */
package com.obvero.rpm.helper

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashReportingTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ERROR) {
            super.log(priority, tag, message, t)
            return
        }

        FirebaseCrashlytics.getInstance().log(String.format("%s|%s| %s", priority, tag, message))
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        super.log(priority, tag, message, t)
    }

}
