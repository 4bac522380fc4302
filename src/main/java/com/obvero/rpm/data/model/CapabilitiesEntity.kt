package com.obvero.rpm.data.model

/** One vital sign a device gives: how (method), its change threshold (delta) and its sample period in ms (ts). */
data class CapabilitiesEntity(
    val vitalSign: String,
    val method: String? = null,
    val delta: Any? = null,
    val ts: Int = 1000,
)
