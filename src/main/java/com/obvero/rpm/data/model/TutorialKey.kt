package com.obvero.rpm.data.model

/** Parts of a tutorial action; device pages join them, e.g. DEVICE_DETAIL + model + SYNCHRONIZATION. */
enum class TutorialKey(val code: String) {
    AUTO_PILOT("auto_pilot"),
    CALIBRATION("_calibration"),
    DEVICE_DETAIL("device_detail_"),
    DEVICE_MEASURE("_measure"),
    DEVICE_SETTING("_setting"),
    HOME("home"),
    LANGUAGE("language"),
    PERMISSION_MANAGER("permission_manager"),
    REPORT_PROBLEM("report_problem"),
    SYNCHRONIZATION("_synchronization"),
    UNIT_SETTING("unit_setting")
}
