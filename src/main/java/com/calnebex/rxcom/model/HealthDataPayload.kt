/*
 * Carries one set of readings as a SerialRequest whose data is JSON written by the shared Gson.
 * Only the @Expose fields go in, under their @SerializedName keys, so key and packetId stay out of
 * the JSON; packetId travels in the frame header instead. Readings left null are omitted, since
 * that Gson does not serialize nulls.
 */
package com.calnebex.rxcom.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One vital-sign reading sent over the phone line. Slow (synced, older) data waits behind live
 * readings.
 */
data class HealthDataPayload(
    override val key: String,
    @Expose @SerializedName("versionName") val versionName: Int,
    override val packetId: Int,
    @Expose @SerializedName("userId") val userId: Long,
    @Expose @SerializedName("companyId") val companyId: Int,
    @Expose @SerializedName("isSlowData") val isSlowData: Boolean,
    @Expose @SerializedName("heartRate") val heartRate: Number?,
    @Expose @SerializedName("oxygenSaturation") val oxygenSaturation: Number?,
    @Expose @SerializedName("pi") val pi: Number?,
    @Expose @SerializedName("systolic") val systolic: Number?,
    @Expose @SerializedName("diastolic") val diastolic: Number?,
    @Expose @SerializedName("weight") val weight: Number?,
    @Expose @SerializedName("bloodGlucose") val bloodGlucose: Number?,
    @Expose @SerializedName("bodyTemperature") val bodyTemperature: Number?,
    @Expose @SerializedName("stepCount") val stepCount: Number?,
    @Expose @SerializedName("hwId") val hwId: Long,
    @Expose @SerializedName("deviceRecordAt") val deviceRecordAt: Long,
    @Expose @SerializedName("clientCreatedAt") val clientCreatedAt: Long,
    @Expose @SerializedName("sessionId") val sessionId: Long,
) : SerialRequest() {
    /**
     * Every reading is sent as command 1.
     */
    override val commandId: Int get() = COMMAND_ID

    /**
     * Slow data gets LOW (level 2) and live data gets NORMAL (level 1). LOW.subtract(NORMAL) = 1 >
     * 0, so a slow reading is sent after a live one.
     */
    override val priority: Priority
        get() = if (isSlowData) Priority.LOW else Priority.NORMAL

    companion object {
        const val COMMAND_ID = 1
    }
}
