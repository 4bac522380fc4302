/*
 * Confirms an OTP with the code and the sessionId it belongs to. password is nullable and is left
 * out by a Gson that skips nulls.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOtpRequest(
    @Expose
    @SerializedName("sessionId")
    val sessionId: String,
    @Expose
    @SerializedName("otp")
    val otp: String,
    @Expose
    @SerializedName("password")
    val password: String?
)
