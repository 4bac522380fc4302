/*
 * Formats epoch milliseconds for display in the device's locale and time zone, e.g. 0 gives
 * "01/01/1970 00:00" in UTC; formatTimeEEE prefixes a localized weekday.
 */
package com.obvero.rpm.helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocaleHelper {
    private const val PAIR_TIME_FORMAT = "dd/MM/yyyy HH:mm"
    private const val EEE_FORMAT = "EEE, dd/MM/yyyy HH:mm"

    /** Time a device was paired or synced, for display. */
    fun getDisplayPairTime(millis: Long): String =
        SimpleDateFormat(PAIR_TIME_FORMAT, Locale.getDefault()).format(Date(millis))

    fun formatTimeEEE(time: Long): String =
        SimpleDateFormat(EEE_FORMAT, Locale.getDefault()).format(Date(time))
}
