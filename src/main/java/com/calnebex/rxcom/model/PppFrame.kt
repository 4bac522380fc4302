package com.calnebex.rxcom.model

import com.calnebex.rxcom.exception.InvalidCrcException
import java.io.ByteArrayOutputStream

/**
 * Framing shared by both directions of the line:
 *
 *   0x7E | escaped(body + CRC-16 of body, big endian) | 0x5E
 *
 * body = commandId (1 byte) + packetId (4 bytes, big endian) + data. Inside the frame the bytes
 * 0x7E, 0x5E and 0x7D are sent as 0x7D followed by the byte XOR 0x40, so neither marker can
 * appear between the two markers.
 */
internal object PppFrame {
    const val START: Byte = 0x7E
    const val END: Byte = 0x5E
    const val ESCAPE: Byte = 0x7D
    private const val ESCAPE_MASK = 0x40

    /** commandId (1) + packetId (4) */
    const val HEADER_SIZE = 5
    private const val CRC_SIZE = 2

    fun encode(body: ByteArray): ByteArray {
        val crc = crc16(body)
        val out = ByteArrayOutputStream(body.size + 8)
        out.write(START.toInt())
        for (b in body + byteArrayOf((crc shr 8).toByte(), crc.toByte())) {
            if (b == START || b == END || b == ESCAPE) {
                out.write(ESCAPE.toInt())
                out.write(b.toInt() xor ESCAPE_MASK)
            } else {
                out.write(b.toInt())
            }
        }
        out.write(END.toInt())
        return out.toByteArray()
    }

    /**
     * The body of a whole frame (markers included), with its CRC checked and removed.
     *
     * @throws IllegalArgumentException if the markers or the length are wrong
     * @throws InvalidCrcException if the CRC does not match
     */
    fun decode(frame: ByteArray): ByteArray {
        require(frame.size >= 2 && frame.first() == START && frame.last() == END) { "not a frame" }
        val out = ByteArrayOutputStream(frame.size)
        var i = 1
        while (i < frame.size - 1) {
            val b = frame[i]
            if (b == ESCAPE) {
                require(i + 1 < frame.size - 1) { "escape at end of frame" }
                out.write(frame[i + 1].toInt() xor ESCAPE_MASK)
                i += 2
            } else {
                out.write(b.toInt())
                i++
            }
        }
        val data = out.toByteArray()
        require(data.size >= HEADER_SIZE + CRC_SIZE) { "frame too short: ${data.size} bytes" }
        val body = data.copyOfRange(0, data.size - CRC_SIZE)
        val crc = ((data[data.size - 2].toInt() and 0xFF) shl 8) or (data[data.size - 1].toInt() and 0xFF)
        if (crc != crc16(body)) throw InvalidCrcException()
        return body
    }

    /** CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF). */
    fun crc16(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        return crc and 0xFFFF
    }
}
