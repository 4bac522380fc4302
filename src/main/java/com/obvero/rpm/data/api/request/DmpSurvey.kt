/*
 * Collects the readings, the user id, a diabetes type and the settings into one object, whose JSON
 * form toString produces.
 */
package com.obvero.rpm.data.api.request

import com.obvero.rpm.data.model.RemoteUserSettings
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DmpSurvey(
    @Expose
    @SerializedName("vitalSigns")
    val vitalSigns: ArrayList<VitalSignInfo>,
    @Expose
    @SerializedName("userId")
    val userId: String?,
    @Expose
    @SerializedName("diabetesType")
    val diabetesType: String = "",
    @Expose
    @SerializedName("settings")
    val settings: RemoteUserSettings? = null
) {
    /** Inlined into the page's script. */
    override fun toString(): String {
        // A plain Gson() ignores @Expose and skips null fields, so settings that are left null are
        // absent from the output.
        return Gson().toJson(this)
    }
}
