package com.obvero.rpm.devices.device_api.pedometer.and987

/**
 * Notifications of the A&D activity monitor: [length of the rest, command code, payload...]. The reply
 * to a clock sync carries one status byte (0 = accepted); the step reply a uint32 LE count.
 */
object AND987Response {
    fun isSyncTimeBytes(bytes: ByteArray): Boolean = bytes.size >= 3 && bytes[1] == AND987Cmd.CMD_SYNC_TIME

    fun isSyncTimeSuccess(bytes: ByteArray): Boolean = isSyncTimeBytes(bytes) && bytes[2] == 0.toByte()

    fun isSteps(bytes: ByteArray): Boolean = bytes.size >= 6 && bytes[1] == AND987Cmd.CMD_PEDOMETER_INFO
}
