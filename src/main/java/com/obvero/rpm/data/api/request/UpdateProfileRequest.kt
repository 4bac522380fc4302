/*
 * Updates the settings, the health data or both. A part left null is omitted by a Gson that skips
 * nulls, so only the parts that are set are sent.
 */
package com.obvero.rpm.data.api.request

import com.obvero.rpm.data.model.HealthData
import com.obvero.rpm.data.model.RemoteUserSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfileRequest(
    @Expose
    @SerializedName("settings")
    var settings: RemoteUserSettings? = null,
    @Expose
    @SerializedName("healthData")
    var healthData: HealthData? = null
)
