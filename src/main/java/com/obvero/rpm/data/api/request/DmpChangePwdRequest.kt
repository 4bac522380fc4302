/*
 * Wraps a password change as a SerialRequest. key and packetId override the base members and carry
 * no @Expose, so a Gson that writes only exposed fields sends just the version, the two ids and
 * both passwords.
 */
package com.obvero.rpm.data.api.request

import com.calnebex.rxcom.model.SerialRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A password change sent over the phone line.
 */
data class DmpChangePwdRequest(
    override val key: String,
    @Expose
    @SerializedName("versionName")
    val versionName: Int,
    override val packetId: Int,
    @Expose
    @SerializedName("userId")
    val userId: Long,
    @Expose
    @SerializedName("companyId")
    val companyId: Int,
    @Expose
    @SerializedName("currentPwd")
    val currentPwd: String,
    @Expose
    @SerializedName("newPwd")
    val newPwd: String
) : SerialRequest() {
    /**
     * Fixed at 3, which keeps it apart from DmpSubmitPayload's 2.
     */
    override val commandId: Int = COMMAND_ID

    companion object {
        const val COMMAND_ID = 3
    }
}
