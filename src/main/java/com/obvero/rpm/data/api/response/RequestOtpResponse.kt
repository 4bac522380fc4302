package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(
    @Expose
    @SerializedName("sessionId")
    val sessionId: String? = null,
    /** Seconds the code stays valid. */
    @Expose
    @SerializedName("expireTime")
    val expireTime: Int = 0,
    /** Seconds before another code may be asked for. */
    @Expose
    @SerializedName("resendTime")
    val resendTime: Int? = null,
    /** What the server tells the user about the code it sent. */
    @Expose
    @SerializedName("message")
    val message: String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
