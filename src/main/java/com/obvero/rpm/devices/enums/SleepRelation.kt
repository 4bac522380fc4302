package com.obvero.rpm.devices.enums

/** Temporal relationship of a reading to sleep (Open mHealth value set). */
enum class SleepRelation(val code: String, val key: Int) {
    UNKNOWN("unknown", 0),
    BEFORE_SLEEPING("before sleeping", 1),
    DURING_SLEEP("during sleep", 2),
    ON_WAKING("on waking", 3);

    companion object {
        /** UNKNOWN for a value outside the set. */
        fun fromCode(code: String?): SleepRelation = values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
