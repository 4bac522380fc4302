/*
 * Stand-in for the usb-serial-for-android library (not served by a registry): only what
 * com.calnebex.rxcom calls.
 */
package com.hoho.android.usbserial.util

/**
 * Holds the switch for debug logging of serial reads and writes.
 */
object SerialInputOutputManager {
    /** When true, callers log the length of each read and write. */
    @JvmField
    var DEBUG = false
}
