/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.renderer

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Works out where an axis puts its labels. */
abstract class AxisRenderer(
    protected var mViewPortHandler: ViewPortHandler?,
    protected var mTrans: Transformer?,
    protected var mAxis: AxisBase
) {
    /** Fills the axis entries for the value range min..max. */
    open fun computeAxis(min: Float, max: Float, inverted: Boolean) {
        if (inverted) computeAxisValues(max, min) else computeAxisValues(min, max)
    }

    /** Puts the axis's label count of entries evenly from min to max. */
    protected open fun computeAxisValues(min: Float, max: Float) {
        val count = mAxis.labelCount
        if (count <= 0 || max <= min) {
            mAxis.mEntries = FloatArray(0)
            mAxis.mEntryCount = 0
            return
        }
        val step = if (count > 1) (max - min) / (count - 1) else 0f
        mAxis.mEntries = FloatArray(count) { min + it * step }
        mAxis.mEntryCount = count
    }
}
