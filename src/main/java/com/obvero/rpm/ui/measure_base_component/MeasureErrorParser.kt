/*
 * Turns a measurement failure into a string resource shown to the user. Known exception types are
 * tested first. After that, the throwable's message is compared, ignoring case, with the message
 * texts of the glucose, SpO2 and blood pressure error enums. The Context overload resolves the
 * chosen ID to text, which MeasureBaseViewModel uses for its error messages.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import com.obvero.rpm.R
import com.obvero.rpm.devices.device_api.band.e80.FingerConnectError
import com.obvero.rpm.devices.device_api.glucose.ErrorMessage
import com.obvero.rpm.exceptions.DeviceNotMeasuring
import com.obvero.rpm.exceptions.NotWearingDeviceException
import com.obvero.rpm.exceptions.ScaleStepOffException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException

object MeasureErrorParser {
    fun getErrorMessage(context: Context, error: Throwable?): String {
        // Delegates the choice to the Int overload and only resolves the chosen resource ID to a
        // localized string.
        return context.getString(getErrorMessage(error))
    }

    fun getErrorMessage(error: Throwable?): Int {
        // Branches are tried top to bottom and the first true one wins, so a type match decides
        // before any message is compared. A subclass of an earlier type gets that type's string,
        // and an error matching no branch gets measure_cancelled.
        return when {
            error is ScaleStepOffException -> R.string.scale_step_off_exception
            error is DeviceNotMeasuring -> R.string.not_measuring_device
            error is NotWearingDeviceException -> R.string.not_wearing_device
            error is FingerConnectError -> R.string.finger_not_detected
            error is BleDisconnectedException -> R.string.cannot_connect_device
            // The glucose no-signal text is tested before the SpO2 one. If both enums held the
            // same text, cannot_connect_device would win over no_signal_detected.
            error?.message.equals(ErrorMessage.NO_SIGNAL_DETECTED.message, true) -> R.string.cannot_connect_device
            error?.message.equals(com.obvero.rpm.devices.device_api.spo2.ErrorMessage.FINGER_NOT_DETECTED.message, true) -> R.string.finger_not_detected
            error?.message.equals(com.obvero.rpm.devices.device_api.spo2.ErrorMessage.NO_SIGNAL_DETECTED.message, true) -> R.string.no_signal_detected
            error?.message.equals(com.obvero.rpm.devices.device_api.spo2.ErrorMessage.PROBE_UNPLUGGED.message, true) -> R.string.probe_unplugged
            error?.message.equals(com.obvero.rpm.devices.device_api.spo2.ErrorMessage.WAITING_FOR_DATA.message, true) -> R.string.waiting_for_readings
            error?.message.equals(com.obvero.rpm.devices.device_api.spo2.ErrorMessage.INVALID_DATA_RECEIVED.message, true) -> R.string.invalid_data_received
            // Blood pressure errors are matched only by message text, so a differently worded
            // message falls through to measure_cancelled.
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.EEPROM_ABNORMAL.message, true) -> R.string.eeporm_abnormal
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.HEART_BEAT_SMALL.message, true) -> R.string.heart_beat_small
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.NOISE_INTERFERENCE.message, true) -> R.string.noise_interference
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.INFLATING_TIME_TOO_LONG.message, true) -> R.string.inflating_time_too_long
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.RESULT_ABNORMAL.message, true) -> R.string.result_abnormal
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.CORRECTION_ANOMALY.message, true) -> R.string.correction_anomaly
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.POWER_LOW.message, true) -> R.string.power_low
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.ABNORMAL_BP.message, true) -> R.string.abnormal_bp
            error?.message.equals(com.obvero.rpm.devices.device_api.bp.ErrorMessage.SLEEVE_LOSE.message, true) -> R.string.blood_pressure_warning
            else -> R.string.measure_cancelled
        }
    }
}
