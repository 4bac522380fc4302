package com.obvero.rpm.devices.device_api.holter.format

/** A user's whole dlc.dat: its 17-byte daily checks in file order. */
class DlcInfo(data: ByteArray) {
    val items: ArrayList<DailyCheckItem> = RecordFields.records(data, 17) { DailyCheckItem(it) }
}
