package com.obvero.rpm.data.model

/** One vital sign a device gives: how (method), its change threshold (delta), its sample period in ms (ts), and whether the app computes it from the others (isComputed). */
data class CapabilitiesEntity(
    val vitalSign: String,
    val method: String? = null,
    val delta: Any? = null,
    val ts: Int = 1000,
    val isComputed: Boolean = false,
)
