/*
 * Reads the latest hub version, its forkUpdate flag and a hash. Each is null when its key is
 * missing.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HubVersionInfo(
    @Expose
    @SerializedName("latestVersion")
    val latestVersion: String? = null,
    @Expose
    @SerializedName("forkUpdate")
    val forkUpdate: Boolean? = null,
    @Expose
    @SerializedName("hash")
    val hash: String? = null
)
