package com.obvero.rpm.devices.device_api.thermometer.fora_ir20

import com.obvero.rpm.devices.device_api.core.DataBuffer
import java.util.Calendar

/**
 * Parses what the Fora IR20 sends: the standard Temperature Measurement (0x2A1C) of a live reading,
 * and the replies to its memory commands, frames of [0x51, command, d0, d1, d2, d3, 0xA5, checksum].
 */
object ForaIr20DataParser {
    private const val FLAG_FAHRENHEIT = 0x01
    private const val FLAG_TIMESTAMP = 0x02
    private const val FLAG_TYPE = 0x04

    /** Time of a stored record: unit and measure type, and the time (ms). */
    class TimeContext(val isFahrenheit: Boolean, val timestamp: Long, val measureType: Int)

    /** Value of a stored record: the object temperature. */
    class TemperatureContext(val objectTemp: Float)

    /** flags, FLOAT temperature, [year uint16, month, day, hours, minutes, seconds], [type]. */
    fun parse2A1C(bytes: ByteArray): ForaThermoResponse {
        val buffer = DataBuffer(bytes)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        val temperature = buffer.getFloatValue(DataBuffer.FORMAT_FLOAT, 1)!!
        var offset = 5
        var timestamp = System.currentTimeMillis()
        if (flags and FLAG_TIMESTAMP != 0) {
            val cal = Calendar.getInstance()
            cal.clear()
            cal.set(
                buffer.getIntValue(DataBuffer.FORMAT_UINT16, offset)!!,
                buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 2)!! - 1,
                buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 3)!!,
                buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 4)!!,
                buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 5)!!,
                buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 6)!!
            )
            timestamp = cal.timeInMillis
            offset += 7
        }
        val type = if (flags and FLAG_TYPE != 0) buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset) else null
        return ForaThermoResponse(temperature, flags and FLAG_FAHRENHEIT != 0, timestamp, type)
    }

    /** Reply to "read number of records" (0x2B): d0-d1 = count (uint16 LE). */
    fun parse2bCmd(bytes: ByteArray): Int = DataBuffer(bytes).getIntValue(DataBuffer.FORMAT_UINT16, 2)!!

    /**
     * Reply to "read record time" (0x25): d0-d1 = date as in the clock command (year-2000 << 9 |
     * month << 5 | day), d2 = minute (bits 0-5) and measure type (bits 6-7), d3 = hour (bits 0-4) and
     * unit (bit 7 set = Fahrenheit).
     */
    fun parse25Cmd(bytes: ByteArray): TimeContext {
        val buffer = DataBuffer(bytes)
        val date = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 2)!!
        val d2 = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 4)!!
        val d3 = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 5)!!
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(2000 + (date shr 9), (date shr 5 and 0x0F) - 1, date and 0x1F, d3 and 0x1F, d2 and 0x3F)
        return TimeContext(d3 and 0x80 != 0, cal.timeInMillis, d2 shr 6)
    }

    /** Reply to "read record value" (0x26): d0-d1 = object temperature in tenths of a degree (uint16 LE). */
    fun parse26Cmd(bytes: ByteArray): TemperatureContext =
        TemperatureContext(DataBuffer(bytes).getIntValue(DataBuffer.FORMAT_UINT16, 2)!! / 10f)
}
