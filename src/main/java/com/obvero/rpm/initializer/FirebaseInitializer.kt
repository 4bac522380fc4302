package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import com.google.firebase.FirebaseApp

/**
 * Initializes Firebase (Crashlytics) from the app's google-services values, when the build has them.
 */
class FirebaseInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
