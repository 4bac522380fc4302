package com.obvero.rpm.devices.device_api.glucose

import java.util.UUID

/** The characteristics of the Bluetooth Glucose service (0x1808) the meters use. */
enum class BleGlucoseService(val uuid: UUID) {
    MEASUREMENT(GeneralGlucose.MEASUREMENT_UUID),
    CONTEXT(GeneralGlucose.BG_CONTEXT_MEASUREMENT),
    RACP(GeneralGlucose.RACP_UUID),
}
