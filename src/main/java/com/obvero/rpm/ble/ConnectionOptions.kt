package com.obvero.rpm.ble

import com.obvero.rpm.ble.utils.RefreshGattMoment

/**
 * How BleAdapter.connectToDevice opens a link. A persistent connection lets Android reconnect
 * whenever the device comes in range (autoConnect); connDuration, when set, bounds the wait unless an
 * explicit timeout is given.
 */
class ConnectionOptions @JvmOverloads constructor(
    val isPersist: Boolean,
    val connDuration: Long = 0,
    refreshGattMoment: RefreshGattMoment? = null,
    timeoutInMillis: Long? = null,
    val requestMTU: Int = 0,
    val connectionPriority: Int = 0,
) {
    val autoConnect: Boolean get() = isPersist
    val refreshGattMoment: RefreshGattMoment = refreshGattMoment ?: RefreshGattMoment.NONE
    val timeoutInMillis: Long? = timeoutInMillis ?: connDuration.takeIf { it > 0 }
}
