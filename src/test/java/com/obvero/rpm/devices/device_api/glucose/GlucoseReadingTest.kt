package com.obvero.rpm.devices.device_api.glucose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

/** Bytes built by the Bluetooth Glucose profile (Glucose Measurement 0x2A18, Measurement Context 0x2A34). */
class GlucoseReadingTest {

    private fun bytes(vararg v: Int) = v.map { it.toByte() }.toByteArray()

    /** IEEE 11073 SFLOAT: 4-bit exponent over a 12-bit mantissa, little endian. */
    private fun sfloat(mantissa: Int, exponent: Int): IntArray {
        val raw = (exponent and 0xF shl 12) or (mantissa and 0xFFF)
        return intArrayOf(raw and 0xFF, raw shr 8)
    }

    private fun millis(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: Int) =
        Calendar.getInstance().apply { clear(); set(y, mo - 1, d, h, mi, s) }.timeInMillis

    @Test
    fun measurementInKgPerLitreWithTimeOffset() {
        // flags: time offset + concentration (kg/L); sequence 7; 2024-05-06 07:08:09; +30 min; 0.00120 kg/L
        val data = bytes(0x03, 7, 0, 0xE8, 0x07, 5, 6, 7, 8, 9, 30, 0, *sfloat(120, -5), 0x11)
        val reading = GlucoseReading(data)
        assertEquals(7, reading.sequence)
        assertEquals(millis(2024, 5, 6, 7, 38, 9), reading.time)
        assertEquals(120f, reading.mgdl, 0.01f)
    }

    @Test
    fun measurementInMolPerLitreIsConvertedToMgPerDl() {
        // flags: concentration in mol/L, no time offset; 0.0065 mol/L = 6.5 mmol/L
        val data = bytes(0x06, 0x01, 0x01, 0xE8, 0x07, 1, 2, 3, 4, 5, *sfloat(65, -4), 0x11)
        val reading = GlucoseReading(data)
        assertEquals(257, reading.sequence)
        assertEquals(6.5f * 18.0182f, reading.mgdl, 0.01f)
    }

    @Test
    fun contextGivesTheMealOfItsMeasurementAfterTheCarbohydrateField() {
        // flags: carbohydrate + meal; sequence 7; carbohydrate id 1, 0.050 kg; meal 2 = postprandial
        val context = ContextReading(bytes(0x03, 7, 0, 1, *sfloat(50, -3), 2))
        assertEquals(7, context.mealSequence)
        assertEquals("after meal", context.meal)
        // meal field absent
        assertNull(ContextReading(bytes(0x00, 7, 0)).meal)
    }
}
