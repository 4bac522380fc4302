/*
 * Parses the SpO2 calibration list, in which each entry has a name and a minimum length.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CalibrationSpo2Config(
    @Expose
    @SerializedName("calibration_info")
    val calibration_info: List<Info> = emptyList()
) {
    /**
     * Every field has a default, so a missing key gives "" or 0, and a missing list gives an empty
     * one.
     */
    data class Info(
        @Expose
        @SerializedName("name")
        val name: String = "",
        @Expose
        @SerializedName("min_len")
        val min_len: Int = 0
    )
}
