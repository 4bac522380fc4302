package com.obvero.rpm.data.model

/**
 * The type ids the measurement and manual-input rows are keyed by (1 heart rate, 2 blood
 * pressure, 3 SpO2, 4 body temperature, 5 weight, 6 glucose, 9 respiratory rate, 10 PI,
 * 11 steps, 12-18 spirometry), looked up from the vital-sign keys of capabilities and templates.
 */
object VitalSigns {
    const val UNKNOWN = -1

    private val KEYS: Map<String, Int> = mapOf(
        VSCapability.HEART_RATE.value to 1,
        VSCapability.BLOOD_PRESSURE.value to 2,
        VSCapability.OXYGEN_SATURATION.value to 3,
        VSCapability.BODY_TEMPERATURE.value to 4,
        VSCapability.BODY_WEIGHT.value to 5,
        VSCapability.BLOOD_GLUCOSE.value to 6,
        VSCapability.RESPIRATORY_RATE.value to 9,
        VSCapability.PI.value to 10,
        VSCapability.STEP_COUNT.value to 11,
        VSCapability.PEAK_FLOW.value to 12,
        VSCapability.PEAK_FLOW_FVC.value to 13,
        VSCapability.PEAK_FLOW_FEV1.value to 14,
        VSCapability.PEAK_FLOW_FEV6.value to 15,
        VSCapability.PEAK_FLOW_FEV1BYFVC.value to 16,
        VSCapability.PEAK_FLOW_FEF2575.value to 17,
        VSCapability.PEAK_FLOW_PEF.value to 18,
    )

    /** Whole-number readings; the others take decimals. */
    private val INT_VITALS = setOf(1, 2, 3, 11)

    /** [key] is a vital-sign key ("body_weight"). */
    fun vitalSignOfKey(key: String): Int = idOf(key) ?: UNKNOWN

    private fun idOf(key: String): Int? = KEYS[key]

    fun vitalSignAndInputPattern(vitalSign: Int): NumberTypePattern =
        if (vitalSign in INT_VITALS) NumberTypePattern.INT else NumberTypePattern.DOUBLE

    /** The ids of the vital signs a device gives, in capability order, each once. */
    fun fromCapabilities(capabilities: List<CapabilitiesEntity>): List<Int> =
        capabilities.mapNotNull { idOf(it.vitalSign) }.distinct()
}
