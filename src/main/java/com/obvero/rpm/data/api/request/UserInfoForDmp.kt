/*
 * Groups the language, settings, diabetes type and diet plans into one object that toString
 * serializes. dietPlans is a raw JsonElement and passes through unchanged.
 */
package com.obvero.rpm.data.api.request

import com.obvero.rpm.data.model.RemoteUserSettings
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserInfoForDmp(
    @Expose
    @SerializedName("lang")
    val lang: String,
    @Expose
    @SerializedName("settings")
    val settings: RemoteUserSettings?,
    @Expose
    @SerializedName("diabetesType")
    val diabetesType: String?,
    @Expose
    @SerializedName("dietPlans")
    val dietPlans: JsonElement?
) {
    /**
     * A plain Gson() skips nulls, so lang, which is non-null, is the only field sure to appear.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
