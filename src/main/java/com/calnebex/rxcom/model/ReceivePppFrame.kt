package com.calnebex.rxcom.model

import java.nio.ByteBuffer

/**
 * A frame received from the server. [payload] is the frame's body (commandId, packetId, data)
 * without markers, escapes and CRC.
 *
 * Equality is the data class's: the array is compared by reference, so two frames received one
 * after the other are never equal even when their bytes are.
 */
data class ReceivePppFrame(val payload: ByteArray) {

    val commandId: Int get() = payload[0].toInt() and 0xFF

    val packetId: Int get() = ByteBuffer.wrap(payload, 1, 4).int

    override fun toString(): String = "ReceivePppFrame(payload=${payload.toHex()})"

    companion object {
        /**
         * @throws IllegalArgumentException for a malformed frame
         * @throws com.calnebex.rxcom.exception.InvalidCrcException for a CRC mismatch
         */
        fun fromFrame(bytes: ByteArray): ReceivePppFrame = ReceivePppFrame(PppFrame.decode(bytes))

        fun fromFrameNullable(bytes: ByteArray): ReceivePppFrame? = try {
            fromFrame(bytes)
        } catch (e: Exception) {
            null
        }
    }
}
