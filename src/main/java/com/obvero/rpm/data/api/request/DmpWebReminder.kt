/*
 * Describes a reminder by its epoch time, programme id, alias and message. timeCalendar turns the
 * stored milliseconds into a Calendar when it is read.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * A reminder the DMP web page asks for.
 */
class DmpWebReminder(
    /** Epoch milliseconds. */
    @Expose
    @SerializedName("time")
    val time: Long = 0,
    @Expose
    @SerializedName("dmpId")
    val dmpId: String? = null,
    @Expose
    @SerializedName("dmpAlias")
    val dmpAlias: String? = null,
    @Expose
    @SerializedName("message")
    val messsage: String? = null
) {
    /**
     * Builds a new Calendar in the default time zone on every read, so changing the returned
     * object never alters time. With time left at 0, the Calendar holds the epoch instant.
     */
    val timeCalendar: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = this@DmpWebReminder.time }
}
