package com.calnebex.rxcom.model

/**
 * Codes the server puts in the last byte of a response frame. ACK means the request was taken;
 * NACK asks for a resend; UNAUTHORIZED refuses the request for good. Other codes are replies of a
 * given command (for example 3 = current password not correct) and count as taken.
 */
enum class SerialResponseCode(val code: Int) {
    ACK(0),
    NACK(1),
    UNAUTHORIZED(2),
}
