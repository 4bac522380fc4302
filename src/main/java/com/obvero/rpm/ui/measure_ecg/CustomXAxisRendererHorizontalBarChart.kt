package com.obvero.rpm.ui.measure_ecg

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws exactly mLabelCount x-axis labels instead of the label count set on the axis.
 */
class CustomXAxisRendererHorizontalBarChart(
    viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?, private val mLabelCount: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeAxisValues(min: Float, max: Float) {
        var labelCount = mLabelCount
        val range = Math.abs(max - min).toDouble()

        // With no labels, an empty range or an infinite range, the axis gets no entries at all.
        if (labelCount == 0 || range <= 0 || java.lang.Double.isInfinite(range)) {
            mAxis.mEntries = FloatArray(0)
            mAxis.mCenteredEntries = FloatArray(0)
            mAxis.mEntryCount = 0
            return
        }

        // Find out how much spacing (in y value space) between axis values
        var rawInterval = range / labelCount
        var interval = Utils.roundToNextSignificant(rawInterval).toDouble()

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (mAxis.isGranularityEnabled) interval =
            if (interval < mAxis.granularity) mAxis.granularity.toDouble() else interval

        // Normalize interval
        val intervalMagnitude = Utils.roundToNextSignificant(
            Math.pow(
                10.0, Math.log10(interval).toInt().toDouble()
            )
        ).toDouble()
        val intervalSigDigit = (interval / intervalMagnitude).toInt()
        // Example: interval 70 gives magnitude 10 and digit 7, so the step becomes 100.
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude)
        }
        var centeringEnabled = mAxis.isCenterAxisLabelsEnabled
        var n = if (centeringEnabled) 1 else 0

        // force label count
        if (mAxis.isForceLabelsEnabled) {
            // Forced labels run evenly from min to max. Example: min 0, max 300 and 7 labels give
            // 0, 50, …, 300.
            interval = (range.toFloat() / (labelCount - 1)).toDouble()

            // Ensure stops contains at least n elements.
            mAxis.mEntryCount = labelCount
            // The array is reused when big enough; mEntryCount says how many slots are valid.
            if (mAxis.mEntries.size < labelCount) {
                mAxis.mEntries = FloatArray(labelCount)
            }
            var v = min
            for (i in 0 until labelCount) {
                mAxis.mEntries[i] = v
                v += interval.toFloat()
            }
        } else {
            // first is the smallest multiple of interval at or above min. last is the largest at
            // or below max, nudged up by nextUp so rounding error can't drop it from the loop.
            var first =
                if (interval != 0.0) Math.ceil(min / interval) * interval else 0.0
            var last =
                if (interval != 0.0) Utils.nextUp(
                    Math.floor(max / interval) * interval
                ) else 0.0
            // Centering starts one step earlier, and n starts at 1, so labels can sit between the
            // two outer stops.
            if (centeringEnabled) {
                first -= interval
            }

            if (interval != 0.0) {
                var f = first
                while (f <= last) {
                    ++n
                    f += interval
                }
            }
            mAxis.mEntryCount = n
            if (mAxis.mEntries.size < n) {
                // Ensure stops contains at least n elements.
                mAxis.mEntries = FloatArray(n)
            }
            var f = first
            var i = 0
            while (i < n) {
                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0
                mAxis.mEntries[i] = f.toFloat()
                f += interval
                ++i
            }
            // The centering loop below relies on labelCount matching the entries just written.
            labelCount = n
        }

        // set decimals
        if (interval < 1) {
            // Example: interval 0.25 gives ceil(0.602) = 1 decimal.
            mAxis.mDecimals = Math.ceil(-Math.log10(interval)).toInt()
        } else {
            mAxis.mDecimals = 0
        }
        if (centeringEnabled) {
            if (mAxis.mCenteredEntries.size < labelCount) {
                mAxis.mCenteredEntries = FloatArray(labelCount)
            }
            val offset = interval.toFloat() / 2f
            for (i in 0 until labelCount) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset
            }
        }
        // Label sizes are measured only after the entries are final.
        computeSize()
    }
}
