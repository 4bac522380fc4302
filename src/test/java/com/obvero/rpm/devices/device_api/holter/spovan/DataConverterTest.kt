/*
 * Feeds hand-built Spovan packets to a DataConverter and checks the decoded results: ECG samples
 * with their timestamps, heart rate, battery, and failure on unknown or short input. JUnit makes
 * one converter per test, so within a test its sample clock carries over from packet to packet.
 */
package com.obvero.rpm.devices.device_api.holter.spovan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Spovan recorder's packets, made by its rules, decoded into readings. */
class DataConverterTest {
    private val converter = DataConverter()

    @Test
    fun ecgPacketsGiveSamplesFourMillisecondsApartAcrossPackets() {
        // 0x93 0x02, 3 samples: 100, -2, 300 (little-endian, signed)
        val first = converter.decodeRealEcgPackets(byteArrayOf(0x93.toByte(), 0x02, 3, 100, 0, 0xFE.toByte(), 0xFF.toByte(), 0x2C, 0x01)).getOrThrow()
        // Decoded by the same converter, so its only sample must fall 4 ms after the last sample
        // of the first packet.
        val second = converter.decodeRealEcgPackets(byteArrayOf(0x93.toByte(), 0x02, 1, 5, 0)).getOrThrow()
        assertEquals(listOf(100, -2, 300), first.ecgs!!.map { it.value })
        assertEquals(4L, first.ecgs!![1].time - first.ecgs!![0].time)
        assertEquals(first.ecgs!![2].time + 4, second.ecgs!![0].time)
    }

    @Test
    fun heartRateTakesOneOrTwoBytesAsItsFlagsSay() {
        assertEquals(72, converter.decodeRealEcgPackets(byteArrayOf(0x00, 72)).getOrThrow().heartRate)
        // Flags 0x01 select a two-byte little-endian rate: 0x2C + 0x01 * 256 = 300.
        assertEquals(300, converter.decodeRealEcgPackets(byteArrayOf(0x01, 0x2C, 0x01)).getOrThrow().heartRate)
        assertEquals(87, converter.decodeRealEcgPackets(byteArrayOf(0xA0.toByte(), 87)).getOrThrow().battery)
    }

    @Test
    fun unknownOrShortPacketsFail() {
        assertTrue(converter.decodeRealEcgPackets(byteArrayOf(0x55, 1, 2)).isFailure)
        // The header announces 4 samples, but only one two-byte sample follows.
        assertTrue(converter.decodeRealEcgPackets(byteArrayOf(0x93.toByte(), 0x02, 4, 1, 0)).isFailure)
    }
}
