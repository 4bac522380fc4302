/*
 * Creates the app's notification channels at start-up through androidx.startup and logs that it
 * did.
 */
package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import com.obvero.rpm.services.AppNotificationService

import timber.log.Timber

/**
 * Creates the notification channels the app posts to.
 */
class NotificationServiceInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        AppNotificationService.createChannels(context)
        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("Notification channels are initialized.")
    }

    /**
     * Listing TimberInitializer makes it run first, so a tree is planted before create logs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(TimberInitializer::class.java)
}
