package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import es.dmoral.toasty.Toasty

/**
 * Toasty shows one toast at a time: a new one replaces the one on screen.
 */
class ToastyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Toasty.Config.getInstance()
            .allowQueue(false)
            .apply()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
