/*
 * Maps a numeric vital-sign type id to a model holding a display name and a unit. The static table
 * pairs each id with a VSCapability and a fixed unit string, and the capability's name resource is
 * read through the context on every lookup. Ids missing from the table, such as 7 or 8, give a
 * model with an empty name and an empty unit.
 */
package com.obvero.rpm.helper

import android.content.Context

import com.obvero.rpm.data.model.VSCapability

/**
 * Display name and unit of a vital sign, by its type id (1 heart rate, 2 blood pressure, 3 SpO2,
 * 4 body temperature, 5 weight, 6 glucose, 9 respiratory rate, 10 PI, 11 steps, 12-18 spirometry).
 */
class VitalSignDataProvider(private val context: Context) {

    class Model(val name: String, val unit: String)

    fun generateViewHolder(vitalSignId: Int): Model {
        /**
         * An unknown id returns early with the empty model instead of throwing.
         */
        val (capability, unit) = VITAL_SIGNS[vitalSignId] ?: return Model("", "")
        return Model(context.getString(capability.nameRes), unit)
    }

    companion object {
        /**
         * The order of the entries does not matter because lookups are by key. Units here are
         * fixed: id 4 always shows "°C", whatever unit the user chose elsewhere.
         */
        private val VITAL_SIGNS: Map<Int, Pair<VSCapability, String>> = mapOf(
            1 to (VSCapability.HEART_RATE to "bpm"),
            2 to (VSCapability.BLOOD_PRESSURE to "mmHg"),
            3 to (VSCapability.OXYGEN_SATURATION to "%"),
            4 to (VSCapability.BODY_TEMPERATURE to "°C"),
            5 to (VSCapability.BODY_WEIGHT to "kg"),
            6 to (VSCapability.BLOOD_GLUCOSE to "mg/dL"),
            11 to (VSCapability.STEP_COUNT to "steps"),
            9 to (VSCapability.RESPIRATORY_RATE to "brpm"),
            10 to (VSCapability.PI to "%"),
            12 to (VSCapability.PEAK_FLOW to "L/min"),
            13 to (VSCapability.PEAK_FLOW_FVC to "L"),
            14 to (VSCapability.PEAK_FLOW_FEV1 to "L"),
            15 to (VSCapability.PEAK_FLOW_FEV6 to "L"),
            16 to (VSCapability.PEAK_FLOW_FEV1BYFVC to "%"),
            17 to (VSCapability.PEAK_FLOW_FEF2575 to "L/s"),
            18 to (VSCapability.PEAK_FLOW_PEF to "L/min")
        )
    }
}
