/*
 * Formats dates, calendars and epoch milliseconds with SimpleDateFormat and parses text back into
 * Calendar objects. Every call creates its own SimpleDateFormat, so no formatter instance is
 * shared between threads. Formatting uses the device locale unless one is passed, while parsing
 * uses Locale.US so results do not depend on the user's language.
 */
package com.obvero.rpm.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeHelper {
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val TIME_FORMAT = "HH:mm"

    fun convertToDateString(cal: Calendar): String = convertToDateString(cal.time, DATE_FORMAT)

    fun convertToDateString(millis: Long): String = convertToDateString(Date(millis), DATE_FORMAT)

    fun convertToDateString(date: Calendar, formatResult: String, locale: Locale = Locale.getDefault()): String =
        convertToDateString(date.time, formatResult, locale)

    fun convertToDateString(date: Date, formatResult: String, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(formatResult, locale).format(date)

    /** Parses [date] with [format]; text that does not parse gives the current time. */
    fun convertToDate(date: String, format: String = DATE_FORMAT): Calendar {
        val cal = Calendar.getInstance()
        try {
            // This formatter stays lenient and reads only a leading match, so "32/01/2024" rolls
            // over to 1 February and trailing text after a valid date is ignored.
            SimpleDateFormat(format, Locale.US).parse(date)?.let { cal.time = it }
        } catch (e: ParseException) {
            timber.log.Timber.w(e, "cannot parse date %s", date)
        }
        return cal
    }

    fun convertToCalendar(millis: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = millis }

    /** ISO 8601 such as 2024-05-01T10:00:00Z, 2024-05-01T10:00:00.123+07:00 or 2024-05-01. */
    fun convert8601ToCalendar(time: String?): Calendar? {
        if (time.isNullOrBlank()) return null
        // Most specific first: parse accepts a matching prefix, so trying yyyy-MM-dd first would
        // accept a full timestamp and silently drop its time.
        val patterns = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
        )
        for (pattern in patterns) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                // Text without an offset is read as UTC, so 2024-05-01T10:00:00 means 10:00 UTC
                // and a bare date means midnight UTC.
                if (!pattern.endsWith("XXX")) sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
                // over.
                sdf.isLenient = false
                val date = sdf.parse(time) ?: continue
                return Calendar.getInstance().apply { this.time = date }
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    fun convertToTimeString(time: Long, format: String = TIME_FORMAT, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(format, locale).format(Date(time))

    fun convertToTimeString(time: Calendar, format: String = TIME_FORMAT, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(format, locale).format(time.time)

    fun convertToTimeString(time: Date, format: String = TIME_FORMAT, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(format, locale).format(time)

    fun convert(time: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

    fun convert(time: Long, pattern: String): String = convert(Date(time), pattern)

    /**
     * Compares each Calendar's own fields, so the result follows each calendar's time zone rather
     * than elapsed time between them.
     */
    fun isSameDate(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /**
     * Both dates are placed in the device's default time zone before their fields are compared.
     */
    fun isSameDate(a: Date, b: Date): Boolean =
        isSameDate(Calendar.getInstance().apply { time = a }, Calendar.getInstance().apply { time = b })
}
