package com.obvero.rpm.helper

import android.os.SystemClock

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the results of the last successful request. A request that throws leaves the properties
 * unchanged.
 */
class SNTPClient {
    /** The last successfully fetched NTP time in ms, or -1 if none.  */
    var ntpTime: Long = -1L
        private set

    /** The elapsed realtime at which the last NTP time was received.  */
    var ntpTimeReference: Long = 0
        private set

    /** The round trip time of the last successfully requested time in ms.  */
    var roundTripTime: Long = 0
        private set


    /**
     * Makes a SNTP request to the given host to get the current time.
     *
     * @param host The host to receive the time from.
     * @param timeout The network timeout in ms while reading the socket.
     * @return the computed NTP time in ms.
     */
    @Throws(Exception::class)
    fun requestTime(host: String, timeout: Int, port: Int = NTP_PORT): Long {
        // The finally block closes the socket when resolving, sending or receiving throws.
        var socket: DatagramSocket? = null
        try {
            socket = DatagramSocket().apply {
                // receive throws SocketTimeoutException after timeout ms instead of blocking
                // forever.
                soTimeout = timeout
            }
            val address = InetAddress.getByName(host)
            val buffer = ByteArray(NTP_PACKET_SIZE)

            val request = DatagramPacket(buffer, buffer.size, address, port)

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()

            // get current time and write it to the request packet
            val requestTime    = System.currentTimeMillis()
            // elapsedRealtime is monotonic, so the delay is measured with it and not with the wall
            // clock, which may be changed during the request.
            val requestTicks   = SystemClock.elapsedRealtime()

            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)

            socket.send(request)

            // read the response
            val response = DatagramPacket(buffer, buffer.size)
            // The response overwrites the request bytes in the same buffer, so every field is read
            // only after this point.
            socket.receive(response)

            val responseTicks       = SystemClock.elapsedRealtime()
            val delayApplied        = responseTicks - requestTicks

            // Estimates the local wall clock at the moment of receipt as the request time plus the
            // monotonic elapsed time.
            val responseTime        = requestTime     + delayApplied

            // extract the results
            val originateTime   = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
            val receiveTime     = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime    = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)

            // Standard NTP offset ((T2 - T1) + (T3 - T4)) / 2, where T1 is the originate time the
            // server echoes back and T4 is the local receive time. For example, T1=1000, T2=1600,
            // T3=1610 and T4=1030 give (600 + 580) / 2 = 590 ms.
            val clockOffset         = ((receiveTime     - originateTime)  + (transmitTime    - responseTime)) / 2

