package com.obvero.rpm.helper

object PhoneNumberUtils {
    /** Country calling code used when the number is entered without one (North American numbering plan). */
    private const val DEFAULT_COUNTRY_CODE = "1"
    private const val NATIONAL_NUMBER_LENGTH = 10

    /** "(555) 123-4567" -> "+15551234567"; numbers given with "+" or "00" keep their country code. */
    fun getE164PhoneNumber(phone: String): String {
        val trimmed = phone.trim()
        val digits = trimmed.filter { it.isDigit() }
        return when {
            trimmed.startsWith("+") -> "+$digits"
            digits.startsWith("00") -> "+" + digits.substring(2)
            digits.length == NATIONAL_NUMBER_LENGTH -> "+$DEFAULT_COUNTRY_CODE$digits"
            else -> "+$digits"
        }
    }
}
