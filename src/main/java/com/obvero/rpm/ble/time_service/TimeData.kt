package com.obvero.rpm.ble.time_service

import java.util.Calendar
import java.util.TimeZone

/**
 * Payloads of the Current Time Service (0x1805): Current Time (0x2A2B, Exact Time 256 plus Adjust
 * Reason) and Local Time Information (0x2A0F).
 */
object TimeData {
    const val UPDATE_REASON_UNKNOWN = 0
    const val UPDATE_REASON_MANUAL = 1
    const val UPDATE_REASON_EXTERNAL_REF = 1 shl 1
    const val UPDATE_REASON_TIME_ZONE_CHANGE = 1 shl 2
    const val UPDATE_REASON_DAYLIGHT_SAVING = 1 shl 3

    /** Year (uint16 LE), month, day, hours, minutes, seconds, day of week (1 = Monday), 1/256 s, adjust reason. */
    fun exactTime256WithUpdateReason(time: Calendar, updateReason: Int): ByteArray {
        val year = time.get(Calendar.YEAR)
        // Calendar counts Sunday as 1, the service counts Monday as 1 and Sunday as 7
        val dayOfWeek = (time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        val fractions256 = time.get(Calendar.MILLISECOND) * 256 / 1000
        return byteArrayOf(
            (year and 0xFF).toByte(),
            (year shr 8 and 0xFF).toByte(),
            (time.get(Calendar.MONTH) + 1).toByte(),
            time.get(Calendar.DAY_OF_MONTH).toByte(),
            time.get(Calendar.HOUR_OF_DAY).toByte(),
            time.get(Calendar.MINUTE).toByte(),
            time.get(Calendar.SECOND).toByte(),
            dayOfWeek.toByte(),
            fractions256.toByte(),
            updateReason.toByte()
        )
    }

    /** Time zone in 15-minute steps (sint8) and the DST offset code (0, 2, 4 or 8 for 0, ½, 1 or 2 hours). */
    fun timezoneWithDstOffset(time: Calendar): ByteArray {
        val zone: TimeZone = time.timeZone
        val zoneQuarters = time.get(Calendar.ZONE_OFFSET) / (15 * 60 * 1000)
        val dstQuarters = (if (zone.inDaylightTime(time.time)) time.get(Calendar.DST_OFFSET) else 0) / (15 * 60 * 1000)
        // 30 minutes -> 2, 1 hour -> 4, 2 hours -> 8
        return byteArrayOf(zoneQuarters.toByte(), dstQuarters.toByte())
    }
}
