/*
 * Adds a value of any type to the shared reading fields. Its helpers match two readings, fill gaps
 * from another reading and copy a reading.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VitalSignInfo : BaseVitalSignInfo(), Cloneable {
    /**
     * Typed Any?, so Gson parses a JSON number as a Double and a JSON object as a map.
     */
    @Expose
    @SerializedName("value")
    var value: Any? = null

    /**
     * Matches on vital sign and device model only, and ignores hwid, time and value. Two readings
     * with both fields null match.
     */
    fun isSame(other: VitalSignInfo): Boolean = vitalSign == other.vitalSign && deviceModel == other.deviceModel

    /** Fills the fields still empty here from other. */
    fun mergeMissingInfo(other: BaseVitalSignInfo) {
        if (vitalSign == null) vitalSign = other.vitalSign
        if (deviceModel == null) deviceModel = other.deviceModel
        if (hwid == null) hwid = other.hwid
        if (startDateTime == null) startDateTime = other.startDateTime
        // Only a VitalSignInfo has a value, so a plain BaseVitalSignInfo source leaves value
        // unfilled.
        if (value == null && other is VitalSignInfo) value = other.value
    }

    /**
     * Object.clone makes a shallow copy, so a value that holds a list or a map stays shared with
     * the original.
     */
    public override fun clone(): VitalSignInfo = super.clone() as VitalSignInfo
}
