/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.utils

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToLong

object Utils {
    /** Rounds to one significant digit, e.g. 0.0234 to 0.02 and 467 to 500. */
    @JvmStatic
    fun roundToNextSignificant(number: Double): Float {
        if (number.isInfinite() || number.isNaN() || number == 0.0) return 0f
        val d = ceil(log10(abs(number)).toFloat())
        val magnitude = 10.0.pow((1 - d.toInt()).toDouble()).toFloat()
        val shifted = (number * magnitude).roundToLong()
        return shifted / magnitude
    }

    /** The next double above d (d itself for NaN and +infinity). */
    @JvmStatic
    fun nextUp(d: Double): Double = if (d == Double.POSITIVE_INFINITY) d else Math.nextUp(d)
}
