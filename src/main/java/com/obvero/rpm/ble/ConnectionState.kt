/*
 * The four link phases that observeConnectionState emits for a device.
 */
package com.obvero.rpm.ble

enum class ConnectionState {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
}
