/*
 * Four error kinds, each enum constant carrying a fixed, readable message string.
 */
package com.obvero.rpm.devices.device_api.glucose

enum class ErrorMessage(val message: String) {
    NO_SIGNAL_DETECTED("No signal detected"),
    UN_EXP("Unexpected error"),
    DEVICE_PAIRING_REQUIRED("Device pairing required"),
    DEVICE_TIMEOUT("Device timeout"),
}
