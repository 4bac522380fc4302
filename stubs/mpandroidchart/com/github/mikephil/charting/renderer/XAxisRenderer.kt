/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.Locale
import kotlin.math.ceil

/** The x axis: label positions, label width and the vertical grid lines at the labels. */
open class XAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    AxisRenderer(viewPortHandler, trans, xAxis!!) {

    protected var mXAxis: XAxis = xAxis!!
    private val gridPaint = Paint().apply { color = Color.LTGRAY }
    private val labelPaint = Paint().apply { textSize = 24f }

    override fun computeAxisValues(min: Float, max: Float) {
        super.computeAxisValues(min, max)
        computeSize()
    }

    /** Measures the widest label of the current entries. */
    protected open fun computeSize() {
        var widest = 0f
        for (i in 0 until mXAxis.mEntryCount) {
            widest = maxOf(widest, labelPaint.measureText(label(mXAxis.mEntries[i])))
        }
        mXAxis.mLabelWidth = ceil(widest).toInt()
    }

    open fun renderGridLines(canvas: Canvas) {
        val content = mViewPortHandler?.contentRect ?: return
        val pts = FloatArray(2)
        for (i in 0 until mXAxis.mEntryCount) {
            pts[0] = mXAxis.mEntries[i]
            pts[1] = 0f
            mTrans?.pointValuesToPixel(pts)
            canvas.drawLine(pts[0], content.top, pts[0], content.bottom, gridPaint)
        }
    }

    private fun label(value: Float): String =
        String.format(Locale.US, "%." + maxOf(0, mXAxis.mDecimals) + "f", value)
}
