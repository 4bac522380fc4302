package com.obvero.rpm.helper.rxjava

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.IOException
import java.net.SocketException

import timber.log.Timber

/**
 * Global RxJava error handler: errors that reach no subscriber (after dispose, or with no onError)
 * are logged instead of crashing the app; programming errors still go to the thread's handler.
 */
object RXJava2ExceptionHandler {

    fun config() {
        RxJavaPlugins.setErrorHandler { e -> handle(e) }
    }

    internal fun handle(error: Throwable) {
        var e = error
        if (e is UndeliverableException || e is OnErrorNotImplementedException) {
            e = e.cause ?: e
        }
        when (e) {
            is IOException, is SocketException, is InterruptedException -> Timber.w(e, "RxJava: undeliverable error")
            is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                Timber.e(e, "RxJava: bug")
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
            }
            else -> Timber.e(e, "RxJava: undeliverable error")
        }
    }
}
