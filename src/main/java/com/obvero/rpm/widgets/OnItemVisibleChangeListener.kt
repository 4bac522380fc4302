/*
 * On each scroll, asks a LinearLayoutManager for the last completely visible position and calls
 * the abstract callback only when that position differs from the one reported before.
 */
package com.obvero.rpm.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports, while scrolling, when the last completely visible item of a linear list changes.
 */
abstract class OnItemVisibleChangeListener : RecyclerView.OnScrollListener() {
    /**
     * Last reported position, kept per listener instance.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    abstract fun onLastCompletelyVisibleItemChange(recyclerView: RecyclerView, position: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolls are ignored under any layout manager that is not a LinearLayoutManager
        // (GridLayoutManager is one, so it is handled).
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        // NO_POSITION, as when no item fits entirely, is skipped and does not reset lastPosition,
        // so landing on the same item again afterwards reports nothing.
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position
            onLastCompletelyVisibleItemChange(recyclerView, position)
        }
    }
}
