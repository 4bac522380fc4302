package com.calnebex.rxcom.model

import java.nio.ByteBuffer

/**
 * The server's answer to one request: the request's commandId and packetId, then a one-byte code
 * (see [SerialResponseCode]).
 */
data class SerialResponse(
    val commandId: Int,
    val packetId: Int,
    val serverCode: Int,
) {
    /** The request was taken: any code but NACK and UNAUTHORIZED. */
    val isAck: Boolean
        get() = serverCode != SerialResponseCode.NACK.code && !isUnAuthorized

    val isUnAuthorized: Boolean
        get() = serverCode == SerialResponseCode.UNAUTHORIZED.code

    companion object {
        private const val SIZE = PppFrame.HEADER_SIZE + 1

        fun fromBuffer(payload: ByteArray): SerialResponse {
            require(payload.size >= SIZE) { "response too short: ${payload.size} bytes" }
            val buffer = ByteBuffer.wrap(payload)
            val commandId = buffer.get().toInt() and 0xFF
            val packetId = buffer.int
            val code = buffer.get().toInt() and 0xFF
            return SerialResponse(commandId, packetId, code)
        }
    }
}
