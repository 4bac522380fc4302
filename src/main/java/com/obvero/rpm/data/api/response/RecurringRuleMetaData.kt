/*
 * Holds a recurring rule's exception dates and rule text, as read from JSON through Gson, and
 * tells whether a moment falls on one of those exception dates. getExDateList turns each stored
 * exdate string into a Date. isExDate rebuilds that list on every call and tests the given time
 * against each entry.
 */
package com.obvero.rpm.data.api.response

import com.obvero.rpm.data.local.db.converter.TimestampConverter
import com.obvero.rpm.helper.DateTimeHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RecurringRuleMetaData(
    @Expose
    @SerializedName("exdate")
    var exdate: ArrayList<String>? = null,
    @Expose
    @SerializedName("iCalendarRFC")
    var iCalendarRFC: String? = null
) {
    /**
     * Each string is shifted from UTC to local by TimestampConverter.uTCToLocal and then parsed by
     * fromTimestamp. A null exdate gives an empty list.
     */
    fun getExDateList(): ArrayList<Date> {
        val resultList = arrayListOf<Date>()
        exdate?.let {
            it.forEach { dateString ->
                val date = TimestampConverter.fromTimestamp(TimestampConverter.uTCToLocal(dateString = dateString))
                // Strings whose conversion yields null are dropped, so the result can be shorter
                // than exdate.
                date?.let {
                    resultList.add(it)
                }
            }
        }
        return resultList
    }


    /**
     * Returns true at the first entry that DateTimeHelper.isSameDate matches, and false when there
     * are no exception dates.
     */
    fun isExDate(time: Date): Boolean {
        getExDateList().let {
            it.forEach { exDate ->
                if (DateTimeHelper.isSameDate(time, exDate)) {
                    return true
                }
            }
            return false
        }
    }

    override fun toString(): String {
        // The text form is the Gson JSON of both fields.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecurringRuleMetaData) return false

        if (exdate != other.exdate) return false
        if (iCalendarRFC != other.iCalendarRFC) return false

        return true
    }

    override fun hashCode(): Int {
        var result = exdate?.hashCode() ?: 0
        result = 31 * result + (iCalendarRFC?.hashCode() ?: 0)
        return result
    }
}
