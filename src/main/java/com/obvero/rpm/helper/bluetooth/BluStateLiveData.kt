/*
 * Exposes the Bluetooth adapter state as LiveData. When observers become active, it posts the
 * client's current state and then subscribes to state changes on the IO scheduler, posting each
 * change. When they go inactive, the subscription is cleared.
 */
package com.obvero.rpm.helper.bluetooth

import android.content.Context

import androidx.lifecycle.LiveData

import com.polidea.rxandroidble3.RxBleClient

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class BluStateLiveData(val context: Context) : LiveData<RxBleClient.State>() {

    private val bleClient: RxBleClient = RxBleClient.create(context)
    private val disposables = CompositeDisposable()

    override fun onActive() {
        super.onActive()

        notifyCurrentStage()
        listenForStageChange()
    }

    private fun listenForStageChange() {
        // On error the stream resubscribes up to three times before only logging, after which no
        // further states are posted until the next onActive.
        val disposable = bleClient.observeStateChanges()
            .subscribeOn(Schedulers.io())
            .retry(3)
            .subscribe(
                { state -> postValue(state) },
                { Timber.w("can not observe bluetooth stage") }
            )

        disposables.add(disposable)
    }

    private fun notifyCurrentStage() {
        postValue(bleClient.state)
    }

    override fun onInactive() {
        // Clearing disposes the current subscription but keeps the container reusable, so a later
        // onActive can add a new one.
        disposables.clear()
        super.onInactive()
    }
}
