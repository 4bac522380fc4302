/*
 * Checks that the AND987 pedometer's step reply and clock-sync reply are told apart by their
 * command byte, and that the step count is read as an unsigned little-endian value.
 */
package com.obvero.rpm.devices.device_api.pedometer.and987

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Notifications framed as [length of the rest, command, payload]. */
class AND987ResponseTest {

    private fun bytes(vararg v: Int) = v.map { it.toByte() }.toByteArray()

    @Test
    fun stepReplyCarriesAnUnsignedCountAndIsToldApartFromTheClockReply() {
        // 70 000 steps = 0x00011170, little endian
        val steps = bytes(0x05, 0x82, 0x70, 0x11, 0x01, 0x00)
        assertTrue(AND987Response.isSteps(steps))
        assertFalse(AND987Response.isSyncTimeBytes(steps))
        assertEquals(70_000, AND987DataParser.parsePedometerInfo(steps))

        // Command 0x83 with status byte 1 is a clock-sync reply that reports failure.
        val refused = bytes(0x02, 0x83, 0x01)
        assertTrue(AND987Response.isSyncTimeBytes(refused))
        assertFalse(AND987Response.isSyncTimeSuccess(refused))
        assertFalse(AND987Response.isSteps(refused))
    }
}
