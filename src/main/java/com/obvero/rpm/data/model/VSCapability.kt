/*
 * Defines the vital-sign capabilities as an enum. Each entry carries a string key, a display-name
 * string resource and an icon resource. Entries that pass only a key fall back to the blood-oxygen
 * name and icon. fromValue turns a stored or received key back into an entry by exact match.
 */
package com.obvero.rpm.data.model

import com.obvero.rpm.R

/**
 * The defaults apply to every entry that passes only its key, such as HEART_RATE_VARIABILITY or
 * PPG. Those entries show the same label and icon as OXYGEN_SATURATION, so nameRes and drawableRes
 * alone cannot tell them apart.
 */
enum class VSCapability(
    val value: String,
    val nameRes: Int = R.string.blood_oxygen,
    val drawableRes: Int = R.drawable.ic_blood_oxygen
) {

    HEART_RATE("heart_rate", R.string.heart_rate, R.drawable.ic_heart_rate),
    HEART_RATE_VARIABILITY("heart_rate_variability"),

    RESPIRATORY_RATE("respiratory_rate", R.string.respiratory_rate, R.drawable.ic_respiratory_rate),
    BLOOD_PRESSURE("blood_pressure", R.string.blood_pressure, R.drawable.ic_blood_pressure),
    SYSTOLIC_BLOOD_PRESSURE("systolic_blood_pressure"),
    DIASTOLIC_BLOOD_PRESSURE("diastolic_blood_pressure"),
    BLOOD_GLUCOSE("blood_glucose", R.string.blood_glucose, R.drawable.ic_blood_glucose),
    /**
     * Dotted keys are whole keys of their own and not paths. fromValue("blood_glucose") returns
     * BLOOD_GLUCOSE and never one of these sub-entries, and "blood_glucose.meal" matches only
     * BLOOD_GLUCOSE_MEAL.
     */
    BLOOD_GLUCOSE_MEAL("blood_glucose.meal"),
    BLOOD_GLUCOSE_SLEEP("blood_glucose.sleep"),
    BLOOD_GLUCOSE_SPECIMEN("blood_glucose.specimen"),
    AMBIENT_TEMPERATURE("ambient_temperature"),
    BODY_TEMPERATURE("body_temperature", R.string.body_temperature, R.drawable.ic_temperature),
    OXYGEN_SATURATION("oxygen_saturation", R.string.blood_oxygen, R.drawable.ic_blood_oxygen),
    PI("pi", R.string.pi_value, R.drawable.ic_ratio),
    PLETH("pleth"),
    ELECTRO_CARDIO_GRAM("electro_cardio_gram"),

    BODY_WEIGHT("body_weight", R.string.body_weight, R.drawable.ic_body_weight),
    BODY_WEIGHT_CHANGE("body_weight_change"),
    STEP_COUNT("step_count", R.string.step, R.drawable.ic_step_count),
    BODY_MASS_INDEX("body_mass_index"),
    BODY_FAT_PERCENTAGE("body_fat_percentage"),
    // Custom Vital Signs Capabilities
    CUSTOM_MUSCLE_MASS("custom_muscle_mass"),
    CUSTOM_WATER_PERCENTAGE("custom_water_percentage"),
    CUSTOM_VISCERAL_FAT("custom_visceral_fat"),
    CUSTOM_BONE_MASS("custom_bone_mass"),
    CUSTOM_BASAL_METABOLIC_RATE("custom_basal_metabolic_rate"),
    CUSTOM_PROTEIN_PERCENTAGE("custom_protein_percentage"),
    CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE("custom_subcutaneous_fat_percentage"),
    CUSTOM_FAT_LEVEL("custom_fat_level"),
    CUSTOM_BODY_TYPE("custom_body_type"),
    CUSTOM_SUGGEST_WEIGHT("custom_suggest_weight"),

    PEAK_FLOW("peak_flow", R.string.peak_flow, R.drawable.ic_spirometer),
    /**
     * All spirometry entries share the spirometer icon but each has its own label, so screens tell
     * them apart only by nameRes.
     */
    PEAK_FLOW_FVC(
        "peak_flow_fvc",
        R.string.peak_flow_fvc,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_FEV1(
        "peak_flow_fev1",
        R.string.peak_flow_fev1,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_FEV6(
        "peak_flow_fev6",
        R.string.peak_flow_fev6,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_FEV1BYFVC(
        "peak_flow_fev1byfvc",
        R.string.peak_flow_fev1byfvc,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_FEF2575(
        "peak_flow_fef2575",
        R.string.peak_flow_fef2575,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_PEF(
        "peak_flow_pef",
        R.string.peak_flow_pef,
        R.drawable.ic_spirometer
    ),
    PEAK_FLOW_FET(
        "peak_flow_fet",
        R.string.peak_flow_fet,
        R.drawable.ic_spirometer
    ),

    // Simplified ECG
    SIMPLIFIED_ECG("simplified_ecg"),
    ECG("ecg"),
    PPG("ppg"),
    PPG_GREEN("ppg_green"),
    PPG_RED("ppg_red"),
    PPG_IR("ppg_ir"),

    BODY_COMPOSITION("body_composition"),
    CUSTOM_LEAN_BODY_MASS("custom_lean_body_mass"),
    CUSTOM_SKELETAL_MUSCLE_MASS("custom_skeletal_muscle_mass"),
    CUSTOM_BODY_FAT("custom_body_fat"),
    CUSTOM_BODY_FAT_IMPEDANCE("custom_body_fat.impedance"),
    CUSTOM_BODY_FAT_AGE("custom_body_fat.age"),
    CUSTOM_BODY_FAT_GENDER("custom_body_fat.gender"),
    CUSTOM_BODY_FAT_HEIGHT("custom_body_fat.height"),
    CUSTOM_BODY_FAT_WEIGHT("custom_body_fat.weight"),


    MEASURE_ALL("measure_all"),
    /**
     * SPO2 is separate from OXYGEN_SATURATION. "spo2" and "oxygen_saturation" resolve to different
     * entries, and SPO2 gets only the default label and icon.
     */
    SPO2("spo2"),
    BATTERY("battery"),
    ECG_QRS("ecg_qrs"),
    ECG_ST("ecg_st"),
    ECG_PVC("ecg_pvc"),
    ECG_R_MARK("ecg_r_mark"),
    SPO2_PR("spo2_pr"),
    SPO2_PULSE_SOUND("spo2_pulse_sound");

    companion object {
        /**
         * Scans entries in declaration order with an exact, case-sensitive comparison and returns
         * the first match. For example "pi" gives PI while "PI" or an unknown key gives null, so
         * callers must handle null. Each key shown is distinct, so at most one entry matches.
         */
        fun fromValue(key: String): VSCapability? {
            for (capability in entries) {
                if (capability.value == key) {
                    return capability
                }
            }
            return null
        }
    }
}
