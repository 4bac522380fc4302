/*
 * Holds one ECG recording as raw bytes, with its timestamp, device address, face result, lead type
 * and an optional parsed item. The secondary constructors turn three source beans, each paired
 * with a FileInfo, into a record and copy the file path. Display helpers format the time with the
 * default locale and time zone. Equality and hashing use only the timestamp.
 */
package com.obvero.rpm.devices.device_api.holter

import com.obvero.rpm.data.local.file.model.FileInfo
import com.obvero.rpm.devices.device_api.ecg.bean.FileBean
import com.obvero.rpm.devices.device_api.holter.bean.EcgBean
import com.obvero.rpm.devices.device_api.holter.format.DailyCheckItem
import com.obvero.rpm.devices.device_api.holter.format.ECGInnerItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class HolterEcgRecord(
    var data: ByteArray = ByteArray(0),
    val time: Date,
    val mac: String,
    var isContainSpeech: Boolean = false,
    var face: HolterEcgFace = HolterEcgFace.OTHER,
    var type: HolterEcgType = HolterEcgType.TWO_LEAD,
    val info: ECGInnerItem?
) {

    /**
     * Set only by the three constructors that take a FileInfo; reading it on any other record
     * throws UninitializedPropertyAccessException.
     */
    lateinit var path: String

    /**
     * Builds info by parsing the same bytes with ECGInnerItem.
     */
    constructor(data: ByteArray, time: Date, mMacAddress: String, isContainSpeech: Boolean, face: HolterEcgFace, type: HolterEcgType) : this(
        data,
        time,
        mMacAddress,
        isContainSpeech,
        face,
        type,
        ECGInnerItem(data)
    )

    /**
     * No parsed info; defaults to no speech, OTHER face and HAND_CHEST.
     */
    constructor(data: ByteArray, time: Date, mMacAddress: String) : this(
        data,
        time,
        mMacAddress,
        false,
        HolterEcgFace.OTHER,
        HolterEcgType.HAND_CHEST,
        null
    )

    /**
     * Only voice == 1 counts as containing speech; any other value gives false.
     */
    constructor(hwid: String, ecg: EcgBean, file: FileInfo) : this(
        file.data,
        ecg.date,
        hwid,
        ecg.voice == 1,
        HolterEcgFace.from(ecg.face),
        HolterEcgType.from(ecg.way)
    ) {
        path = file.path
    }

    constructor(hwid: String, file: FileBean, fileInfo: FileInfo) : this(
        fileInfo.data,
        file.date,
        hwid
    ) {
        path = fileInfo.path
    }

    /**
     * The face comes from spo2ImgResult, and the lead type is always HAND_HAND.
     */
    constructor(hwid: String, dlc: DailyCheckItem, file: FileInfo): this(
        file.data,
        dlc.date,
        hwid,
        dlc.voiceFlag == 1,
        HolterEcgFace.from(dlc.spo2ImgResult),
        HolterEcgType.HAND_HAND
    ) {
        path = file.path
    }

    val timeString: String get() {
        // Produces a fixed-width 14-digit stamp, so plain string order matches time order.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return dateFormat.format(time)
    }

    fun drawableMeasureType() = type.drawable

    fun drawableFaceType() = face.drawable

    fun tintColor() = face.tintColor

    fun getDisplayTime() : String {
        // HH is the 24-hour clock, so 14:05:00 shows as 14:05:00.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return dateFormat.format(time)
    }

    fun getDisplayDate() : String {
        // MMMM spells out the full month name in the default locale.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        return dateFormat.format(time)
    }

    // Records are identified by their timestamp only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HolterEcgRecord

        // Two records with the same time but different mac or data still count as equal, and sets
        // keep only one of them.
        if (time != other.time) return false

        return true
    }

    /**
     * Hashes only the time, which matches equals.
     */
    override fun hashCode() = time.hashCode()
}
