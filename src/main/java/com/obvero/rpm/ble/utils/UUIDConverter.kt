package com.obvero.rpm.ble.utils

import java.util.UUID

/** Turns UUID strings, including 16- and 32-bit Bluetooth short forms, into UUIDs. */
object UUIDConverter {
    private const val BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb"

    fun convert(sUUID: String): UUID? {
        return try {
            when (sUUID.length) {
                4 -> UUID.fromString("0000$sUUID$BASE_SUFFIX")
                8 -> UUID.fromString("$sUUID$BASE_SUFFIX")
                else -> UUID.fromString(sUUID)
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Null when any of the strings is not a UUID. */
    fun convert(vararg sUUIDs: String): Array<UUID>? {
        val uuids = sUUIDs.map { convert(it) ?: return null }
        return uuids.toTypedArray()
    }
}
