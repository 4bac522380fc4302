/*
 * Wraps an ECGLineChart that fills a FrameLayout and lays a small text button over its top end
 * corner; a tap on that button is passed on as a click on the chart itself. The four public
 * methods forward unchanged to the chart, so callers can configure and feed it either through this
 * wrapper or through the public chart property.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.ui.measure_base_component.MeasuringState

/**
 * [ECGLineChart] with a visible zoom button over it.
 */
class ECGLineChartWithZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val chart = ECGLineChart(context)

    init {
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val zoom = TextView(context).apply {
            setText(R.string.helpers_chart_zoom)
            // 8 dp turned into pixels: at a density of 2.0 the padding is 16 px on each side.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { chart.performClick() }
        }
        // Added after the chart, so the FrameLayout draws it on top of the chart.
        addView(zoom, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun configChart(options: ECGLineChart.ChartOptions) = chart.configChart(options)

    fun setZoomLevel(zoomIn: PointF, zoomOut: PointF) = chart.setZoomLevel(zoomIn, zoomOut)

    fun pushDataPoints(points: List<Point>) = chart.pushDataPoints(points)

    fun updateState(state: MeasuringState?) = chart.updateState(state)
}
