package com.obvero.rpm.ble.utils

import java.util.concurrent.atomic.AtomicInteger

/** Running ids for one BLE client; cleared when the client is destroyed. */
object IdGenerator {
    private val next = AtomicInteger(0)

    fun nextId(): Int = next.incrementAndGet()

    fun clear() {
        next.set(0)
    }
}
