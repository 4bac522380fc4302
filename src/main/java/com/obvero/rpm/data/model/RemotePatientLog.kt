package com.obvero.rpm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.helper.GsonProvider

/**
 * A patient log as it is published: the log, the hashed session token that identifies the
 * sender and whether it is a live reading or a stored one being synced. [toString] is the MQTT
 * message.
 */
class RemotePatientLog(
    log: PatientLog,
    @Expose @SerializedName("token") val token: String,
    @Expose @SerializedName("type") val type: RPMLogType,
) {
    @Expose
    @SerializedName("data")
    var data: PatientLog? = log

    enum class RPMLogType {
        @SerializedName("sync_message") SYNC_MESSAGE,
        @SerializedName("realtime") REALTIME
    }

    override fun toString(): String = GsonProvider.get().toJson(this)
}
