package com.obvero.rpm.ui.peripheral_setting

import com.obvero.rpm.data.local.prefs.SharedPrefs
import javax.inject.Inject

/**
 * The peripheral settings of the hub, kept in [SharedPrefs]: whether the always-on autopilot
 * scans in the background, and the hysteresis, the minutes a device just measured is left alone.
 */
class PeripheralService @Inject constructor(private val sharedPrefs: SharedPrefs) {

    var bgAutopilotEnable: Boolean
        get() = sharedPrefs.getBoolean(KEY_BG_AUTOPILOT, true)
        set(value) = sharedPrefs.put(KEY_BG_AUTOPILOT, value)

    /** Minutes. */
    var currentHysteresis: Int
        get() = sharedPrefs.getInt(KEY_HYSTERESIS, DEFAULT_HYSTERESIS)
        set(value) = sharedPrefs.put(KEY_HYSTERESIS, value)

    companion object {
        const val KEY_BG_AUTOPILOT = "peripheral_bg_autopilot_enable"
        const val KEY_HYSTERESIS = "peripheral_hysteresis_minutes"
        const val DEFAULT_HYSTERESIS = 5
        const val MIN_HYSTERESIS = 1
        const val MAX_HYSTERESIS = 60
    }
}
