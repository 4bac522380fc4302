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
         * The capabilities of a bring-your-own device for one vital sign of its template (named by
         * its key, e.g. "blood_pressure"): blood pressure and peak flow come with their parts.
         * Named like the hardware definitions name theirs; an unknown key gives none.
         */
        fun fromTemplate(range: VitalSignRange): List<CapabilitiesEntity> {
            val capability = VSCapability.fromValue(range.name) ?: return emptyList()
            val parts = when (capability) {
                VSCapability.BLOOD_PRESSURE -> listOf(
                    capability, VSCapability.SYSTOLIC_BLOOD_PRESSURE, VSCapability.DIASTOLIC_BLOOD_PRESSURE
                )
                VSCapability.PEAK_FLOW -> listOf(
                    capability, VSCapability.PEAK_FLOW_FVC, VSCapability.PEAK_FLOW_FEV1, VSCapability.PEAK_FLOW_FEV6,
                    VSCapability.PEAK_FLOW_FEF2575, VSCapability.PEAK_FLOW_PEF
                )
                else -> listOf(capability)
            }
            return parts.map { CapabilitiesEntity(vitalSign = it.value) }
        }
    }
}
