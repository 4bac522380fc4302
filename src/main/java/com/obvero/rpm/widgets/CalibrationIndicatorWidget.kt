package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvero.rpm.R
import com.obvero.rpm.databinding.CustomIndicatorCalibrationLayoutBinding

/**
 * The steps of a calibration: 1 get ready, 2 record the wave. Steps up to the current one are
 * shown as reached.
 */
class CalibrationIndicatorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CustomIndicatorCalibrationLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var step: Int = 0
        private set

    init {
        binding.step1.text = context.getString(R.string.calibration_step_prepare)
        binding.step2.text = context.getString(R.string.calibration_step_record)
        setStep(1)
    }

    fun setStep(step: Int) {
        this.step = step
        listOf(binding.step1, binding.step2).forEachIndexed { i, view ->
            val reached = i + 1 <= step
            view.isEnabled = reached
            view.alpha = if (reached) 1f else 0.4f
        }
    }
}
