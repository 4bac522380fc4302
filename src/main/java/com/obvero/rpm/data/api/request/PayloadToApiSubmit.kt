/*
 * Receives the filled DMP form. Every field is a var with a default, which gives Kotlin a no-arg
 * constructor for Gson to use. Keys missing from the JSON therefore keep their defaults, such as
 * an empty vitalSigns list, and fields can still be changed after parsing.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A filled DMP form, as the DMP web page hands it over.
 */
data class PayloadToApiSubmit(
    @Expose
    @SerializedName("dmpId")
    var dmpId: String? = null,
    @Expose
    @SerializedName("dmpTemplateId")
    var dmpTemplateId: String? = null,
    @Expose
    @SerializedName("sessionId")
    var sessionId: String? = null,
    @Expose
    @SerializedName("patientId")
    var patientId: String? = null,
    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<VitalSignInfo> = ArrayList(),
    @Expose
    @SerializedName("questionnaire")
    var questionnaire: JsonElement? = null,
    @Expose
    @SerializedName("submissionTime")
    var submissionTime: Long? = null
) {
    /**
     * A plain Gson() writes the form as JSON and leaves out null fields.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
