/*
 * Acts as the top androidx.startup Initializer. Its create only logs, and its dependency list
 * makes startup run those four initializers, and theirs, first.
 */
package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import timber.log.Timber

/**
 * Manually config some things when app start
 */
class KumoInitializer : Initializer<Unit> {
    companion object {
        /**
         * Timber tag that all the initializers use for their startup log lines.
         */
        const val INITIALIZER_TAG = "Initializer"
    }

    override fun create(context: Context) {
        Timber.Forest.tag(INITIALIZER_TAG).d("ObveRo app is initialized")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        HyperLogInitializer::class.java,
        RXJava2Initializer::class.java,
        NotificationServiceInitializer::class.java,
        ToastyInitializer::class.java
    )
}
