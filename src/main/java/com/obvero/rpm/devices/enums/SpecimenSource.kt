package com.obvero.rpm.devices.enums

/** Where a glucose sample came from (Open mHealth value set). */
enum class SpecimenSource(val code: String, val key: Int) {
    UNKNOWN("unknown", 0),
    CAPILLARY_BLOOD("capillary blood", 1),
    INTERSTITIAL_FLUID("interstitial fluid", 2),
    PLASMA("plasma", 3),
    SERUM("serum", 4),
    TEARS("tears", 5),
    WHOLE_BLOOD("whole blood", 6);

    companion object {
        /** UNKNOWN for a value outside the set. */
        fun fromCode(code: String?): SpecimenSource = values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
