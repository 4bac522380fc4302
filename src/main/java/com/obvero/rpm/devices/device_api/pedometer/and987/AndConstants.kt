package com.obvero.rpm.devices.device_api.pedometer.and987

import java.util.UUID

/**
 * This object contains all constants to communicate with the Pedometer
 */
internal object AndConstants {
    /**
     * generic UUID template
     */
    const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"

    /**
     * UUID template of the vendor-specific service
     */
    @Suppress("SpellCheckingInspection")
    private const val UNKNOWN_SERVICE_UUID = "f000%s-0451-4000-b000-000000000000"

    /**
     * BLE command characteristic
     */
    val PP_COMMAND: UUID = UUID.fromString(String.format(UNKNOWN_SERVICE_UUID, "AD01"))

    /**
     * BLE date characteristic
     */
    val PP_DATE: UUID = UUID.fromString(String.format(UNKNOWN_SERVICE_UUID, "AD02"))

    /**
     * BLE notify characteristic
     */
    val PP_NOTIFY: UUID = UUID.fromString(String.format(UNKNOWN_SERVICE_UUID, "AD03"))
}
