/*
 * Drives one MIRSpirobankResponse through a real-time packet and then a result packet. It checks
 * that the type switches, that toResult scales the centi-unit fields and that the result keeps the
 * start time given to the constructor.
 */
package com.obvero.rpm.devices.device_api.spirometer.mir

import com.obvero.rpm.devices.device_api.spirometer.MeasureDataType
import org.junit.Assert.assertEquals
import org.junit.Test

class MIRSpirobankResponseTest {

    private fun bytes(vararg v: Int) = v.map { it.toByte() }.toByteArray()

    /**
     * Two-byte little-endian field; for example 412 = 0x019C gives 0x9C, 0x01.
     */
    private fun u16(v: Int) = intArrayOf(v and 0xFF, v shr 8)

    @Test
    fun resultPacketGivesLitresAndPeakFlow() {
        val response = MIRSpirobankResponse(1_000L)
        response.updateFromBytes(bytes(0x01, 0x10, 0x00))
        assertEquals(MeasureDataType.REAL_TIME, response.type)

        // FVC 4.12 L, FEV1 3.35 L, FEV6 4.01 L (cL); FEF25-75 3.20 L/s (cL/s); PEF 480 L/min
        response.updateFromBytes(bytes(0x02, *u16(412), *u16(335), *u16(401), *u16(320), *u16(480)))
        assertEquals(MeasureDataType.RESULT, response.type)
        val data = response.toResult()
        assertEquals(1_000L, data.from)
        assertEquals(4.12, data.fvc!!, 1e-9)
        assertEquals(3.35, data.fev1!!, 1e-9)
        assertEquals(4.01, data.fev6!!, 1e-9)
        assertEquals(3.20, data.fef2575!!, 1e-9)
        assertEquals(480.0, data.pef!!, 1e-9)
    }
}
