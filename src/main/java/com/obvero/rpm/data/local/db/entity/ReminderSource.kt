/*
 * The string value is what queries match; fromValue turns null or unknown strings into LOCAL.
 */
package com.obvero.rpm.data.local.db.entity

enum class ReminderSource(val value: String) {
    DMP_REMINDER("dmp_reminder"),
    SCHEDULER("scheduler"),
    LOCAL("local");

    companion object {
        fun fromValue(value: String?): ReminderSource = values().firstOrNull { it.value == value } ?: LOCAL
    }
}
