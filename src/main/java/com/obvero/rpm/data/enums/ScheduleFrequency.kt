package com.obvero.rpm.data.enums

/** How often a reminder repeats; value is the RRULE FREQ. */
enum class ScheduleFrequency(val value: String) {
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY")
}
