package com.obvero.rpm.devices.device_api.holter.format

/**
 * The contents of one ECG file from the holter: heart rate, QRS (ms), ST (signed, hundredths of
 * mV), PVCs (2 bytes each, little-endian), then the wave, 2-byte signed little-endian samples.
 * A file too short for the header gives zeros and no wave.
 */
class ECGInnerItem(data: ByteArray) {
    val hr: Int
    val qrs: Int
    val st: Int
    val pvcs: Int
    val wave: List<Int>

    init {
        if (data.size < HEADER_LENGTH) {
            hr = 0; qrs = 0; st = 0; pvcs = 0
            wave = emptyList()
        } else {
            hr = RecordFields.u16(data, 0)
            qrs = RecordFields.u16(data, 2)
            st = RecordFields.u16(data, 4).toShort().toInt()
            pvcs = RecordFields.u16(data, 6)
            wave = (0 until (data.size - HEADER_LENGTH) / 2).map {
                RecordFields.u16(data, HEADER_LENGTH + it * 2).toShort().toInt()
            }
        }
    }

    companion object {
        const val HEADER_LENGTH = 8
    }
}
