package com.obvero.rpm.helper.rxjava

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

/**
 * For Single/Flowable.retryWhen: resubscribes up to [maxRetries] times, [delayMillis] after each error,
 * then passes the last error on.
 */
class RetryWithDelay(private val maxRetries: Int, private val delayMillis: Int) :
    Function<Flowable<Throwable>, Publisher<*>> {
    private var retryCount = 0

    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.flatMap { error ->
            if (++retryCount <= maxRetries) Flowable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            else Flowable.error<Long>(error)
        }
}
