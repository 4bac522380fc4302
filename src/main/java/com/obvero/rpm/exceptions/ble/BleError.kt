/*
 * BLE failure with a BleErrorCode, optional reason (its message) and optional Android code.
 */
package com.obvero.rpm.exceptions.ble

class BleError(
    val errorCode: BleErrorCode,
    val reason: String?,
    val androidCode: Int?
) : Exception(reason) {
    override fun toString(): String =
        "BleError(errorCode=$errorCode, reason=$reason, androidCode=$androidCode)"
}
