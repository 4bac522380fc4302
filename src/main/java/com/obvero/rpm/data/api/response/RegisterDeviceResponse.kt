/*
 * Returns the id, read from _id, that the backend gave a registered device, together with its
 * hwid.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterDeviceResponse(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("hwid")
    val hwid: String? = null
)
