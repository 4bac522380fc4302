/*
 * Counts seconds with a Runnable that the main-looper Handler reposts every 1000 ms; tick, start
 * and stop share the running flag and elapsedSeconds. updateState turns measuring states into
 * start or stop, and render derives the percentage and the time left from elapsedSeconds and
 * limitSeconds. When elapsed reaches the limit, ticking ends and the listener's onFinish is called
 * once. A stop only cancels the ticks, so the bar keeps its last values, and detaching from the
 * window stops it as well.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.obvero.rpm.databinding.LayoutMeausreProgressBinding
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.measure_base_component.MeasuringState

/**
 * Progress of a timed measurement: counts the seconds from the start up to the limit set with
 * [configLimitTime] (showing the percentage and the time left), then tells the listener; when the
 * measurement stops the bar freezes where it was.
 */
class ProgressFreezeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutMeausreProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private val handler = Handler(Looper.getMainLooper())
    private var listener: ProgressListener? = null
    private var limitSeconds = DEFAULT_LIMIT_SECONDS
    private var elapsedSeconds = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // A tick that runs after stop returns without reposting, which ends the chain.
            if (!running) return
            elapsedSeconds++
            render()
            // With a limit of 60, the 60th tick renders 100% and no time left, clears running and
            // calls onFinish without posting again.
            if (elapsedSeconds >= limitSeconds) {
                running = false
                listener?.onFinish()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    init {
        orientation = VERTICAL
        // The layout's continuous-measurement switch is hidden here.
        binding.swContinuousMeasurement.visibility = View.GONE
        // Hides the title until a non-empty one is set.
        setTitle(null)
        render()
    }

    fun setEventListener(listener: ProgressListener?) {
        this.listener = listener
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))

    /** Length of a measurement in seconds. */
    fun configLimitTime(seconds: Int) {
        // Zero or a negative value falls back to 60, which also keeps render from dividing by
        // zero.
        limitSeconds = if (seconds > 0) seconds else DEFAULT_LIMIT_SECONDS
        // A running count is not reset; if the new limit is already passed, the next tick
        // finishes.
        render()
    }

    fun updateState(state: MeasuringState?) {
        // Any other state, null included, stops the count and leaves the bar where it was.
        when {
            // START always restarts from zero, even while already running.
            state == MeasuringState.START -> start()
            // Other measuring states start only when idle, so repeated updates during a
            // measurement keep counting.
            state != null && state.isMeasuring() -> if (!running) start()
            else -> stop()
        }
    }

    private fun start() {
        // Dropping any pending tick first keeps a restart from leaving two chains that would each
        // count once per second.
        handler.removeCallbacks(tick)
        elapsedSeconds = 0
        running = true
        render()
        handler.postDelayed(tick, 1000L)
    }

    private fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    private fun render() {
        // Integer math: 15 s of 60 gives 1500 / 60 = 25%, and coerceIn caps the result at 100.
        val percent = (elapsedSeconds * 100 / limitSeconds).coerceIn(0, 100)
        binding.progressBar.max = 100
        binding.progressBar.progress = percent
        binding.tvProcess.text = StringHelper.format("%d%%", percent)
        // Time left; 15 s into 60 passes 45 to the formatter.
        binding.tvDuration.text = StringHelper.formatTimerSimple(limitSeconds - elapsedSeconds)
    }

    override fun onDetachedFromWindow() {
        // The Handler is bound to the main looper rather than to this view, so its pending tick is
        // removed here to stop it running after detach.
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_LIMIT_SECONDS = 60
    }
}
