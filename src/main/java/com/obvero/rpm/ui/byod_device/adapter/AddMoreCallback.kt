package com.obvero.rpm.ui.byod_device.adapter

/** Hears the "add more vital signs" row of a BYOD device. */
interface AddMoreCallback {
    fun addMore()
}
