package com.obvero.rpm.ui.home

/**
 * A feature another app (a voice assistant, a shortcut) asks MainActivity to open, passed as the
 * JSON name of an entry in the extra "feature". [param] is the key of the DMP to open directly,
 * as the DMP list matches it (lowercase); null opens the list.
 */
enum class AssistantAction(val param: String? = null) {
    DMP,
    DMP_HTN("htn"),
    DMP_CHF("chf"),
    DMP_DM("dm"),
    AUTOPILOT,
    REMINDER,
    SCAN_DEVICE
}
