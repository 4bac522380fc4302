package com.obvero.rpm.helper.rxjava

import io.reactivex.rxjava3.subscribers.DisposableSubscriber

import java.util.concurrent.atomic.AtomicBoolean

abstract class SerializeSubscriber<T>: DisposableSubscriber<T>() {

    /**
     * Upstream may complete while an item is still being processed, so subclasses check this
     * afterwards.
     */
    @JvmField
    protected var isCompleted = AtomicBoolean(false)

    // Items are requested one at a time; subclasses request the next one when done.
    override fun onStart() {
        request(1)
    }

    override fun onComplete() {
        isCompleted.set(true)
    }
}
