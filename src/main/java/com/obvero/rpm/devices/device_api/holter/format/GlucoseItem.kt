package com.obvero.rpm.devices.device_api.holter.format

import java.nio.charset.StandardCharsets
import java.util.Date

/**
 * One blood-glucose reading (32 bytes of glu.dat): time (7 bytes), glucose (2 bytes,
 * little-endian, mg/dL), then a note (23 bytes, ASCII, 0-padded).
 */
class GlucoseItem(bytes: ByteArray) {
    val date: Date = RecordFields.date(bytes, 0)
    /** mg/dL */
    val value: Int = RecordFields.u16(bytes, 7)
    val note: String = String(bytes, 9, 23, StandardCharsets.US_ASCII).trimEnd('\u0000')
}
