/*
 * Asks the backend for an OTP. The phone number, birth date and activity are always passed, and
 * the other fields default to null.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestOtpPayload(
    /** E.164 */
    @Expose
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @Expose
    @SerializedName("dob")
    val dob: String?,
    @Expose
    @SerializedName("activity")
    val activity: ActivityType?,
    @Expose
    @SerializedName("username")
    val username: String? = null,
    @Expose
    @SerializedName("givenName")
    val givenName: String? = null,
    @Expose
    @SerializedName("surName")
    val surName: String? = null,
    @Expose
    @SerializedName("password")
    val password: String? = null,
    @Expose
    @SerializedName("companyId")
    val companyId: String? = null
)
