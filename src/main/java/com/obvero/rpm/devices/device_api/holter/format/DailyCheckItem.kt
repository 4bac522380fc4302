package com.obvero.rpm.devices.device_api.holter.format

import java.util.Date

/**
 * One daily check (17 bytes of dlc.dat): time (7 bytes), heart rate (2 bytes, little-endian),
 * ECG result face, SpO2 (%), PI (tenths of %), SpO2 result face, blood-pressure flag (0 none),
 * blood pressure (2 bytes, mmHg), voice flag (1 when a voice note goes with it). Its ECG file on
 * the device is named after its time (timeString).
 */
class DailyCheckItem(bytes: ByteArray) {
    val date: Date = RecordFields.date(bytes, 0)
    val hr: Int = RecordFields.u16(bytes, 7)
    val ecgImgResult: Int = RecordFields.u8(bytes, 9)
    val spo2: Int = RecordFields.u8(bytes, 10)
    val pi: Float = RecordFields.u8(bytes, 11) / 10f
    val spo2ImgResult: Int = RecordFields.u8(bytes, 12)
    val bpFlag: Int = RecordFields.u8(bytes, 13)
    val bp: Int = RecordFields.u16(bytes, 14)
    val voiceFlag: Int = RecordFields.u8(bytes, 16)

    val timeString: String
        get() = RecordFields.timeString(date)
}
