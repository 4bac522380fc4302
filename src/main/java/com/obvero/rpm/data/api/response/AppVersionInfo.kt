package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppVersionInfo(
    @Expose
    @SerializedName("currentContactVersion")
    val currentContactVersion: Int? = null,
    @Expose
    @SerializedName("currentRiskRangesVersion")
    val currentRiskRangesVersion: String? = null,
    @Expose
    @SerializedName("currentValidationRangesVersion")
    val currentValidationRangesVersion: String? = null,
    /** The installed app is too old to go on (answered for store builds). */
    @Expose
    @SerializedName("isNeedUpgrade")
    val isNeedUpgrade: Boolean = false
)
