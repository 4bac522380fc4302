/*
 * Template option controls: an enabled flag that defaults to false, and an optional
 * reminderInterval.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OptionControls(
    @Expose
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @Expose
    @SerializedName("reminderInterval")
    val reminderInterval: Int? = null
)
