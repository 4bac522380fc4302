package com.obvero.rpm.widgets

/**
 * The buttons of a MeasureButtonWidget.
 */
interface MeasureButtonListener {
    fun start()

    fun stop() {
        // optional
    }

    fun close() {
        // optional
    }
}
