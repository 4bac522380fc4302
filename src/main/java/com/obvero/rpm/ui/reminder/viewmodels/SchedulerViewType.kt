/*
 * Row kinds for the scheduler list, each with a fixed integer code.
 */
package com.obvero.rpm.ui.reminder.viewmodels

enum class SchedulerViewType(val value: Int) {
    MONTH_TITLE(0),
    DATE_TITLE(1),
    EVENT_ITEM(2)
}
