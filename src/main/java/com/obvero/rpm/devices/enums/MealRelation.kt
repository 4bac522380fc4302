package com.obvero.rpm.devices.enums

/** Temporal relationship of a glucose reading to a meal (Open mHealth value set). */
enum class MealRelation(val code: String, val key: Int) {
    UNKNOWN("unknown", 0),
    FASTING("fasting", 1),
    NOT_FASTING("not fasting", 2),
    BEFORE_MEAL("before meal", 3),
    AFTER_MEAL("after meal", 4),
    BEFORE_BREAKFAST("before breakfast", 5),
    AFTER_BREAKFAST("after breakfast", 6),
    BEFORE_LUNCH("before lunch", 7),
    AFTER_LUNCH("after lunch", 8),
    BEFORE_DINNER("before dinner", 9),
    AFTER_DINNER("after dinner", 10),
    TWO_HOURS_POSTPRANDIAL("2 hours postprandial", 11);

    companion object {
        /** UNKNOWN for a value outside the set. */
        fun fromCode(code: String?): MealRelation = values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
