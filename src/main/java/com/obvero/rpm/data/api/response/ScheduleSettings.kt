/*
 * Holds a redial time and a redial count read through Gson, with a JSON toString and
 * field-by-field equality.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScheduleSettings(
    @Expose
    @SerializedName("redialTime")
    var redialTime: Int? = null,
    @Expose
    @SerializedName("redialNumber")
    var redialNumber: Int? = null

) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleSettings) return false

        if (redialTime != other.redialTime) return false
        if (redialNumber != other.redialNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a null value and an explicit 0 hash the same, though equals
        // tells them apart. For example, redialTime 2 and redialNumber 3 give 31*2+3 = 65.
        var result = redialTime ?: 0
        result = 31 * result + (redialNumber ?: 0)
        return result
    }

}
