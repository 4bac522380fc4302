/*
 * Each constant pairs display text with one of three icons: measure, sync or manual.
 */
package com.obvero.rpm.devices.device_method

import androidx.annotation.DrawableRes
import com.obvero.rpm.R

/** A job a device class offers; shown with its name and icon in the device's method list. */
enum class DeviceMethod(val method: String, @DrawableRes val icon: Int) {
    BLOOD_GLUCOSE("Blood glucose", R.drawable.ic_method_measure),
    BODY_TEMPERATURE_ADVANCED("Body temperature", R.drawable.ic_method_measure),
    BODY_TEMPERATURE_SYNC("Body temperature history", R.drawable.ic_method_sync),
    /**
     * Listed by GeneralScale; GeneralSpo2 and GeneralThermometer list OXY_SATURATION_ADVANCED and
     * BODY_TEMPERATURE_ADVANCED instead.
     */
    BODY_WEIGHT_ADVANCED("Body weight", R.drawable.ic_method_measure),
    CONTURE_ONE_SYNC("Glucose history", R.drawable.ic_method_sync),
    HOLT_ECG("ECG", R.drawable.ic_method_measure),
    /**
     * Each General device class lists this next to its measuring method.
     */
    MANUAL_INPUT("Manual input", R.drawable.ic_method_manual),
    OXY_SATURATION_ADVANCED("Oxygen saturation", R.drawable.ic_method_measure),
    PEAK_FLOW("Peak flow", R.drawable.ic_method_measure),
    STEP_COUNT("Step count", R.drawable.ic_method_measure),
    SYNC_VITOM("Holter history", R.drawable.ic_method_sync),
    /**
     * Its icon is the sync one, although its text names a recording.
     */
    VBEAT_ECG("ECG recording", R.drawable.ic_method_sync),
}
