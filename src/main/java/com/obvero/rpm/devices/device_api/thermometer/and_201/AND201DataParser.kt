/*
 * Decodes one thermometer payload into ANDThermoResponse. The first byte holds flags, read from
 * the lowest bit up. Bit 0 picks the unit and is followed by a 4-byte float temperature. Bit 1
 * says a date and time follow; otherwise the current time is used. The next position adds a
 * measure-type byte. byteIndex steps through the fields in that order. Anything not reached keeps
 * its default: unit true, temperature 0, mode "unknown" and the current time.
 */
package com.obvero.rpm.devices.device_api.thermometer.and_201

import com.obvero.rpm.devices.device_api.core.DataBuffer

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

object AND201DataParser {

    fun parse(bytes: ByteArray): ANDThermoResponse {
        val dataBuffer = DataBuffer(bytes)
        var byteIndex = 0
        val index: Int = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
        // toBinaryString drops leading zeros, so the string's length depends on the highest set
        // bit and decides which branches run at all.
        val binaryString = Integer.toBinaryString(index)
        var epocTime = System.currentTimeMillis()
        var unit: Boolean = true
        var temp: Float = 0f
        var mode: String = "unknown"
        // Walking from the last character to the first visits bit 0 first. Example: flags 0x06
        // give "110", so bit 0 is 0 (Celsius, float at 1–4), bit 1 is 1 (timestamp at 5–11), and
        // the type byte is read at 12.
        for (i in binaryString.length downTo 1) {
            val finalLoop = (i == binaryString.length)
            val steadyState = (i == binaryString.length - 1)
            val memoryRecord = (i == binaryString.length - 2)

            val v = binaryString.substring(i - 1, i)

            // Always runs, even for flags of 0 ("0"), so the temperature float is always read at
            // offset 1.
            if (finalLoop) {
                if (v == "1") {
                    Timber.d("fahrenheit")
                    unit = true
                } else {
                    Timber.d("celsius")
                    unit = false
                }

                byteIndex += 1
                temp = dataBuffer.getFloatValue(DataBuffer.FORMAT_FLOAT, byteIndex)
                byteIndex += 4
            } else if (steadyState) {
                if (v == "1") {
                    // The year takes two bytes, as the step of 2 after it shows; each later field
                    // takes one byte.
                    val year = dataBuffer.getIntValue(18, byteIndex)
                    Timber.d("Y: %04d", year)
                    byteIndex += 2
                    val month = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                    Timber.d("M : %02d", month)
                    byteIndex += 1
                    val date = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                    Timber.d("D : %02d", date)
                    byteIndex += 1
                    val hour = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                    Timber.d("H: %02d", hour)
                    byteIndex += 1
                    val minute = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                    Timber.d("M : %02d", minute)
                    byteIndex += 1
                    val second = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                    Timber.d("S : %02d", second)
                    byteIndex += 1
                    val cal: Calendar = Calendar.getInstance()
                    // Calendar months are zero-based; the device gives whole seconds, so a resent
                    // reading keeps its time.
                    cal.set(year, month - 1, date, hour, minute, second)
                    cal.set(Calendar.MILLISECOND, 0)
                    epocTime = cal.getTimeInMillis()
                } else {
                    // The Locale has no effect on the epoch milliseconds; this is simply the
                    // current time.
                    val cal: Calendar = Calendar.getInstance(Locale.getDefault())
                    epocTime = cal.getTimeInMillis()
                }
            } else if (memoryRecord) {
                val measureTypeIndex = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, byteIndex)
                Timber.d("measureTypeIndex: $measureTypeIndex")
                byteIndex += 1

                // An index outside MEASURE_TYPES leaves mode as "unknown".
                if (measureTypeIndex >= 0 && measureTypeIndex < ANDThermoResponse.MEASURE_TYPES.size) {
                    mode = ANDThermoResponse.MEASURE_TYPES[measureTypeIndex]
                }
            }
        }

        return ANDThermoResponse(temp, unit, epocTime, mode)
    }


}
