/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val entryCount: Int
    val color: Int
    val lineWidth: Float
    val axisDependency: YAxis.AxisDependency

    fun addEntry(e: Entry): Boolean

    fun getEntryForIndex(index: Int): Entry
}
