/*
 * Pairs a scheduler row kind with its untyped payload for one list entry.
 */
package com.obvero.rpm.ui.reminder.viewmodels

data class SchedulerViewModel (
    val type: SchedulerViewType,
    val data: Any
)
