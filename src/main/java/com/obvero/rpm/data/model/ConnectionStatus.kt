/*
 * The states a device connection can report, with NONE and ERROR besides.
 */
package com.obvero.rpm.data.model

enum class ConnectionStatus { NONE, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR }
