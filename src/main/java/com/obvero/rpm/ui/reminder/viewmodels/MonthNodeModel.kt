/*
 * Groups a month's week nodes under its first day, which yields a localized heading and a yyyy MM
 * dd key that sorts chronologically as text.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.rpm.helper.DateTimeHelper
import java.util.Calendar
import java.util.Locale

// Month Node Model
data class MonthNodeModel(
    val startDateOfMonth: Calendar,
    val weekNodes: ArrayList<WeekRangeNodeModel>
) {
    val titleOfMonth: String get() = DateTimeHelper.convertToTimeString(startDateOfMonth, "MMMM, yyyy", Locale.getDefault())

    val sortedBy: String get() = DateTimeHelper.convertToTimeString(startDateOfMonth, "yyyy MM dd")
}
