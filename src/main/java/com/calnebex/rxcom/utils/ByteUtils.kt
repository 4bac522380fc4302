package com.calnebex.rxcom.utils

/**
 * The byte read as an unsigned value, 0 to 255.
 */
fun Byte.unsigned(): Int = toInt() and 0xFF
