/*
 * A user's profile as the server sends it, read and written by Gson through the serialized names
 * on each field. Most fields are fixed once parsed, but settings can be replaced in place.
 * dietPlans and healthData stay raw JSON trees, so their inner shape is left to whoever reads
 * them. toString turns the profile back into JSON.
 */
package com.obvero.rpm.data.api.response

import com.obvero.rpm.data.model.RemoteUserSettings
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserProfile(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("username")
    val username: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("mail")
    val mail: String? = null,
    @Expose
    @SerializedName("settings")
    var settings: RemoteUserSettings? = null,
    @Expose
    @SerializedName("diabetesType")
    val diabetesType: String? = null,
    @Expose
    @SerializedName("dietPlans")
    val dietPlans: JsonElement? = null,
    /** Height, gender and skin colour; kept so UserAuth can read them from the cached profile. */
    @Expose
    @SerializedName("healthData")
    val healthData: JsonElement? = null
) {
    /**
     * A new default Gson skips null fields, so a profile holding only an id prints as {"_id":"…"}
     * with no other keys.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
