/*
 * Parses a consent record with a name and a status. The JSON key _id fills id, and toString writes
 * it back under _id, leaving out nulls.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentResponse(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("status")
    val status: String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
