/*
 * Parses the message and type of an error body.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open so that RequestOtpError can add fields while it reuses message, type and the JSON toString.
 */
open class ApiError {
    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
