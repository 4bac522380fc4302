package com.obvero.rpm.devices.device_api.holter.format

import java.util.Date

/**
 * One oximeter check (12 bytes of oxi.dat): time (7 bytes), SpO2 (%), pulse rate, PI (tenths of
 * %), result face, measuring way.
 */
class SPO2Item(bytes: ByteArray) {
    val date: Date = RecordFields.date(bytes, 0)
    val spo2: Int = RecordFields.u8(bytes, 7)
    val pr: Int = RecordFields.u8(bytes, 8)
    val pi: Float = RecordFields.u8(bytes, 9) / 10f
    val imgResult: Int = RecordFields.u8(bytes, 10)
    val way: Int = RecordFields.u8(bytes, 11)
}
