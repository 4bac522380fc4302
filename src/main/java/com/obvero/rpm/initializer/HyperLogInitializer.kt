/*
 * An androidx.startup Initializer that passes the context to BaseLog.config, then logs under the
 * tag shared with KumoInitializer.
 */
package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import com.obvero.rpm.helper.BaseLog

import timber.log.Timber

/**
 * Initialize HyperFileLog.
 * Requires Timber config
 */
class HyperLogInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        BaseLog.config(context)
        Timber.Forest.tag(KumoInitializer.Companion.INITIALIZER_TAG).d("HyperFileLog is initialized.")
    }

    /**
     * Startup runs both of these first, so Timber is already set up when create logs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            TimberInitializer::class.java,
            FirebaseInitializer::class.java
        )
}
