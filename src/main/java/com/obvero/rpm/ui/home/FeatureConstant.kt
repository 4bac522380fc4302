/*
 * Two fixed, ordered lists of feature entries: a short set for the home screen that ends with
 * SHORTCUTS, and a longer set for the shortcuts page that leaves SHORTCUTS out; WIZARD appears in
 * neither.
 */
package com.obvero.rpm.ui.home

object FeatureConstant {
    val HOME_FEATURES = arrayListOf(
        FeatureItem.AUTO_PILOT,
        FeatureItem.DMP,
        FeatureItem.DEVICE_MANAGEMENT,
        FeatureItem.SCHEDULER,
        FeatureItem.SHORTCUTS
    )
    val SHORTCUT_FEATURES = arrayListOf(
        FeatureItem.AUTO_PILOT,
        FeatureItem.DMP,
        FeatureItem.DEVICE_MANAGEMENT,
        FeatureItem.SCHEDULER,
        FeatureItem.UPDATE_INFORMATION,
        FeatureItem.SET_PASSWORD_BY_OPT,
        FeatureItem.UNITS_SETTINGS,
        FeatureItem.REPORT_PROBLEMS,
        FeatureItem.PERMISSIONS,
        FeatureItem.TUTORIAL,
        FeatureItem.UTILITY_TOOL,
        FeatureItem.LANGUAGE,
        FeatureItem.CONTACT_INFO,
        FeatureItem.FINGERPRINT
    )
}
