/*
 * Factories for common BleErrors; none sets an Android code, and only cancelled() leaves the
 * reason null.
 */
package com.obvero.rpm.exceptions.ble

object BleErrorUtils {
    fun cancelled(): BleError = BleError(BleErrorCode.OperationCancelled, null, null)

    fun deviceNotConnected(deviceId: String): BleError =
        BleError(BleErrorCode.DeviceNotConnected, "Device $deviceId is not connected", null)

    fun deviceNotFound(deviceId: String): BleError =
        BleError(BleErrorCode.DeviceNotFound, "Device $deviceId not found", null)

    /**
     * Null identifiers are joined as the text null, so ("a", null) gives "Invalid identifiers: a,
     * null".
     */
    fun invalidIdentifiers(vararg identifiers: String?): BleError =
        BleError(BleErrorCode.InvalidIdentifiers, "Invalid identifiers: ${identifiers.joinToString()}", null)
}
