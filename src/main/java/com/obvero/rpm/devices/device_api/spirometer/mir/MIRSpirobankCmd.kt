/*
 * Builds the one-byte start and stop commands from MIRSpirobankConstants.
 */
package com.obvero.rpm.devices.device_api.spirometer.mir

object MIRSpirobankCmd {
    fun startWriteCmd(): ByteArray = byteArrayOf(MIRSpirobankConstants.CMD_START)

    fun stopWriteCmd(): ByteArray = byteArrayOf(MIRSpirobankConstants.CMD_STOP)
}
