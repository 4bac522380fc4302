/*
 * Extends the error body with additionalProperties, whose companies list arrives alongside message
 * and type.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestOtpError : ApiError() {
    @Expose
    @SerializedName("additionalProperties")
    var additionalProperties: AdditionalProperties? = null
}
