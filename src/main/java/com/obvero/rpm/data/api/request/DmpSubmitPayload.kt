/*
 * Wraps a DMP submission as a SerialRequest, built the same way as DmpChangePwdRequest. key and
 * packetId override the base members without @Expose, and the exposed fields carry the user, the
 * programme ids, the readings and the answers. questionnaire is a raw JsonElement, so any JSON
 * tree passes through unchanged, and it may be null.
 */
package com.obvero.rpm.data.api.request

import com.calnebex.rxcom.model.SerialRequest
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A DMP submission sent over the phone line.
 */
data class DmpSubmitPayload(
    override val key: String,
    override val packetId: Int,
    @Expose
    @SerializedName("userId")
    val userId: Long,
    @Expose
    @SerializedName("companyId")
    val companyId: Int,
    @Expose
    @SerializedName("dmpId")
    val dmpId: String,
    @Expose
    @SerializedName("dmpTemplateId")
    val dmpTemplateId: String,
    @Expose
    @SerializedName("vitalSigns")
    val vitalSigns: List<VitalSignInfo>,
    @Expose
    @SerializedName("questionnaire")
    val questionnaire: JsonElement?,
    @Expose
    @SerializedName("platform")
    val platform: String,
    @Expose
    @SerializedName("submissionTime")
    val submissionTime: Long?
) : SerialRequest() {
    /**
     * Always 2 for this type, while DmpChangePwdRequest uses 3.
     */
    override val commandId: Int = COMMAND_ID

    companion object {
        const val COMMAND_ID = 2
    }
}
