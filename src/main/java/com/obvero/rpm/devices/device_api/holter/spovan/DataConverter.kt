package com.obvero.rpm.devices.device_api.holter.spovan

import com.obvero.omh.schema.Point
import com.obvero.rpm.data.model.MeasureRecord

/**
 * Decodes the Spovan recorder's notifications into records (SpovanEcgApi). All three notifying
 * characteristics feed one stream, so each packet is told apart by its first byte:
 * - 0x93 (the ECG header of the start/stop commands), 0x02, n, then n ECG samples
 *   (2 bytes each, little-endian, signed), one every 4 ms;
 * - 0xA0 (the battery command), then the battery level in %;
 * - otherwise a Heart Rate Measurement (0x2A37): flags, then the rate as 1 byte, or as 2 bytes
 *   (little-endian) when bit 0 of the flags is set.
 * A packet of none of these shapes gives a failure.
 */
class DataConverter {

    /** End time of the last ECG sample decoded; 0 until the first packet of a session. */
    private var lastSampleTime = 0L

    fun reset() {
        lastSampleTime = 0L
    }

    fun decodeRealEcgPackets(packet: ByteArray): Result<MeasureRecord> {
        if (packet.isEmpty()) return Result.failure(IllegalArgumentException("empty packet"))
        val head = packet[0].toInt() and 0xFF
        return when {
            head == ECG_HEAD && packet.size >= 3 && packet[1].toInt() == ECG_DATA -> decodeEcg(packet)
            head == BATTERY_HEAD && packet.size >= 2 -> Result.success(MeasureRecord.init().apply {
                val now = System.currentTimeMillis()
                from = now
                to = now
                battery = packet[1].toInt() and 0xFF
            })
            head and 0xE0 == 0 && packet.size >= 2 -> decodeHeartRate(packet, head)
            else -> Result.failure(IllegalArgumentException("unknown packet 0x%02x".format(head)))
        }
    }

    private fun decodeEcg(packet: ByteArray): Result<MeasureRecord> {
        val count = packet[2].toInt() and 0xFF
        if (packet.size < 3 + count * 2) return Result.failure(IllegalArgumentException("short ECG packet"))
        val now = System.currentTimeMillis()
        val start = if (lastSampleTime == 0L) now - count * SAMPLE_MS else lastSampleTime
        val points = (0 until count).map { i ->
            val at = 3 + i * 2
            val sample = ((packet[at].toInt() and 0xFF) or (packet[at + 1].toInt() shl 8)).toShort().toInt()
            Point(sample, start + i * SAMPLE_MS)
        }
        lastSampleTime = start + count * SAMPLE_MS
        return Result.success(MeasureRecord.init().apply {
            from = start
            to = lastSampleTime
            ecgs = points.toMutableList()
        })
    }

    private fun decodeHeartRate(packet: ByteArray, flags: Int): Result<MeasureRecord> {
        val wide = flags and 0x01 != 0
        if (wide && packet.size < 3) return Result.failure(IllegalArgumentException("short heart-rate packet"))
        val rate = if (wide) (packet[1].toInt() and 0xFF) or ((packet[2].toInt() and 0xFF) shl 8) else packet[1].toInt() and 0xFF
        val now = System.currentTimeMillis()
        return Result.success(MeasureRecord.init().apply {
            from = now
            to = now
            heartRate = rate
        })
    }

    companion object {
        const val ECG_HEAD = 0x93
        const val ECG_DATA = 0x02
        const val BATTERY_HEAD = 0xA0
        const val SAMPLE_MS = 4L
    }
}
