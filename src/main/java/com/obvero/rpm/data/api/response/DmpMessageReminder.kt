/*
 * Holds a reminder's title and message. toString gives their JSON and leaves nulls out.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpMessageReminder(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
