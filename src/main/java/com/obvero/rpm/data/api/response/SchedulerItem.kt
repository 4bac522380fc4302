/*
 * Describes one scheduler entry of a reminder: a list of time strings, an on/off status and a
 * weekDay number. Equality and hashing cover all four fields. The companion helper turns an
 * "HH:mm" string into a Calendar for today or tomorrow.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class SchedulerItem(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("time")
    val times: ArrayList<String>?,
    @Expose
    @SerializedName("status")
    val status: Boolean?,
    @Expose
    @SerializedName("weekDay")
    val weekDay: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SchedulerItem) return false

        if (id != other.id) return false
        if (times != other.times) return false
        if (status != other.status) return false
        if (weekDay != other.weekDay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (times?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (weekDay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SchedulerItem(id=$id, times=$times, status=$status, weekDay=$weekDay)"
    }

    companion object {
        /**
         * Splits on ":" and reads the first two parts as hour and minute. A string without a colon
         * throws an index error, and a non-numeric part throws NumberFormatException. The date
         * comes from now and milliseconds keep their current value. For example, "07:30" gives
         * today at 07:30:00.
         */
        fun getCalendar(timeString: String, flagNextDay: Boolean = false): Calendar {
            val hour = timeString.split(":")[0].toInt()
            val minute = timeString.split(":")[1].toInt()
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                if (flagNextDay)
                    // Adding one day rolls the month and year over where needed, so "07:30" with
                    // the flag set on the 31st lands on the 1st of the next month.
                    add(Calendar.DATE, 1)
            }
            return calendar
        }
    }
}
