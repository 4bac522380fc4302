package com.obvero.rpm.devices.device_api.ecg.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One recording on the ECG recorder; its file name is its start time, yyyyMMddHHmmss. */
class FileBean(val timeString: String) {
    val date: Date
        get() = SimpleDateFormat(NAME_FORMAT, Locale.US).parse(timeString) ?: Date(0)

    companion object {
        const val NAME_FORMAT = "yyyyMMddHHmmss"
    }
}
