package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

/**
 * Toasty's place among the start-up initializers; its toasts need no set-up.
 */
class ToastyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
