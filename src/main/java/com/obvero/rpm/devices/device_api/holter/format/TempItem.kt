package com.obvero.rpm.devices.device_api.holter.format

import java.util.Date

/**
 * One temperature reading (11 bytes of tmp.dat): time (7 bytes), measuring way, temperature
 * (2 bytes, little-endian, tenths of a °C), result face.
 */
class TempItem(bytes: ByteArray) {
    val date: Date = RecordFields.date(bytes, 0)
    val way: Int = RecordFields.u8(bytes, 7)
    /** °C */
    val result: Float = RecordFields.u16(bytes, 8) / 10f
    val face: Int = RecordFields.u8(bytes, 10)
}
