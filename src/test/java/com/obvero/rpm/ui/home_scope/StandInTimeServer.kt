package com.obvero.rpm.ui.home_scope

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * Stand-in for an NTP time server, on this machine: answers each SNTP request with its own clock moved by
 * [offsetMillis]. [address] is the "host:port" for SNTPClient.SERVERS_PROPERTY.
 */
class StandInTimeServer(private val offsetMillis: Long) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val address = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true) { serve() }
    }

    private fun serve() {
        val request = ByteArray(48)
        while (!socket.isClosed) {
            val packet = DatagramPacket(request, request.size)
            try {
                socket.receive(packet)
                val answer = ByteArray(48)
                answer[0] = ((4 shl 3) or 4).toByte() // version 4, mode 4 (server)
                System.arraycopy(request, 40, answer, 24, 8) // the client's transmit time comes back as originate time
                val now = System.currentTimeMillis() + offsetMillis
                stamp(answer, 32, now)
                stamp(answer, 40, now)
                socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
            } catch (e: IOException) {
                return
            }
        }
    }

    private fun stamp(buffer: ByteArray, at: Int, millis: Long) {
        val seconds = millis / 1000 + 2_208_988_800L // from 1900
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0..3) {
            buffer[at + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    override fun close() = socket.close()
}
