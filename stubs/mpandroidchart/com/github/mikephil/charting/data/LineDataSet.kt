/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Entries drawn as one line in one colour. Circles, fills, dashes, values and highlights are not
 * drawn by this stand-in, so their switches change nothing.
 */
class LineDataSet(values: List<Entry>?, val label: String?) : ILineDataSet {
    enum class Mode { LINEAR }

    private val entries = ArrayList<Entry>(values ?: emptyList())

    override var axisDependency = YAxis.AxisDependency.LEFT
    override var color = Color.BLACK
    override var lineWidth = 1f
    var circleRadius = 4f
    var isHighlightEnabled = true
    var mode = Mode.LINEAR

    override val entryCount: Int
        get() = entries.size

    override fun addEntry(e: Entry): Boolean = entries.add(e)

    override fun getEntryForIndex(index: Int): Entry = entries[index]

    fun disableDashedLine() {}

    fun disableDashedHighlightLine() {}

    fun setDrawCircles(enabled: Boolean) {}

    fun setDrawFilled(enabled: Boolean) {}

    fun setDrawCircleHole(enabled: Boolean) {}

    fun setDrawValues(enabled: Boolean) {}
}
