/*
 * These LiveData helpers let observers be re-notified or sources be merged. One re-sets a
 * MutableLiveData's own value so its observers fire again. The combine functions build a
 * MediatorLiveData that recomputes a block from the latest value of every source whenever any one
 * source emits. A source that has not emitted yet passes null to the block.
 */
package com.obvero.rpm.helper.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

object LiveDataExtension {

    fun <T> MutableLiveData<T>.notifyObserver() {
        // Re-assigning the unchanged value still dispatches it to active observers, and this
        // setter must run on the main thread.
        this.value = this.value
    }

    /**
     * Example: if this holds 2 and liveData has not emitted, block gets (2, null), and after
     * liveData emits 3 it gets (2, 3).
     */
    fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> {
        // The mediator observes its sources only while it is itself observed, so block runs only
        // then.
        val result = MediatorLiveData<R>()
        result.addSource(this) {
            result.value = block(this.value, liveData.value)
        }
        result.addSource(liveData) {
            result.value = block(this.value, liveData.value)
        }
        return result
    }

    /** [combineWith] called as a plain function on two sources. */
    @JvmName("combineSources")
    fun <T, K, R> combineWith(source: LiveData<T>, liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> =
        source.combineWith(liveData, block)

    /** [combine2With] called as a plain function on three sources. */
    @JvmName("combine2Sources")
    fun <A, B, C, R> combine2With(
        source: LiveData<A>,
        source1: LiveData<B>,
        source2: LiveData<C>,
        block: (A?, B?, C?) -> R
    ): LiveData<R> = source.combine2With(source1, source2, block)

    fun <A, B, C, R> LiveData<A>.combine2With(
        source1: LiveData<B>,
        source2: LiveData<C>,
        block: (A?, B?, C?) -> R
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        // Recomputed on emissions of each of the three sources.
        result.addSource(this) {
            result.value = block(this.value, source1.value, source2.value)
        }
        result.addSource(source1) {
            result.value = block(this.value, source1.value, source2.value)
        }
        result.addSource(source2) {
            result.value = block(this.value, source1.value, source2.value)
        }
        return result
    }

    /**
     * This follows the same pattern as combine2With, extended to four sources, with every emission
     * reading all four current values.
     */
    fun <A, B, C, D, R> LiveData<A>.combine3With(
        source1: LiveData<B>,
        source2: LiveData<C>,
        source3: LiveData<D>,
        block: (A?, B?, C?, D?) -> R
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        // Recomputed on emissions of each of the four sources.
        result.addSource(this) {
            result.value = block(this.value, source1.value, source2.value, source3.value)
        }
        result.addSource(source1) {
            result.value = block(this.value, source1.value, source2.value, source3.value)
        }
        result.addSource(source2) {
            result.value = block(this.value, source1.value, source2.value, source3.value)
        }
        result.addSource(source3) {
            result.value = block(this.value, source1.value, source2.value, source3.value)
        }
        return result
    }

}
