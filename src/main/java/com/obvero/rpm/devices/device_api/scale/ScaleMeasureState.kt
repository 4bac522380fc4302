package com.obvero.rpm.devices.device_api.scale

enum class ScaleMeasureState {
    /** The weight is still settling. */
    MEASURING,
    /** Weight done, extra values (body composition, heart rate) still coming. */
    MEASURE_EXTRA,
    DONE,
    FAILED,
    UNDEFINED
}
