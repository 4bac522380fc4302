/*
 * Gson fills the token from the "token" field of the response, or leaves it null when the field is
 * missing.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TutorialTokenResponse(
    @Expose
    @SerializedName("token")
    val token: String? = null
)
