package com.obvero.rpm.helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that keeps a view (a WebView) from scrolling sideways: every move is reported at
 * the x where the touch began, so only vertical scrolling remains.
 */
class DisableHorizontalScroll : View.OnTouchListener {
    private var downX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> event.setLocation(downX, event.y)
        }
        return false
    }
}
