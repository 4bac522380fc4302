/*
 * An Initializer that calls RXJava2ExceptionHandler.config and logs under the shared tag. It
 * declares no dependencies, so startup may run it at any point before its dependents.
 */
package com.obvero.rpm.initializer

import android.content.Context

import androidx.startup.Initializer

import com.obvero.rpm.helper.rxjava.RXJava2ExceptionHandler

import timber.log.Timber

/**
 * Manually config RxJava2
 */
class RXJava2Initializer : Initializer<Unit> {

    override fun create(context: Context) {
        RXJava2ExceptionHandler.config()
        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("RxJava2 is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
