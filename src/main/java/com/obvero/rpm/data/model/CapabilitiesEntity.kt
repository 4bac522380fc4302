package com.obvero.rpm.data.model

import com.obvero.omh.schema.advance.VitalSignRange

/** One vital sign a device gives: how (method), its change threshold (delta), its sample period in ms (ts), and whether the app computes it from the others (isComputed). */
data class CapabilitiesEntity(
    val vitalSign: String,
    val method: String? = null,
    val delta: Any? = null,
    val ts: Int = 1000,
    val isComputed: Boolean = false,
) {
    companion object {
        /**
         * The capabilities a BYOD template's vital sign stands for, named like the hardware lists
         * name theirs; a sign no capability is known for gives none.
         */
        fun fromTemplate(range: VitalSignRange): List<CapabilitiesEntity> =
            listOfNotNull(VSCapability.fromValue(range.name)?.let { CapabilitiesEntity(vitalSign = it.name) })
    }
}
