/*
 * Holds a schedule's id, title and start time, with the start time kept as a string. The key _id
 * fills id, and toString writes non-null fields back.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientSchedule(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("startTime")
    val startTime: String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
