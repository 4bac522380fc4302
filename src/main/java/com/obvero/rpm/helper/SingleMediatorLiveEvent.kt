/*
 * Gates delivery with a pending flag. Each setValue raises the flag, and the wrapping observer
 * clears it atomically before forwarding, so each value is delivered once.
 */
package com.obvero.rpm.helper

import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

// MediatorLiveData that delivers each new value only once, to a single observer
@Keep
class SingleMediatorLiveEvent<T> : MediatorLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Extra observers are still registered. Only the first wrapper to run sees the flag set.
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableMediatorLiveData
        super.observe(owner, Observer<T> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(data: T?) {
        mPending.set(true)
        super.setValue(data)
    }

    /**
     * Emits null as an event, for signals that carry no payload.
     */
    fun call() {
        value = null
    }

    companion object {

        private const val TAG = "SingleMediatorLiveEvent"
    }
}