            // save our results - use the times on this side of the network latency
            // (response rather than request time)
            this@SNTPClient.ntpTime = responseTime    + clockOffset
            this@SNTPClient.ntpTimeReference = responseTicks
            // Round trip leaves out the server's processing time. With the numbers above it is 30
            // - 10 = 20 ms.
            this@SNTPClient.roundTripTime = delayApplied - (transmitTime      - receiveTime)
            socket.close()
            return this@SNTPClient.ntpTime
        } finally {
            socket?.close()
        }
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private fun read32(buffer: ByteArray, offset: Int): Long {
        // Kotlin bytes are signed. Each branch below maps a negative byte to its unsigned value,
        // so -16 (0xF0) becomes 0x70 + 0x80 = 240.
        val b0 = buffer[offset].toInt()
        val b1 = buffer[offset + 1].toInt()
        val b2 = buffer[offset + 2].toInt()
        val b3 = buffer[offset + 3].toInt()

        // convert signed bytes to unsigned values
        val i0 = if (b0.and(0x80).toByte() == 0x80.toByte()) {
            ((b0 and 0x7F) + 0x80)
        } else {
            b0
        }
        val i1 = if (b1.and(0x80).toByte() == 0x80.toByte()) {
            ((b1 and 0x7F) + 0x80)
        } else {
            b1
        }
        val i2 = if (b2.and(0x80).toByte() == 0x80.toByte()) {
            ((b2 and 0x7F) + 0x80)
        } else {
            b2
        }
        val i3 = if (b3.and(0x80).toByte() == 0x80.toByte()) {
            ((b3 and 0x7F) + 0x80)
        } else {
            b3
        }

        // Result is always in 0..2^32-1 and never negative.
        return (i0.toLong() shl 24) + (i1.toLong() shl 16) + (i2.toLong() shl 8) + i3.toLong()
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns
     * it as a system time (milliseconds since January 1, 1970).
     */
    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // The fraction counts units of 1/2^32 s, so 0x80000000 adds 500 ms. Seconds before 1970
        // give a negative result.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    /**
     * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp
     * at the given offset in the buffer.
     */
    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        var offset = offset

        val seconds = time / 1000L
        val milliseconds = time - seconds * 1000L

        // consider offset for number of seconds
        // between Jan 1, 1900 (NTP epoch) and Jan 1, 1970 (Java epoch)
        var seconds1900 = seconds + OFFSET_1900_TO_1970

        // write seconds in big endian format
        buffer[offset++] = (seconds1900 shr 24).toByte()
        buffer[offset++] = (seconds1900 shr 16).toByte()
        buffer[offset++] = (seconds1900 shr 8).toByte()
        buffer[offset++] = (seconds1900 shr 0).toByte()

        // Milliseconds as a 32-bit binary fraction: 500 ms gives 0x80000000. Only its top three
        // bytes are written.
        var fraction = milliseconds * 0x100000000L / 1000L

        // write fraction in big endian format
        buffer[offset++] = (fraction shr 24).toByte()
        buffer[offset++] = (fraction shr 16).toByte()
        buffer[offset++] = (fraction shr 8).toByte()

        fraction = (Math.random() * 0xFF).toLong()

        // low order bits should be random data
        buffer[offset++] = fraction.toByte()
    }

    companion object {
        private const val NTP_PACKET_SIZE = 48

        private const val NTP_PORT = 123
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_VERSION = 3

        // Number of seconds between Jan 1, 1900 and Jan 1, 1970
        // 70 years plus 17 leap days
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        /** The time value in the buffer at which the time is transmitted.  */
        private const val TRANSMIT_TIME_OFFSET = 40

        /** The time value in the buffer at which the time is received.  */
        private const val RECEIVE_TIME_OFFSET = 32

        /** The time value in the buffer at which the request originated.  */
        private const val ORIGINATE_TIME_OFFSET = 24

        private const val REFERENCE_TIME_OFFSET = 16


        const val TAG = "SntpClient"

        private val hosts = arrayListOf("time.nist.gov", "time-a-g.nist.gov", "time-b-g.nist.gov")

        /** System property naming other time servers, "host:port" separated by commas (a local one in tests). */
        const val SERVERS_PROPERTY = "rpm.ntp.servers"

        private val servers: List<String>
            get() = System.getProperty(SERVERS_PROPERTY)?.split(",") ?: hosts

        private val countRetry = AtomicInteger(0)

        /**
         * Hosts are tried in order. Each failure advances the shared counter and recurses. Success
         * resets it to 0. Once every host has failed, the counter resets and an error is emitted.
         * All callers share one index.
         */
        fun fetchTime(): Single<Long> {
            val index = countRetry.getAndIncrement()
            if (index >= servers.size) {
                countRetry.set(0)
                return Single.error(Exception("Network timeout for all host"))
            }

            val host = servers[index]

            // on failure, retry with the next host
            return fetchTimeViaHost(host)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { countRetry.set(0) }
                .onErrorResumeNext { fetchTime() }
        }

        /**
         * Fetches the NTP time from the given host.
         */
        private fun fetchTimeViaHost(host: String): Single<Long> {
            // The request runs inside map, so it blocks on an io thread at subscription and any
            // exception becomes onError. Each host gets a 5000 ms timeout.
            return Single.just(1)
                .subscribeOn(Schedulers.io())
                .map {
                    val sntpClient = SNTPClient()
                    sntpClient.requestTime(host.substringBefore(':'), 5000, host.substringAfter(':', "$NTP_PORT").toInt())
                }
        }

    }

}
