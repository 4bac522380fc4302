package com.obvero.rpm.ble

/** State of the phone's Bluetooth adapter as BleAdapter reports it. */
enum class BluetoothState {
    UNKNOWN, RESETTING, UNSUPPORTED, UNAUTHORIZED, POWERED_OFF, POWERED_ON
}
