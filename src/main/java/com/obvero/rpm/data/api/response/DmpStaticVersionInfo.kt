/*
 * Reads a DMP's published static version and its forkUpdate flag. Both are null when absent.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpStaticVersionInfo(
    @Expose
    @SerializedName("publishedVersion")
    val publishedVersion: String? = null,
    @Expose
    @SerializedName("forkUpdate")
    val forkUpdate: Boolean? = null
)
