package com.obvero.rpm.ble.time_service

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** Payloads of the Current Time Service as the Bluetooth specification lays them out. */
class TimeDataTest {

    private fun bytes(vararg v: Int) = v.map { it.toByte() }.toByteArray()

    @Test
    fun currentTimeIsExactTime256WithAdjustReason() {
        // Sunday 2024-03-17 13:45:30.500: year LE, month, day, h, m, s, day of week 7, 128/256 s, reason
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear(); set(2024, Calendar.MARCH, 17, 13, 45, 30); set(Calendar.MILLISECOND, 500)
        }
        assertArrayEquals(
            bytes(0xE8, 0x07, 3, 17, 13, 45, 30, 7, 128, 0),
            TimeData.exactTime256WithUpdateReason(cal, TimeData.UPDATE_REASON_UNKNOWN)
        )
    }

    @Test
    fun localTimeInformationCountsQuarterHours() {
        val berlin = TimeZone.getTimeZone("Europe/Berlin")
        val winter = Calendar.getInstance(berlin).apply { clear(); set(2024, Calendar.JANUARY, 10, 12, 0) }
        val summer = Calendar.getInstance(berlin).apply { clear(); set(2024, Calendar.JULY, 10, 12, 0) }
        // UTC+1 = 4 quarters; DST +1 h = code 4
        assertArrayEquals(bytes(4, 0), TimeData.timezoneWithDstOffset(winter))
        assertArrayEquals(bytes(4, 4), TimeData.timezoneWithDstOffset(summer))
        // UTC-3:30 = -14 quarters
        val newfoundlandWinter = Calendar.getInstance(TimeZone.getTimeZone("America/St_Johns")).apply {
            clear(); set(2024, Calendar.JANUARY, 10, 12, 0)
        }
        assertArrayEquals(bytes(-14, 0), TimeData.timezoneWithDstOffset(newfoundlandWinter))
    }
}
