package com.obvero.rpm.helper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * String cache whose entries expire: after the default lifetime, or after the one given to put.
 */
class TimedCache private constructor(private val defaultLifetimeMillis: Long) : Cache {
    private val entries = ConcurrentHashMap<String, Pair<String, Long>>()

    /** Without a lifetime, the cache's default lifetime applies. */
    override fun put(key: String, value: String, duration: Long?, timeUnit: TimeUnit?) {
        val lifetime = if (duration != null && timeUnit != null) timeUnit.toMillis(duration) else defaultLifetimeMillis
        entries[key] = value to (System.currentTimeMillis() + lifetime)
    }

    @JvmName("getOrNull")
    operator fun get(key: String?): String? = if (key == null) null else get(key)

    /** The value for [key], or null when absent or expired. */
    override operator fun get(key: String): String? {
        val entry = entries[key] ?: return null
        if (System.currentTimeMillis() >= entry.second) {
            entries.remove(key, entry)
            return null
        }
        return entry.first
    }

    companion object {
        fun expiringEvery(duration: Long, unit: TimeUnit): TimedCache = TimedCache(unit.toMillis(duration))
    }
}
