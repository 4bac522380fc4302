/*
 * Carries the companies list that comes with an OTP error, and toString serializes it back to
 * JSON.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdditionalProperties(
    @Expose
    @SerializedName("companies")
    var companies: List<CompanyItem>? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
