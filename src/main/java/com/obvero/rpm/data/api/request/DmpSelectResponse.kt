package com.obvero.rpm.data.api.request

import com.obvero.rpm.data.api.response.DmpDevice
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the DMP web page answers when a programme is chosen.
 */
data class DmpSelectResponse(
    @Expose
    @SerializedName("dmpName")
    val dmpName: String? = null,
    @Expose
    @SerializedName("devices")
    val devices: List<DmpDevice> = emptyList(),
    @Expose
    @SerializedName("vitalSigns")
    val vitalSigns: List<String> = emptyList(),
    @Expose
    @SerializedName("vtsOfPreCondition")
    val vtsOfPreCondition: List<String> = emptyList()
)
