package com.calnebex.rxcom.model

/**
 * Two lowercase hex digits per byte, no separator: [0x7E, 0x0A] gives "7e0a".
 */
fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
