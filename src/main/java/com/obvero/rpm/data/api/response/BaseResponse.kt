/*
 * Parses a reply that carries only a message, which is null when absent.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @Expose
    @SerializedName("message")
    val message: String? = null
)
