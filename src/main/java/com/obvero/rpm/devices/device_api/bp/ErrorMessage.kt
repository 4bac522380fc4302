/*
 * Pairs each blood-pressure monitor error with a fixed English description; the constant names the
 * error and message gives its readable text.
 */
package com.obvero.rpm.devices.device_api.bp

/** Errors a blood-pressure monitor reports. */
enum class ErrorMessage(val message: String) {
    EEPROM_ABNORMAL("EEPROM abnormal"),
    HEART_BEAT_SMALL("Heartbeat signal too small"),
    NOISE_INTERFERENCE("Noise interference"),
    INFLATING_TIME_TOO_LONG("Inflating time too long"),
    RESULT_ABNORMAL("Abnormal result"),
    CORRECTION_ANOMALY("Correction anomaly"),
    POWER_LOW("Low power"),
    ABNORMAL_BP("Abnormal blood pressure"),
    SLEEVE_LOSE("Cuff is loose"),
}
