package com.obvero.rpm.ble.utils

/** When the GATT cache of a device is refreshed. */
enum class RefreshGattMoment {
    NONE, ON_CONNECTED
}
