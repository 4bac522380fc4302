package com.obvero.rpm.devices.device_api.holter.format

import java.util.Date

/**
 * One blood-pressure reading (11 bytes of nibp.dat): time (7 bytes), systolic (2 bytes,
 * little-endian, mmHg), diastolic (mmHg), pulse rate.
 */
class BloodPressureItem(bytes: ByteArray) {
    val date: Date = RecordFields.date(bytes, 0)
    val systolic: Int = RecordFields.u16(bytes, 7)
    val diastolic: Int = RecordFields.u8(bytes, 9)
    val pr: Int = RecordFields.u8(bytes, 10)
}
