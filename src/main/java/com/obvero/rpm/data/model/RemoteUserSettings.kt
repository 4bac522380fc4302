package com.obvero.rpm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvero.rpm.helper.units.UserConfig

/** The settings part of the user's server profile: the units the user chose. */
data class RemoteUserSettings(
    @Expose
    @SerializedName("configs")
    val configs: UserConfig
)
