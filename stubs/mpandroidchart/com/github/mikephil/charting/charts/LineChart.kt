/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * A view that keeps its LineData and draws each data set as a polyline, scaled to the x range
 * (the x axis's minimum/maximum when set, else the data's) and the left axis's y range, with grid
 * lines at the x-axis label positions.
 */
open class LineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val viewPortHandler = ViewPortHandler()
    private val transformer = Transformer(viewPortHandler)
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    private var xAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, transformer)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private var xOffset = 0f

    var data: LineData = LineData()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getTransformer(which: YAxis.AxisDependency): Transformer = transformer

    fun setXAxisRenderer(renderer: XAxisRenderer) {
        xAxisRenderer = renderer
    }

    /** Recomputes the x-axis labels for the data and redraws. */
    fun notifyDataSetChanged() {
        xAxisRenderer.computeAxis(xMin(), xMax(), false)
        invalidate()
    }

    /** Scrolls right so that x is the right edge when it lies past the x axis's set maximum. */
    fun moveViewToX(x: Float) {
        val max = xAxis.axisMaximum
        xOffset = if (max != null && x > max) x - max else 0f
        invalidate()
    }

    private fun xMin() = (xAxis.axisMinimum ?: data.xMin) + xOffset

    private fun xMax() = (xAxis.axisMaximum ?: data.xMax) + xOffset

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewPortHandler.setChartDimens(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        transformer.prepare(xMin(), xMax(), axisLeft.axisMinimum ?: data.yMin, axisLeft.axisMaximum ?: data.yMax)
        xAxisRenderer.renderGridLines(canvas)
        val density = resources.displayMetrics.density
        val pt = FloatArray(2)
        for (set in data.dataSets) {
            if (set.entryCount == 0) continue
            path.reset()
            for (i in 0 until set.entryCount) {
                val e = set.getEntryForIndex(i)
                pt[0] = e.x
                pt[1] = e.y
                transformer.pointValuesToPixel(pt)
                if (i == 0) path.moveTo(pt[0], pt[1]) else path.lineTo(pt[0], pt[1])
            }
            linePaint.color = set.color
            linePaint.strokeWidth = set.lineWidth * density
            canvas.drawPath(path, linePaint)
        }
    }
}
