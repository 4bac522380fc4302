package com.obvero.rpm.ui.reminder.adapter

import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel

/**
 * Told by SchedulerAdapter when the user taps an event row.
 */
interface OnSchedulerItemListener {
    fun onViewDetail(data: EventNodeModel)
}
