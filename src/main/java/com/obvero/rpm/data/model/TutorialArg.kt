package com.obvero.rpm.data.model

import com.obvero.rpm.R
import java.io.Serializable

/** Which tutorial to show: the device model it is about, if any, and the tutorial action code. */
data class TutorialArg(val model: String? = null, val action: String) : Serializable {
    companion object {
        /** The tutorial action of a navigation destination; the home tutorial for the others. */
        @JvmStatic
        fun getTutorialAction(pageId: Int): String = when (pageId) {
            R.id.navigation_language_set -> TutorialKey.LANGUAGE.code
            R.id.navigation_permissions -> TutorialKey.PERMISSION_MANAGER.code
            R.id.navigation_report_problem -> TutorialKey.REPORT_PROBLEM.code
            R.id.navigation_setting_units -> TutorialKey.UNIT_SETTING.code
            else -> TutorialKey.HOME.code
        }
    }
}
