/*
 * Holds sys and dia. Neither has a default, so a missing key leaves that field 0 after Gson
 * parsing.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PB(
    @Expose
    @SerializedName("sys")
    val sys: Int,
    @Expose
    @SerializedName("dia")
    val dia: Int
)
