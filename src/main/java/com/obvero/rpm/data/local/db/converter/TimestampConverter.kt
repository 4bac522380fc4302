package com.obvero.rpm.data.local.db.converter

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates are stored as ISO 8601 text with the zone offset, so they read back to the same instant. */
object TimestampConverter {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private val UTC_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
    )

    private fun format(pattern: String, zone: TimeZone = TimeZone.getDefault()) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone; isLenient = false }

    /** Reads a server time (UTC unless it names its own offset) and gives it in the local zone. */
    @JvmStatic
    fun uTCToLocal(dateString: String): String? {
        for (pattern in UTC_PATTERNS) {
            try {
                val date = format(pattern, TimeZone.getTimeZone("UTC")).parse(dateString) ?: continue
                return format(PATTERN).format(date)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromTimestamp(value: String?): Date? {
        if (value == null) return null
        return try {
            format(PATTERN).parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun toString(date: Date): String = format(PATTERN).format(date)

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): String? = date?.let { toString(it) }
}
