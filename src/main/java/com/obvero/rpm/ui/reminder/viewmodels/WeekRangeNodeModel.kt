/*
 * Splits a month into consecutive day ranges, and each range can hold its events grouped under
 * string keys.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import java.util.Calendar

data class WeekRangeNodeModel(
    val fromDate: Calendar,
    val toDate: Calendar,
    var dailyEvents: HashMap<String,ArrayList<EventNodeModel>> = HashMap(),
) {
    companion object {
        // Four seven-day ranges from the 1st, then a last range up to the month's final day
        fun prepareWeekInMonth(monthStart: Calendar): ArrayList<WeekRangeNodeModel> {
            val list = ArrayList<WeekRangeNodeModel>()
            val maxDateInMonth = Calendar.getInstance()
            maxDateInMonth.time = monthStart.time
            // Moving to day 1 before adding a month keeps a start on the 31st from clamping into
            // the wrong month. For a 30-day month, next month's 1st minus one day gives the 30th.
            maxDateInMonth[Calendar.DAY_OF_MONTH] = 1
            maxDateInMonth.add(Calendar.MONTH, 1)
            maxDateInMonth.add(Calendar.DAY_OF_MONTH, -1)
            val fromCal = Calendar.getInstance()
            fromCal.time = monthStart.time
            fromCal[Calendar.DAY_OF_MONTH] = 1
            val toCal = Calendar.getInstance()
            toCal.time = monthStart.time
            // The first range is days 1–7. After four passes fromCal sits on day 29.
            toCal[Calendar.DAY_OF_MONTH] = 7
            (1..4).forEach { i ->
                list.add(
                    WeekRangeNodeModel(
                        fromCal.clone() as Calendar,
                        toCal.clone() as Calendar
                    )
                )
                fromCal.add(Calendar.DAY_OF_MONTH, 7)
                toCal.add(Calendar.DAY_OF_MONTH, 7)
            }

            // Day 29 is past the end only in a 28-day month, which gets four ranges. A 31-day
            // month gets a fifth range covering days 29–31.
            if (!fromCal.after(maxDateInMonth)) {
                list.add(
                    WeekRangeNodeModel(
                        fromCal.clone() as Calendar,
                        maxDateInMonth.clone() as Calendar
                    )
                )
            }
            return list
        }
    }
}
