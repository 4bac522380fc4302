/*
 * Oximeter error texts; GeneralSpo2 turns INVALID_DATA_RECEIVED and WAITING_FOR_DATA into
 * RuntimeException error results.
 */
package com.obvero.rpm.devices.device_api.spo2

enum class ErrorMessage(val message: String) {
    INVALID_DATA_RECEIVED("Invalid data received"),
    WAITING_FOR_DATA("Waiting for data"),
    FINGER_NOT_DETECTED("Finger not detected"),
    NO_SIGNAL_DETECTED("No signal detected"),
    PROBE_UNPLUGGED("Probe unplugged"),
}
