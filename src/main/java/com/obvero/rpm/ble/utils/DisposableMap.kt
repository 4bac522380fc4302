package com.obvero.rpm.ble.utils

import io.reactivex.rxjava3.disposables.Disposable

/** Subscriptions by key; replacing or removing one disposes it. */
class DisposableMap {
    private val disposables = HashMap<String, Disposable>()

    @Synchronized
    fun replaceSubscription(key: String, disposable: Disposable) {
        disposables.put(key, disposable)?.takeIf { it !== disposable }?.dispose()
    }

    /** True when a subscription was held under the key. */
    @Synchronized
    fun removeSubscription(key: String): Boolean {
        val disposable = disposables.remove(key) ?: return false
        disposable.dispose()
        return true
    }

    @Synchronized
    fun removeAllSubscriptions() {
        disposables.values.forEach { it.dispose() }
        disposables.clear()
    }
}
