package com.calnebex.rxcom.exception

/**
 * A received frame could not be parsed or failed its CRC check.
 */
class InvalidCrcException : Exception()
