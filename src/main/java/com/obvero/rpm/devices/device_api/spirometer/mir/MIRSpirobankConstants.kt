/*
 * Holds the spirometer's GATT UUIDs, its command bytes, and the packet type bytes that
 * MIRSpirobankResponse matches against a notification's first byte.
 */
package com.obvero.rpm.devices.device_api.spirometer.mir

import java.util.UUID

object MIRSpirobankConstants {
    /** The spirometer's measurement service and its characteristics. */
    val PP_SERVICE: UUID = UUID.fromString("7e4e1700-1ea6-40c9-9dcc-13d34ffead57")
    val PP_NOTIFY: UUID = UUID.fromString("7e4e1701-1ea6-40c9-9dcc-13d34ffead57")
    val PP_WRITE: UUID = UUID.fromString("7e4e1702-1ea6-40c9-9dcc-13d34ffead57")

    const val CMD_STOP: Byte = 0x00
    const val CMD_START: Byte = 0x01

    /**
     * Real-time packets set only the type; no values are parsed from them.
     */
    const val PACKET_REAL_TIME: Byte = 0x01
    const val PACKET_RESULT: Byte = 0x02
}
