/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.components

abstract class AxisBase {
    /** Values of the axis labels; the first mEntryCount are valid. */
    @JvmField var mEntries = FloatArray(0)
    @JvmField var mCenteredEntries = FloatArray(0)
    @JvmField var mEntryCount = 0
    @JvmField var mDecimals = 0

    var labelCount = 6
        private set
    var isForceLabelsEnabled = false
        private set
    var isGranularityEnabled = false
        private set
    var granularity = 1f
        set(value) {
            field = value
            isGranularityEnabled = true
        }
    private var centerAxisLabels = false
    /** Set bounds of the axis; null takes the data's. */
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null

    val isCenterAxisLabelsEnabled: Boolean
        get() = centerAxisLabels && mEntryCount > 0

    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count
        isForceLabelsEnabled = force
    }

    fun setCenterAxisLabels(enabled: Boolean) {
        centerAxisLabels = enabled
    }
}
