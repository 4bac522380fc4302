package com.obvero.rpm.devices.device_api.pedometer.and987

import java.util.Calendar

/**
 * Commands of the A&D activity monitor. A command frame is [length of the rest, command code,
 * payload...], written to PP_COMMAND; the clock itself goes to PP_DATE.
 */
object AND987Cmd {
    const val CMD_READ_TIME: Byte = 0x81.toByte()
    const val CMD_PEDOMETER_INFO: Byte = 0x82.toByte()
    const val CMD_SYNC_TIME: Byte = 0x83.toByte()

    fun readTime(): ByteArray = byteArrayOf(0x01, CMD_READ_TIME)

    fun pedometerInfo(): ByteArray = byteArrayOf(0x01, CMD_PEDOMETER_INFO)

    /** Announces that the next write to PP_DATE sets the clock. */
    fun syncTimeCmd(): ByteArray = byteArrayOf(0x01, CMD_SYNC_TIME)

    /** The phone's clock: year (uint16 LE), month, day, hour, minute, second. */
    @JvmOverloads
    fun syncTime(now: Calendar = Calendar.getInstance()): ByteArray {
        val year = now.get(Calendar.YEAR)
        return byteArrayOf(
            (year and 0xFF).toByte(), (year shr 8).toByte(),
            (now.get(Calendar.MONTH) + 1).toByte(), now.get(Calendar.DAY_OF_MONTH).toByte(),
            now.get(Calendar.HOUR_OF_DAY).toByte(), now.get(Calendar.MINUTE).toByte(), now.get(Calendar.SECOND).toByte()
        )
    }
}
