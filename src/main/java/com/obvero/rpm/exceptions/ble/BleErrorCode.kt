/*
 * Categories a BleError carries; ErrorConverter picks OperationTimedOut or UnknownError for
 * foreign throwables.
 */
package com.obvero.rpm.exceptions.ble

enum class BleErrorCode {
    UnknownError,
    OperationCancelled,
    OperationTimedOut,
    BluetoothManagerDestroyed,
    BluetoothStateChangeFailed,
    DeviceNotFound,
    DeviceNotConnected,
    InvalidIdentifiers
}
