/*
 * Stand-in for a USB modem on a phone line with the server at the other end (a device, not
 * rebuilt). In command mode it answers AT commands; after a dial to [lineNumber] it connects and
 * passes each framed request to [server], which gives the code to answer with, or null for no
 * answer. Dropping DTR hangs up.
 */
package com.calnebex.rxcom

import android.hardware.usb.UsbDeviceConnection
import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Acts as the UsbSerialPort itself. Bytes the host writes are parsed either as AT commands or as
 * frames, and the replies queue in toHost until read takes them.
 */
class StandInModem(
    private val lineNumber: String,
    private val server: (request: Request) -> Int?,
) : UsbSerialPort {

    /** A framed request as the server reads it. */
    class Request(val commandId: Int, val packetId: Int, val data: String)

    /**
     * Synchronized because the host's writing thread adds to it while the test reads it.
     */
    val requests: MutableList<Request> = Collections.synchronizedList(mutableListOf())

    private val toHost = LinkedBlockingQueue<Byte>()
    /**
     * Switches write from AT commands to frames. A matching dial sets it; dropping DTR clears it.
     */
    private var connected = false
    private val line = StringBuilder()
    /**
     * Null outside a frame, so any bytes before a 0x7E are dropped.
     */
    private var frame: ByteArrayOutputStream? = null
    private var dtrUp = true

    override fun open(connection: UsbDeviceConnection) {}

    override fun close() {}

    override fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {}

    override fun read(dest: ByteArray, timeout: Int): Int {
        // Waits up to timeout ms for one byte and returns 0 if none comes. After that it takes
        // only what is already queued, without waiting, up to the size of dest.
        val first = toHost.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return 0
        dest[0] = first
        var n = 1
        while (n < dest.size) dest[n++] = toHost.poll() ?: break
        return n
    }

    @Synchronized
    override fun write(src: ByteArray, timeout: Int) {
        // The mode is checked for each byte, so bytes that follow a CONNECT in the same write are
        // already treated as data.
        for (b in src) if (connected) onDataByte(b) else onCommandByte(b)
    }

    override fun getDTR(): Boolean = dtrUp

    @Synchronized
    override fun setDTR(value: Boolean) {
        // Only a drop while connected hangs up and reports NO CARRIER; raising DTR just records
        // the new state.
        if (!value && connected) {
            connected = false
            send("\r\nNO CARRIER\r\n".toByteArray())
        }
        dtrUp = value
    }

    private fun send(bytes: ByteArray) = bytes.forEach { toHost.put(it) }

    private fun onCommandByte(b: Byte) {
        if (b.toInt() != 0x0D) {
            line.append(b.toInt().toChar())
            return
        }
        // For example, "atd5551234" becomes "ATD5551234", which connects when lineNumber is
        // "5551234". "ATDT5551234" leaves "T5551234" and gets NO CARRIER, and a bare return gets
        // ERROR.
        val command = line.toString().trim().uppercase()
        line.clear()
        val reply = when {
            command.startsWith("ATD") && command.removePrefix("ATD") == lineNumber -> {
                connected = true
                "CONNECT 9600"
            }
            command.startsWith("ATD") -> "NO CARRIER"
            command.startsWith("AT") -> "OK"
            else -> "ERROR"
        }
        send("\r\n$reply\r\n".toByteArray())
    }

    private fun onDataByte(b: Byte) {
        when (b.toInt()) {
            // 0x7E opens a frame and discards any unfinished one. 0x5E closes it, and the frame is
            // cleared even when none was open.
            0x7E -> frame = ByteArrayOutputStream()
            0x5E -> frame?.let { onFrame(unescape(it.toByteArray())) }.also { frame = null }
            else -> frame?.write(b.toInt())
        }
    }

    private fun onFrame(content: ByteArray) {
        val body = content.copyOfRange(0, content.size - 2)
        // The last two bytes are the CRC, read big-endian by ByteBuffer's default. On a mismatch
        // the frame is dropped without being recorded or answered.
        val crc = ByteBuffer.wrap(content, content.size - 2, 2).short.toInt() and 0xFFFF
        if (crc != crc16(body)) return
        val buffer = ByteBuffer.wrap(body)
        // Body layout: one byte of commandId, a four-byte big-endian packetId, and the rest as
        // text from byte 5 on.
        val request = Request(buffer.get().toInt(), buffer.int, String(body, 5, body.size - 5))
        // Recorded before the server is asked, so requests the server leaves unanswered are still
        // counted.
        requests.add(request)
        val code = server(request) ?: return
        // Six bytes: commandId, then packetId, then the code as one byte; a null code above sends
        // nothing back.
        val answer = ByteBuffer.allocate(6).put(request.commandId.toByte()).putInt(request.packetId)
            .put(code.toByte()).array()
        val out = ByteArrayOutputStream()
        out.write(0x7E)
        val sum = crc16(answer)
        // The CRC goes high byte first and is escaped along with the rest. 0x7E, 0x5E and 0x7D
        // each become 0x7D followed by the byte XOR 0x40; for example, 0x7E becomes 0x7D 0x3E.
        for (x in answer + byteArrayOf((sum shr 8).toByte(), sum.toByte())) {
            if (x.toInt() == 0x7E || x.toInt() == 0x5E || x.toInt() == 0x7D) {
                out.write(0x7D)
                out.write(x.toInt() xor 0x40)
            } else {
                out.write(x.toInt())
            }
        }
        out.write(0x5E)
        send(out.toByteArray())
    }

    private fun unescape(bytes: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < bytes.size) {
            // Reverses the escaping, so 0x7D 0x3E gives back 0x7E.
            if (bytes[i].toInt() == 0x7D) out.write(bytes[++i].toInt() xor 0x40) else out.write(bytes[i].toInt())
            i++
        }
        return out.toByteArray()
    }

    private fun crc16(bytes: ByteArray): Int {
        // CRC-16 with polynomial 0x1021, starting at 0xFFFF, highest bit first, with no final XOR.
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            // Bits pushed above bit 15 never feed back into the low bits or into the bit-15 test.
            // Masking once at the end therefore matches masking after every step.
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return crc and 0xFFFF
    }
}
