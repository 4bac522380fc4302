package com.obvero.rpm.ble

import com.obvero.rpm.ble.utils.IdGenerator

/** Makes a transaction id, unique for this client, for an operation on a device. */
object TransactionGen {
    fun generate(deviceId: String): String = "$deviceId-${IdGenerator.nextId()}"
}
