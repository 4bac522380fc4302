/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** The data sets of a line chart, with the bounds of all their entries. */
class LineData(vararg sets: ILineDataSet) {
    val dataSets: MutableList<ILineDataSet> = sets.toMutableList()
    var entryCount = 0
        private set
    var xMin = 0f
        private set
    var xMax = 0f
        private set
    var yMin = 0f
        private set
    var yMax = 0f
        private set

    init {
        notifyDataChanged()
    }

    fun addDataSet(set: ILineDataSet) {
        dataSets.add(set)
    }

    fun clearValues() {
        dataSets.clear()
        notifyDataChanged()
    }

    /** Recomputes the entry count and bounds after entries or sets changed. */
    fun notifyDataChanged() {
        val all = dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
        entryCount = all.size
        xMin = all.minOfOrNull { it.x } ?: 0f
        xMax = all.maxOfOrNull { it.x } ?: 0f
        yMin = all.minOfOrNull { it.y } ?: 0f
        yMax = all.maxOfOrNull { it.y } ?: 0f
    }
}
