package com.obvero.rpm.exceptions.ble

import java.util.concurrent.TimeoutException

/**
 * Turns whatever a BLE operation failed with into a BleError.
 */
class ErrorConverter {
    fun toError(throwable: Throwable): BleError = when (throwable) {
        is BleError -> throwable
        is TimeoutException -> BleError(BleErrorCode.OperationTimedOut, throwable.message, null)
        else -> BleError(BleErrorCode.UnknownError, throwable.toString(), null)
    }
}
