/*
 * Lists the reminder kinds and the key strings that Reminder.type is matched against, ignoring
 * case.
 */
package com.obvero.rpm.data.api.response

enum class ReminderType(val key: String) {
    DAILY("DAILY"),
    CUSTOM("CUSTOM"),
    WEEKLY("WEEKLY"),
    /**
     * The key contains an underscore, unlike the constant name.
     */
    BIWEEKLY("BI_WEEKLY")
}
