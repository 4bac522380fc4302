/*
 * Reads the cloud version of the DMP config and its forkUpdate flag. Both are null when absent.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpConfigVersionInfo(
    @Expose
    @SerializedName("cloudVersion")
    val cloudVersion: String? = null,
    @Expose
    @SerializedName("forkUpdate")
    val forkUpdate: Boolean? = null
)
