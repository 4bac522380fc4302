package com.obvero.rpm.data.enums

import androidx.annotation.StringRes
import com.obvero.rpm.R

/** RRULE weekdays (value 0 = Monday) and the index of each day's button in the week row (Sunday first). */
enum class RRuleDayInWeek(val value: Int, val weekCalendarIndex: Int, @StringRes val resName: Int) {
    MONDAY(0, 1, R.string.day_monday),
    TUESDAY(1, 2, R.string.day_tuesday),
    WEDNESDAY(2, 3, R.string.day_wednesday),
    THURSDAY(3, 4, R.string.day_thursday),
    FRIDAY(4, 5, R.string.day_friday),
    SATURDAY(5, 6, R.string.day_saturday),
    SUNDAY(6, 0, R.string.day_sunday);

    companion object {
        fun find(value: Int): RRuleDayInWeek? = values().firstOrNull { it.value == value }
    }
}
