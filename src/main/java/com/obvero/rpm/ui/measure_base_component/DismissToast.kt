/*
 * Shows a dismissable countdown banner over an activity's window and calls onTimeout when the
 * countdown runs out. The constructor inflates the view and wires its button to hide. show starts
 * a one-second Rx timer and posts the view onto the decor view. Both hide and the final tick clear
 * the same disposables, so whichever comes first stops the timer.
 */
package com.obvero.rpm.ui.measure_base_component

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.obvero.rpm.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DismissToast(activity: Activity, private val onTimeout: () -> Unit, private val time: Long = 10) {
    private val message = activity.getString(R.string.go_home_after_measure_alert)
    val disposables = CompositeDisposable()

    /**
     * Held weakly, so once the decor view has been collected, show and hide simply skip adding or
     * removing the view.
     */
    private var decorView: WeakReference<ViewGroup>? = null

    private var view: View? = null

    init {
        activity.window?.run {
            this@DismissToast.decorView = WeakReference(this.decorView as ViewGroup)
        }

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.dialog_dismiss_toast, null)
        // The message is a format string filled with time, so the banner first shows the full
        // count, for example 10.
        view?.findViewById<TextView>(R.id.tv_message)?.text =
            String.format(message, time)
        view?.findViewById<Button>(R.id.btn_dismiss)?.setOnClickListener {
            hide()
        }
    }

    fun show() {
        startTimer()
        decorView?.get()?.run {
            Handler(Looper.getMainLooper()).post { addView(view) }
        }
    }

    fun hide() {
        stopTimer()
        decorView?.get()?.removeView(view)
    }

    private fun startTimer() {
        // The time value is in seconds. With a time of 0 or less, no tick passes the filter, so
        // onTimeout never runs and only hide stops the timer.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .filter { it < time }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Ticks are 0, 1, 2 and so on, one per second. With time 10, ticks 0 to 8 count
                // the text down from 9 to 1, and tick 9, about ten seconds after show, ends the
                // countdown.
                if (it >= time - 1) {
                    stopTimer()
                    decorView?.get()?.removeView(view)
                    // A throwing callback is only logged as a warning, without the exception
                    // itself, so it does not fail the timer stream.
                    try {
                        onTimeout()
                    } catch (e: Exception) {
                        Timber.w("can not invoke timeout callback")
                    }
                } else {
                    view?.findViewById<TextView>(R.id.tv_message)?.text =
                        String.format(message, time - 1 - it)
                }
            }, {
                Timber.e(it)
            }))
    }

    private fun stopTimer() {
        // clear, unlike dispose, leaves the container usable, so a later show can add a fresh
        // timer.
        disposables.clear()
    }
}
