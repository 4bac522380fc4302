/*
 * Enumerates the app's feature entries, each with a string key, a name string resource, an icon
 * resource, an optional secondary icon and an enabled flag. fromCode maps a stored key back to its
 * entry, and the constant lists and the home adapter read these properties to build the menus.
 */
package com.obvero.rpm.ui.home

import com.obvero.rpm.R
import com.obvero.rpm.helper.DeviceHelper

enum class FeatureItem(
    val value: String,
    val nameSrc: Int,
    val icon: Int,
    var secondaryIcon: Int? = null,
    var enabled: Boolean = true
) {
    AUTO_PILOT("autopilot", R.string.autopilot, R.drawable.ic_baseline_play_arrow_24, R.drawable.radar),
    /**
     * The enabled flags of DMP and FINGERPRINT are read from DeviceHelper once, when the enum is
     * initialized; because the property is var, any later assignment changes the single shared
     * entry for every user of it.
     */
    DMP("dmp", R.string.dmp_menu, R.drawable.ic_dmp, null, DeviceHelper.isSupportDMP()),
    DEVICE_MANAGEMENT("device_management", R.string.title_device_management, R.drawable.ic_laptop_medical_solid),
    SHORTCUTS("shortcuts", R.string.shortcuts, R.drawable.ic_apps_add),
    WIZARD("wizard", R.string.wizards, R.drawable.ic_wizards),
    /**
     * This key is capitalized, unlike the others, and fromCode compares case-sensitively, so only
     * the exact string "Scheduler" finds this entry.
     */
    SCHEDULER("Scheduler", R.string.schedule, R.drawable.ic_calendar),
    UPDATE_INFORMATION("update_information", R.string.update_information, R.drawable.ic_person_black_24dp),
    SET_PASSWORD_BY_OPT("set_password_by_otp", R.string.set_password_by_otp, R.drawable.ic_lock_24),
    UNITS_SETTINGS("units_settings", R.string.settings_unit_measure, R.drawable.ic_design_services_24),
    REPORT_PROBLEMS("report_problems", R.string.report_problem_title, R.drawable.ic_report_problem_24),
    PERMISSIONS("permissions", R.string.permissions, R.drawable.ic_permission),
    TUTORIAL("tutorial", R.string.tutorial, R.drawable.ic_contact_support_24),
    UTILITY_TOOL("utility_tool", R.string.utility, R.drawable.ic_build_24),
    LANGUAGE("language", R.string.language, R.drawable.ic_baseline_language_24),
    CONTACT_INFO("contact_info", R.string.contact_info, R.drawable.ic_contact_phone_24),
    FINGERPRINT("fingerprint", R.string.setup_fingerprint, R.drawable.ic_fingerprint_24, null,  enabled= DeviceHelper.isHubProduct());

    companion object {
        /**
         * Returns the first entry whose key matches exactly, or null for a null or unknown key.
         */
        fun fromCode(id: String?): FeatureItem? = values().firstOrNull { it.value == id }
    }
}
