package com.obvero.rpm.devices.device_api.spirometer

enum class MeasureDataType {
    /** The final values of a blow. */
    RESULT,
    /** A flow sample while blowing. */
    REAL_TIME,
    UNKNOWN
}
