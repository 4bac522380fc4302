package com.obvero.rpm.helper.rxjava

/**
 * Receives the results of a SerializeSubscriberImpl, one item at a time.
 */
interface SingleItemCallback<T> {
    fun onItem(item: T)

    fun onError(t: Throwable)

    fun onComplete()
}
