package com.obvero.rpm.devices.device_api.holter.bean

import com.obvero.rpm.devices.device_api.holter.format.EcgInfo
import java.util.Date

/**
 * One ECG recording listed in the holter's ecg.dat (EcgInfo): when it was taken, how (way, see
 * HolterEcgType), its result face (see HolterEcgFace) and whether a voice note goes with it (1).
 * Its file on the device is named after its time (timeString).
 */
class EcgBean(
    val date: Date,
    val way: Int,
    val face: Int,
    val voice: Int
) {
    val timeString: String
        get() = EcgInfo.timeString(date)
}
