/*
 * Holds one device model within a DMP's device list.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpDevice(
    @Expose
    @SerializedName("model")
    var model: String? = null
)
