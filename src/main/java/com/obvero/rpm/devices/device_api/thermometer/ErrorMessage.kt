/*
 * Thermometer error conditions, each holding its readable text in message.
 */
package com.obvero.rpm.devices.device_api.thermometer

enum class ErrorMessage(val message: String) {
    NO_SIGNAL_DETECTED("No signal detected"),
    UN_EXP("Unexpected error"),
    HI_BODY_TEMP("Body temperature too high"),
    LO_BODY_TEMP("Body temperature too low"),
    /**
     * ERH and ERL concern the ambient temperature, not the body reading.
     */
    ERH("Ambient temperature too high"),
    ERL("Ambient temperature too low"),
    ERC("Device error"),
    VOLT_LOW("Low battery"),
    TH_HI("Measured temperature too high"),
    TL_LOW("Measured temperature too low"),
}
