package com.obvero.rpm.devices.device_api.holter.format

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Field readers shared by the holter's record files. A time is 7 bytes: year (2 bytes,
 * little-endian), month, day, hour, minute, second, in the device's local time.
 */
internal object RecordFields {
    const val DATE_LENGTH = 7

    fun u8(bytes: ByteArray, at: Int): Int = bytes[at].toInt() and 0xFF

    fun u16(bytes: ByteArray, at: Int): Int = u8(bytes, at) or (u8(bytes, at + 1) shl 8)

    fun date(bytes: ByteArray, at: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            u16(bytes, at), u8(bytes, at + 2) - 1, u8(bytes, at + 3),
            u8(bytes, at + 4), u8(bytes, at + 5), u8(bytes, at + 6)
        )
        return calendar.time
    }

    /** The name the device gives the file recorded at this time: yyyyMMddHHmmss. */
    fun timeString(date: Date): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date)

    /** Splits a file into whole records of the given size; a trailing partial record is left out. */
    fun <T> records(data: ByteArray, size: Int, make: (ByteArray) -> T): ArrayList<T> {
        val list = ArrayList<T>()
        for (i in 0 until data.size / size) {
            list.add(make(data.copyOfRange(i * size, (i + 1) * size)))
        }
        return list
    }
}
