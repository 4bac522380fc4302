/*
 * Holds a watch's calibration settings (skin colour, wear position and a baseline blood-pressure
 * record), each of them mutable and defaulted.
 */
package com.obvero.rpm.data.model

import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord

data class WatchCalibration(
    var skinColor: SkinColor = SkinColor.LIGHT_BROWN,
    var wearPosition: WatchPosition = WatchPosition.LEFT_HAND,
    var bpCalibration: BloodPressureRecord = BloodPressureRecord(0, 110, 90, 0, 0)
)
