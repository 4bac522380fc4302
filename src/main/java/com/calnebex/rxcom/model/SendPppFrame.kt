package com.calnebex.rxcom.model

import java.nio.ByteBuffer

/**
 * A request on its way to the server: commandId, packetId and the request's data, framed.
 */
class SendPppFrame(private val payload: SerialRequest) {

    fun toFrame(): ByteArray {
        val data = payload.toPayload()
        val body = ByteBuffer.allocate(PppFrame.HEADER_SIZE + data.size)
            .put(payload.commandId.toByte())
            .putInt(payload.packetId)
            .put(data)
            .array()
        return PppFrame.encode(body)
    }
}
