package com.obvero.rpm.helper.rxjava

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/**
 * For Observable.retryWhen: resubscribes up to [maxRetries] times, [delayMillis] after each error,
 * then passes the last error on.
 */
class RetryWithDelay2(private val maxRetries: Int, private val delayMillis: Int) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    private var retryCount = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
        errors.flatMap { error ->
            if (++retryCount <= maxRetries) Observable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            else Observable.error<Long>(error)
        }
}
