package com.calnebex.rxcom

import com.calnebex.rxcom.model.SerialRequest
import com.hoho.android.usbserial.driver.UsbSerialPort
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * One call over the serial manager's modem. [start] opens the modem's port, sets the modem up
 * ([PppDataConnection.config]) and starts the read/write loop ([SerialDataIOImpl]). The first
 * request dials and the later ones share that call; a failed dial fails every request of this
 * instance. [stop] ends the loop and hangs up.
 */
class SingleDataIO(
    private val serialManager: SerialManager,
    private val phoneNumber: String,
) : SerialDataIO {

    companion object {
        const val DIAL_TIMEOUT_SECONDS = 60L
    }

    private var port: UsbSerialPort? = null
    private var io: SerialDataIOImpl? = null
    private var line: Single<Boolean>? = null

    @Synchronized
    override fun start() {
        check(io == null) { "already started" }
        val device = serialManager.connectibleDevice
            ?: throw IOException("no connectible serial device")
        val port = serialManager.connect(device)
            ?: throw IOException("can not open ${device.deviceName}")
        PppDataConnection(port).config()
        this.port = port
        io = SerialDataIOImpl(port, phoneNumber).also { it.start() }
    }

    @Synchronized
    private fun started(): SerialDataIOImpl = io ?: throw IllegalStateException("not started")

    @Synchronized
    override fun setupConnection(): Single<Boolean> {
        line?.let { return it }
        return started().setupConnection()
            .timeout(DIAL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .cache()
            .also { line = it }
    }

    override fun writeRequest(payload: SerialRequest): Single<Int> =
        Single.defer { setupConnection().flatMap { started().writeRequest(payload) } }

    override fun stop(): Completable = Completable.defer {
        val io = synchronized(this) { io } ?: return@defer Completable.complete()
        io.stop().andThen(Completable.fromAction { port?.let { PppDataConnection(it).reset() } })
    }
}
