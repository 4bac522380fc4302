package com.calnebex.rxcom

import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.Status

/**
 * Blocking control of a modem: ask its [status], [config] it, [dial] a number, [send] a frame and
 * wait for the frame with the same packet id, [reset] (hang up) the call.
 */
interface DataConnection {
    fun status(): Status

    fun config()

    fun dial(phoneNumber: String, timeout: Int)

    fun send(message: ByteArray, packetId: Int, timeout: Int): ReceivePppFrame

    fun reset()
}
