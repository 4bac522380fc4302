/*
 * Gives the peripheral screen the stored settings as LiveData. Both values start from what
 * PeripheralService reads out of the preferences. Each setter writes the service first and then
 * the LiveData, so observers see only values that were stored.
 */
package com.obvero.rpm.ui.peripheral_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PeripheralViewModel @Inject constructor(
    private val peripheralService: PeripheralService
) : ViewModel() {

    private val _bgAutopilotEnable = MutableLiveData(peripheralService.bgAutopilotEnable)
    val bgAutopilotEnable: LiveData<Boolean> = _bgAutopilotEnable

    private val _hysteresis = MutableLiveData(peripheralService.currentHysteresis)
    val hysteresis: LiveData<Int> = _hysteresis

    fun setBgAutopilotEnable(enable: Boolean) {
        peripheralService.bgAutopilotEnable = enable
        _bgAutopilotEnable.value = enable
    }

    /** Keeps [minutes] within the allowed range; returns false when it was out of it. */
    fun setHysteresis(minutes: Int?): Boolean {
        // The range is 1 to 60 inclusive. For example, 0, 61 or null return false and leave both
        // the preference and the LiveData unchanged.
        if (minutes == null || minutes < PeripheralService.MIN_HYSTERESIS || minutes > PeripheralService.MAX_HYSTERESIS) {
            return false
        }
        peripheralService.currentHysteresis = minutes
        _hysteresis.value = minutes
        return true
    }
}
