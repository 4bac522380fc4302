/*
 * Holds one reminder event for display, keeping the original record alongside its start time and
 * optional end time, and gives the month heading in the default locale.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.helper.DateTimeHelper
import java.util.Calendar
import java.util.Locale

data class EventNodeModel(
    val eventStartDate: Calendar,
    val eventEndDate: Calendar? = null,
    val title: String,
    val note: String,
    val isShowHead: Boolean = false,
    val orgRecord: LocalReminderExtendRecord
) {
    val timeStartEndDisplay: String get() {
        val startTime = DateTimeHelper.convert(eventStartDate.time, "HH:mm")
        val endTime = if (eventEndDate != null) DateTimeHelper.convert(eventEndDate.time, "HH:mm") else ""
        // For example, 09:00 and 10:30 give "09:00 - 10:30", while a missing end or an end equal
        // to 09:00 gives just "09:00".
        return if (endTime.isNotEmpty() && endTime != startTime)
            "$startTime - $endTime"
        else
            startTime
    }

    val monthTitleOfEvent: String get() = DateTimeHelper.convertToTimeString(eventStartDate, "MMMM, yyyy", Locale.getDefault())
}
