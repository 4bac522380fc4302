/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.utils

/** Maps chart values to pixels of the view port. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    private var xMin = 0f
    private var xRange = 1f
    private var yMin = 0f
    private var yRange = 1f

    fun prepare(xMin: Float, xMax: Float, yMin: Float, yMax: Float) {
        this.xMin = xMin
        xRange = if (xMax > xMin) xMax - xMin else 1f
        this.yMin = yMin
        yRange = if (yMax > yMin) yMax - yMin else 1f
    }

    /** Converts x,y value pairs in place to pixel positions (y grows downwards). */
    fun pointValuesToPixel(pts: FloatArray) {
        val r = viewPortHandler.contentRect
        var i = 0
        while (i + 1 < pts.size) {
            pts[i] = r.left + (pts[i] - xMin) / xRange * r.width()
            pts[i + 1] = r.bottom - (pts[i + 1] - yMin) / yRange * r.height()
            i += 2
        }
    }
}
