/*
 * Decodes one oximeter notification into a Result by reading fixed offsets: a status byte at 1, a
 * 16-bit value at 3–4 scaled by 0.01, a saturation byte at 7 and a 16-bit pulse rate at 8–9. Each
 * record spans from the shared start time to now, and the start time then moves to now. Readings
 * that carry the waiting sentinels return an error and leave the start time untouched.
 */
package com.obvero.rpm.devices.device_api.spo2.nonin_3230

import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.spo2.ErrorMessage
import com.obvero.rpm.devices.device_api.spo2.OxygenRecord
import com.obvero.rpm.helper.StringHelper

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.abs

import timber.log.Timber

object NoninDataParser {

    private fun fromByteArray(bytes: ByteArray?): Int {
        // ByteBuffer reads a big-endian signed short, so 0x01,0xFF gives 511 and anything above
        // 0x7FFF comes out negative.
        return if (bytes == null) {
            -1
        } else ByteBuffer.wrap(bytes).short.toInt()
    }

    /**
     * Parses the BLE data obtained from the device
     */
    fun parse(bytes: ByteArray, atmStartTime: AtomicLong): Result<OxygenRecord> {
        var startTime = atmStartTime.get()
        val currentTimeMillis = System.currentTimeMillis()

        // A start time more than one second off in either direction is clamped; if it is 5000 ms
        // old, the record covers only the last 20 ms.
        if (abs(currentTimeMillis - startTime) > 1000) {
            startTime = currentTimeMillis - 20
        }
        Timber.i("Bytes--- %s", StringHelper.arrToHexStr(bytes))
        val dataBuffer = DataBuffer(bytes)
        dataBuffer.getIntValue(33, 0)

        val status = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, 1)

        /* Decode status flags */
        val SENSOR_NOT_INSTALLED = status ushr 3 and 0x01
        val SEARCHING = status ushr 4 and 0x01
        val FINGER_OUT = status ushr 5 and 0x01
        val BARGRAPH = status ushr 6 and 0x03
        val PULSE_BEEP = status ushr 7 and 0x01

        dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, 2)
        val oxyValue: Double =
            fromByteArray(byteArrayOf(dataBuffer.getValue()[3], dataBuffer.getValue()[4])) * 0.01
        fromByteArray(byteArrayOf(dataBuffer.getValue()[5], dataBuffer.getValue()[6]))
        val oxygenSaturation = dataBuffer.getIntValue(DataBuffer.FORMAT_UINT8, 7)
        val pulseRate: Int = fromByteArray(
            byteArrayOf(
                dataBuffer.getValue()[8],
                dataBuffer.getValue()[9]
            )
        )
        // The start time is not advanced here, so the next valid record also covers this waiting
        // period, unless that span exceeds one second.
        if (pulseRate == 0x01FF || (oxygenSaturation != null && oxygenSaturation == 0x7F)) return Result.error(
            RuntimeException(ErrorMessage.WAITING_FOR_DATA.message)
        )
        val oxygenRecord =
            OxygenRecord(oxygenSaturation, pulseRate, oxyValue, startTime = startTime, endTime = currentTimeMillis)
        atmStartTime.set(currentTimeMillis)

        return Result.response(oxygenRecord)
    }

}
