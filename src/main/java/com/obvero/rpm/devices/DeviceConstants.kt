package com.obvero.rpm.devices

object DeviceConstants {
    object Types {
        const val SPO2 = "spo2"
        const val BPM = "bpm"
        const val BAND = "band"
        const val SCALE = "scale"
        const val THERMO = "thermo"
        const val HOLTER = "holter"
        const val PEDOMETER = "pedometer"
        const val PHYSICAL_GLUCOSE = "physical_glucose"
        const val CLOUD_GLUCOSE = "cloud_glucose"
        const val SPIROMETER = "spirometer"
        const val MANUAL = "manual"

        /**
         * The device types that can be added, in display order. The VA product has no watches;
         * includeAll adds the manually entered (BYOD) type.
         */
        fun getAllTypes(isVa: Boolean, includeAll: Boolean): List<String> {
            val types = mutableListOf(SPO2, BPM, BAND, SCALE, THERMO, HOLTER, PEDOMETER, PHYSICAL_GLUCOSE, CLOUD_GLUCOSE, SPIROMETER)
            if (isVa) types.remove(BAND)
            if (includeAll) types.add(MANUAL)
            return types
        }
    }
}
