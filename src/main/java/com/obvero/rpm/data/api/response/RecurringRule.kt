/*
 * Parses a recurrence rule and resolves freq and bysetpos into enums when they are read. toString
 * gives the JSON back.
 */
package com.obvero.rpm.data.api.response

import androidx.annotation.StringRes
import com.obvero.rpm.R
import com.obvero.rpm.data.enums.ScheduleFrequency
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An RFC 5545 recurrence rule (FREQ, INTERVAL, UNTIL, DTSTART, BYDAY, BYMONTHDAY, BYSETPOS).
 */
data class RecurringRule(
    @Expose
    @SerializedName("freq")
    val freq: String?,
    @Expose
    @SerializedName("interval")
    val interval: Int?,
    @Expose
    @SerializedName("until")
    val until: String?,
    @Expose
    @SerializedName("dtstart")
    val dtstart: String?,
    @Expose
    @SerializedName("byweekday")
    val byweekday: ArrayList<Int>?,
    @Expose
    @SerializedName("bymonthday")
    val bymonthday: Int?,
    @Expose
    @SerializedName("bysetpos")
    val bysetpos: Int?
) {
    /**
     * Pairs each set-position number with a label string resource. -1 stands for the last
     * position.
     */
    enum class SetPosRule(val value: Int, @StringRes val resName: Int) {
        FIRST(1, R.string.set_pos_first),
        SECOND(2, R.string.set_pos_second),
        THIRD(3, R.string.set_pos_third),
        FOURTH(4, R.string.set_pos_fourth),
        LAST(-1, R.string.set_pos_last)
    }

    /**
     * Searches ScheduleFrequency on every read for the entry whose value equals freq. A null freq
     * or no match gives null.
     */
    val scheduleFrequency: ScheduleFrequency?
        get() = ScheduleFrequency.values().find { it.value == freq }

    /**
     * Matches bysetpos to a rule. For example, 3 gives THIRD and -1 gives LAST, while 5 or null
     * gives null.
     */
    val bySetPosRule: SetPosRule?
        get() = SetPosRule.values().find { it.value == bysetpos }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
