/*
 * Drives a dial-up modem over a USB serial port: AT commands configure and probe it, dial waits
 * for a CONNECT reply, and send writes a raw message and then scans the reply stream for a ~...^
 * delimited frame carrying the matching packet id. Each exchange is a write, a short sleep, then a
 * blocking read. Replies are reduced to letters, digits and spaces before regex matching against
 * result words such as OK, CONNECT, ERROR or NO CARRIER. Every call shares the one port, and
 * nothing here serializes those calls. reset toggles DTR to drop the line.
 */
package com.calnebex.rxcom

import com.hoho.android.usbserial.driver.UsbSerialPort
import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.Status
import com.calnebex.rxcom.utils.unsigned
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class PppDataConnection(
    val port: UsbSerialPort,
) : DataConnection {

    companion object {
        /**
         * Size of every read buffer and of the frame assembly buffer in send; frame indexes wrap
         * modulo this value.
         */
        const val BUFSIZ = 4096
        const val READ_TIMEOUT = 5000
        const val WRITE_TIMEOUT = 15000
        const val AT_WAIT = 100L
        const val ATOK_WAIT = 100L
        const val START_INDICATOR = 126 // ~
        const val END_INDICATOR = 94 // ^
        /**
         * Matched anywhere in the accumulated reply text; ERROR is tested before OK, so a reply
         * holding both counts as an error.
         */
        val ERROR_TERMINATOR = Regex("(ERROR|NO CARRIER|NO DIALTONE)\\s?")
        val CONNECT_TERMINATOR = Regex("(CONNECT)\\s?")
        val OK_TERMINATOR = Regex("(OK)\\s?")
    }


    override fun status(): Status {
        return try {
            val buffer = ByteArray(BUFSIZ)
            // The first probe's reply is read and discarded so that leftover output does not
            // decide the status; only the second reply is parsed.
            port.write("at\r".toByteArray(Charsets.US_ASCII), 500)
            Thread.sleep(AT_WAIT)
            port.read(buffer, 1000)

            port.write("at\r".toByteArray(Charsets.US_ASCII), 500)
            Thread.sleep(AT_WAIT)
            val readLen = port.read(buffer, 1000)

            var code = ""
            for (i in 0 until readLen) {
                if (isAscii(buffer[i])) {
                    code += Char(buffer[i].unsigned())
                }
            }

            Timber.i("code: $code")

            val errorCodeLastGroup = ERROR_TERMINATOR.find(code)
            if (errorCodeLastGroup?.value?.isNotEmpty() == true) {
                return Status.ERROR
            }

            val okCodeLastGroup = OK_TERMINATOR.find(code)
            if (okCodeLastGroup?.value?.isNotEmpty() == true) {
                return Status.OK
            }

            // Neither word found, for example after an empty read, yields ACTIVE.
            Status.ACTIVE
        } catch (e: Exception) {
            Status.ERROR
        }
    }

    override fun config() {
        port.write("ATQ0 V1 E1 S0=0 &C1 &D2 +FCLASS=0\r".toByteArray(Charsets.US_ASCII), WRITE_TIMEOUT)
        Thread.sleep(AT_WAIT)

        val buffer = ByteArray(BUFSIZ)
        // The reply to the init string is drained and ignored; its result is never checked.
        port.read(buffer, 5000)
    }

    private fun isAscii(ch: Byte): Boolean {
        // Signed byte compare keeps only A-Z, a-z, 0-9 and space, so CR, LF and bytes 128 and up
        // are dropped.
        return (65 <= ch && ch < 91) || (97 <= ch && ch < 123) || (48 <= ch && ch < 58) || ch.toInt() == 32
    }

    override fun dial(phoneNumber: String, timeout: Int) {
        Timber.i("dial phone number $phoneNumber")
        port.write("atd$phoneNumber\r".toByteArray(Charsets.US_ASCII), timeout)
        Thread.sleep(AT_WAIT)

        val started = System.currentTimeMillis()
        // code grows across loop iterations, so a result word split over two reads is still found.
        var code = ""
        while (System.currentTimeMillis() - started <= timeout) {
            val buffer = ByteBuffer.allocate(BUFSIZ).array()
            val readLen = port.read(buffer, timeout)
            for (i in 0 until readLen) {
                if (isAscii(buffer[i])) code += Char(buffer[i].unsigned())
            }

            Timber.i("code: $code")

            val errorCodeLastGroup = ERROR_TERMINATOR.find(code)
            if (errorCodeLastGroup?.value?.isNotEmpty() == true) {
                throw IOException()
            }

            // A bare OK after dialing means no connection was made, so it fails the same way as an
            // error word.
            val okCodeLastGroup = OK_TERMINATOR.find(code)
            if (okCodeLastGroup?.value?.isNotEmpty() == true) {
                throw IOException()
            }

            val connectCodeGroup = CONNECT_TERMINATOR.find(code)
            if (connectCodeGroup?.value?.isNotEmpty() == true) {
                return
            }

            Thread.sleep(ATOK_WAIT)
        }

        throw TimeoutException()
    }

    override fun send(message: ByteArray, packetId: Int, timeout: Int): ReceivePppFrame {
        port.write(message, WRITE_TIMEOUT)
        Thread.sleep(AT_WAIT)

        val frameContent = ByteBuffer.allocate(BUFSIZ).array()
        val frameContentIndex = AtomicInteger(0)
        var code = ""

        val started = System.currentTimeMillis()
        while (System.currentTimeMillis() - started <= timeout) {
            val buffer = ByteBuffer.allocate(BUFSIZ).array()
            val readLen = port.read(buffer, timeout)

            for (i in 0 until readLen) {
                when (buffer[i].unsigned()) {
                    // Example: bytes ~ 0x01 0x02 ^ set the index to 0, 1, 2, 3, so the frame
                    // copied is those four bytes including both delimiters.
                    START_INDICATOR -> {
                        frameContent[0] = buffer[i]
                        // A new start byte discards any partial frame by restarting at index 0.
                        frameContentIndex.set(0)
                    }
                    END_INDICATOR -> {
                        frameContent[frameContentIndex.incrementAndGet() % BUFSIZ] = buffer[i]
                        val frame = frameContent.copyOfRange(0, frameContentIndex.get() % BUFSIZ + 1)

                        try {
                            val pppFrame = ReceivePppFrame.fromFrameNullable(frame)
                            if (pppFrame != null) {
                                Timber.i("frame_content: packet_id=$packetId received_id=${pppFrame.packetId}")
                                if (pppFrame.packetId == packetId) {
                                    return pppFrame
                                }
                            }
                        } catch (e: Exception) {
                            // Unparseable frames are logged and skipped, and scanning goes on.
                            Timber.w("got exception: ${e.message}")
                        }
                    }
                    else -> {
                        frameContent[frameContentIndex.incrementAndGet() % BUFSIZ] = buffer[i]
                    }
                }
                // Frame bytes also feed the text scan, so an ERROR word anywhere in the stream
                // aborts with IOException.
                if (isAscii(buffer[i])) code += Char(buffer[i].unsigned())
            }

            val errorCodeLastGroup = ERROR_TERMINATOR.find(code)
            if (errorCodeLastGroup?.value?.isNotEmpty() == true) {
                throw IOException()
            }
        }

        throw TimeoutException()
    }

    override fun reset() {
        // DTR is held low for 100 ms and then raised again; failures from either call are ignored.
        try {
            port.setDTR(false)
        } catch (_: Exception) {
        }
        Thread.sleep(100)
        try {
            port.setDTR(true)
        } catch (_: Exception) {
        }
    }
}
