/*
 * Builds the expected FORA IR20 command frames by hand and compares them with what ForaIr20Command
 * produces for setting the clock and for reading a record's time and value.
 */
package com.obvero.rpm.devices.device_api.thermometer.fora_ir20

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.util.Calendar

class ForaIr20CommandTest {

    private fun frame(vararg bytes: Int): ByteArray {
        val body = bytes.map { it.toByte() }.toByteArray()
        // The checksum is the low byte of the sum of the body bytes. Summing signed bytes and
        // masking with 0xFF gives the same byte as summing them unsigned.
        val sum = body.fold(0) { acc, b -> acc + b } and 0xFF
        return body + sum.toByte()
    }

    @Test
    fun dateTimeCommandPacksTheDateAndTimeIntoAChecksummedFrame() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15, 14, 30, 5) }
        // (24 shl 9) + (3 shl 5) + 15 = 0x306F, low byte first; then minute 0x1E, hour 0x0E
        assertArrayEquals(frame(0x51, 0x33, 0x6F, 0x30, 0x1E, 0x0E, 0xA3), ForaIr20Command.dateTimeCommand(calendar))
    }

    @Test
    fun recordCommandsKeepTheLowSixteenBitsOfTheRecordNumber() {
        assertArrayEquals(frame(0x51, 0x25, 0x34, 0x12, 0, 0, 0xA3), ForaIr20Command.readTimeOfRecordCommand(0x51234))
        assertArrayEquals(frame(0x51, 0x26, 0x02, 0x00, 0, 0, 0xA3), ForaIr20Command.readValueOfRecordCommand(2))
    }
}
