package com.obvero.rpm.devices.device_api.holter.format

import com.obvero.rpm.devices.device_api.holter.bean.EcgBean
import java.util.Date

/**
 * The holter's ecg.dat: one 10-byte entry per recording: time (7 bytes), way, face, voice flag.
 */
class EcgInfo(data: ByteArray) {
    val ecg: ArrayList<EcgBean> = RecordFields.records(data, RECORD_SIZE) {
        EcgBean(
            RecordFields.date(it, 0),
            RecordFields.u8(it, 7),
            RecordFields.u8(it, 8),
            RecordFields.u8(it, 9)
        )
    }

    companion object {
        const val RECORD_SIZE = 10

        fun timeString(date: Date): String = RecordFields.timeString(date)
    }
}
