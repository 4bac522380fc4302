package com.obvero.rpm.widgets

/**
 * Told when a ProgressFreezeWidget's time runs out.
 */
interface ProgressListener {
    fun onFinish()
}
