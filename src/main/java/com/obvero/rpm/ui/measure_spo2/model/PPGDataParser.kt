package com.obvero.rpm.ui.measure_spo2.model

import com.google.gson.Gson

/**
 * Reads a "monitoring" packet of the PPG processing server: the blood pressure and respiratory
 * rate it estimated from the streamed pleth wave, each with the time it stands for.
 */
object PPGDataParser {
    private val gson = Gson()

    fun parse(packet: String): PPGServerResponse =
        gson.fromJson(packet, PPGServerResponse::class.java) ?: PPGServerResponse()

    data class PPGServerResponse(val data: PPGData = PPGData())

    data class PPGData(
        val bloodPressure: PPGBloodPressure? = null,
        val respiratoryRate: PPGRespiratoryRate? = null
    )

    data class PPGBloodPressure(val systolic: Int = 0, val diastolic: Int = 0, val dateTime: Long = 0)

    data class PPGRespiratoryRate(val value: Float = 0f, val dateTime: Long = 0)
}
