/*
 * Runs a USB serial link on a dedicated worker thread and carries two kinds of traffic over it:
 * AT-style modem commands for dialing and readiness checks, and framed request/response packets.
 * Callers queue outgoing bytes through queueWriteBuffer, which also starts the worker. Each step()
 * pass reads for up to 1 s, hands the chunk to mListener, and then flushes everything queued since
 * the last pass. The listener republishes raw chunks on publishSubject, which the AT-reply parsers
 * watch, and feeds each byte to processByteItem, which assembles frames between 0x7E and 0x5E
 * markers for writeRequest via frameSubject. The state moves from STOPPED to RUNNING to STOPPING
 * and back to STOPPED under this instance's lock, and start() needs STOPPED again before a new
 * loop can run.
 */
package com.calnebex.rxcom

import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.jakewharton.rxrelay3.PublishRelay
import com.calnebex.rxcom.exception.AlreadyExistsException
import com.calnebex.rxcom.exception.InvalidCrcException
import com.calnebex.rxcom.exception.MaxRetryException
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.exception.UnknownException
import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.SendPppFrame
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialResponse
import com.calnebex.rxcom.model.Status
import com.calnebex.rxcom.model.toHex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * This class writes data to and reads data from the
 * `UsbSerialPort` on a separate thread.
 *
 */
class SerialDataIOImpl(private val mSerialPort: UsbSerialPort, private val dialPhone: String) : SerialDataIO {

    /**
     * Set by startMonitorConnection; while it is live, setupConnection refuses to run. stop()
     * disposes it through connectionDisposables but leaves the reference set.
     */
    private var connectionMonitor: Disposable? = null

    private val START_INDICATOR = 0x7E
    private val END_INDICATOR = 0x5E
    private val BUFSIZ = 8 * 1024

    /**
     * Carries each chunk read from the port as a success and each worker error as a failure. Being
     * a relay, it never terminates and does not replay past chunks to late subscribers.
     */
    val publishSubject = PublishRelay.create<Result<ByteArray>>()

    /**
     * Carries each assembled frame, an InvalidCrcException failure for any frame that fails to
     * parse, and worker errors.
     */
    private val frameSubject = PublishRelay.create<Result<ReceivePppFrame?>>()

    /**
     * Number of extra sends writeRequest makes after NACK replies before failing with
     * MaxRetryException.
     */
    private val MAX_RESEND_COUNT = 3

    /**
     * Called on the worker thread from step(). Raw chunks are published before framing, so
     * AT-reply readers also see the frame bytes.
     */
    private val mListener: Listener = object : Listener {
        override fun onNewData(data: ByteArray?) {
            data?.let {
                publishSubject.accept(
                    Result.success(it)
                )
                it.forEach { item ->
                    processByteItem(item)
                }
            }
        }

        // A read or write failure is reported on both streams and then triggers an asynchronous
        // stop, so the loop ends after the current step.
        override fun onRunError(e: Exception?) {
            e?.let {
                frameSubject.accept(Result.failure(e))
                publishSubject.accept(Result.failure(e))
                callGracefulStop()
            }
        }
    }

    /**
     * Frame assembly area for processByteItem. offset holds the index of the most recently stored
     * byte, so the next byte goes to offset + 1 and a finished frame spans 0..offset.
     */
    val buffer = ByteArray(BUFSIZ)
    val bufferLock = Any()
    var offset: Int = 0 // the write index within buffer

    /**
     * A START byte restarts the frame at index 0, ordinary bytes are appended while room remains,
     * and an END byte closes the frame and parses it. Example: for 7E 01 02 5E, offset is 2 before
     * END; END moves it to 3, and indices 0..3 (four bytes) are copied. Bytes past the 8192-byte
     * capacity are dropped silently, and the END that follows then discards the whole frame
     * because offset + 1 reaches buffer.size.
     */
    private fun processByteItem(b: Byte) {
        if (b.toInt() == START_INDICATOR) {
            offset = 0
            buffer[offset] = b
        } else if (b.toInt() == END_INDICATOR) {
            synchronized(bufferLock) {
                if (offset + 1 >= buffer.size) {
                    Timber.w("ppp_frame exceeds %d bytes, ignored", buffer.size)
                    offset = 0
                    return
                }
                offset++  // include the END in the message

                buffer[offset] = b  // set the END field

                // copy the full packet into a new buffer
                val temp: ByteArray = buffer.copyOfRange(0, offset+1)

                // Both parses must succeed for the frame to be published. Any exception, whatever
                // its cause, is reported as InvalidCrcException.
                try {
                    val frame = ReceivePppFrame.fromFrame(temp)
                    val response = SerialResponse.fromBuffer(frame.payload)
                    Timber.i("ppp_frame: ${temp.toHex()} ppp_object=${frame} response=${response}")

                    frameSubject.accept(Result.success(frame))

                } catch (e: Exception) {
                    frameSubject.accept(Result.failure(InvalidCrcException()))

                    Timber.w("ppp_frame ${temp.toHex()} ignored: %s", e.message)
                }
            }
        } else {
            synchronized(bufferLock) {
                if (offset + 1 < buffer.size) {
                    offset++
                    buffer[offset] = b
                }
            }
        }
    }


    /**
     * Sets RUNNING at call time, before subscription, so a second start() is rejected at once. The
     * compare-and-set on the shared flag decides whether this body or start()'s doOnDispose
     * handler owns the shutdown; if disposal won, the body returns without looping.
     */
    private fun kickStart(): Completable {
        setState(State.RUNNING)
        val entered = loopEntered
        return Completable.create { emitter ->
            if (!entered.compareAndSet(false, true)) return@create
            // Disposal only requests a stop. The loop notices STOPPING after the current step,
            // which can block for up to mReadTimeout in the read.
            emitter.setCancellable {
                setState(State.STOPPING)
            }
            Timber.i("kickStart")
            // Turning STOPPING into STOPPED here makes the next condition check leave the loop.
            // The check after the loop covers a stop requested after this inner check.
            while (true) {
                if (getState() != State.RUNNING) break
                step()
                if (getState() == State.STOPPING) {
                    setState(State.STOPPED)
                }
            }
            if (getState() == State.STOPPING) setState(State.STOPPED)
            Timber.i("Stepping mState=%s", getState())
        }
    }


    /**
     * Timeouts in milliseconds passed to the port's write and read. The 1000 ms read timeout
     * bounds how long one step blocks when no data arrives.
     */
    private var mWriteTimeout = 0
    private val mReadTimeout = 1000
    private val mReadBufferLock = Any()
    private val mWriteBufferLock = Any()

    // Synchronized by 'mReadBufferLock'
    private val mReadBuffer: ByteBuffer = ByteBuffer.allocate(BUFSIZ)

    // Synchronized by 'mWriteBufferLock'
    private val mWriteBuffer: ByteBuffer = ByteBuffer.allocate(BUFSIZ)

    // Synchronized by this instance
    private var mState = State.STOPPED

    /**
     * Synchronized with getState so the worker thread, disposal callbacks and callers all see the
     * latest state.
     */
    @Synchronized
    private fun setState(state: State) {
        Timber.i("setState: $state")
        mState = state
    }

    @Synchronized
    fun getState() = mState

    /**
     * Holds the connection monitor and DTR timer subscriptions so stopMonitorConnection disposes
     * them together.
     */
    private val connectionDisposables = CompositeDisposable()


    @Synchronized
    fun getListener(): Listener {
        return mListener
    }

    /**
     * Modem status parsed from AT replies by the connection monitor, plus ERROR when monitoring
     * fails; setupConnection waits on it.
     */
    private var connectionStatus = PublishRelay.create<Status>()

    private var processDisposable: Disposable? = null

    /**
     * start() replaces this with a fresh flag each time, and kickStart captures the current one,
     * so a later start cannot touch an earlier run's flag.
     */
    private var loopEntered = AtomicBoolean(false)

    /**
     * Starts the read/write loop on a new thread.
     *
     * @throws IllegalStateException if this manager is already running.
     */
    @Synchronized
    override fun start() {
        Timber.i("start serial io state: $mState")
        // Because kickStart sets RUNNING synchronously inside this synchronized method, two
        // concurrent callers cannot both pass this check.
        if (getState() != State.STOPPED) {
            throw IllegalStateException("already started")
        }
        // Whichever comes first sets this flag: the loop body entering on the new thread, or
        // disposal. If disposal comes first, no cancellable exists yet, so doOnDispose sets
        // STOPPED itself.
        val entered = AtomicBoolean(false)
        loopEntered = entered
        processDisposable = kickStart()
            .subscribeOn(Schedulers.newThread())
            .doOnDispose {
                if (entered.compareAndSet(false, true)) setState(State.STOPPED)
            }
            .subscribe({
                Timber.i("start: success")
            }, {
                Timber.e(it, "start: failed")
            })
    }

    /**
     * The state is polled once a second on the io scheduler, with the first check one second after
     * subscription. The returned Completable completes only once a poll sees STOPPED.
     */
    override fun stop(): Completable {
        stopMonitorConnection()

        processDisposable?.dispose()

        return Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .filter { getState() == State.STOPPED }
            .firstOrError().ignoreElement()
    }

    /**
     * Pulses DTR: low now, then high again 100 ms later. The timer sits in connectionDisposables,
     * so stopMonitorConnection cancels a pending pulse and leaves DTR low.
     */
    private fun resetConnection() {
        Timber.i("RXCOM: reset connection flip dtr")
        mSerialPort.dtr = false
        val disposable =
            Single.just(1).subscribeOn(Schedulers.io()).delay(100, TimeUnit.MILLISECONDS)
                .subscribe { _, _ ->
                    mSerialPort.dtr = true
                }
        connectionDisposables.add(disposable)
    }

    /**
     * Throws AlreadyExistsException synchronously while a previous monitor is live. The Single
     * succeeds on the first ACTIVE status or fails on ERROR, while OK and LOST only get logged.
     * Disposing it ends only the status subscription; the monitor runs until stop().
     */
    override fun setupConnection(): Single<Boolean> {
        Timber.i("RXCOM: setup connection")
        if (connectionMonitor != null && !connectionMonitor!!.isDisposed)
            throw AlreadyExistsException()

        return Single.create<Boolean> { emitter ->
            startMonitorConnection()

            // For example, dialPhone "123" gives "atd123"; queueWriteBuffer appends the carriage
            // return.
            val cmd = "atd${dialPhone}"
            queueWriteBuffer(cmd.toByteArray(Charsets.US_ASCII))

            val disposable = connectionStatus.subscribeOn(Schedulers.io())
                .subscribe { status ->
                    Timber.i("on_status: $status")
                    if (status == Status.ACTIVE) {
                        emitter.onSuccess(true)
                    } else if (status == Status.ERROR) {
                        emitter.onError(UnknownException())
                    }
                }
            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * Only bytes passing isAscii are kept, so digits, spaces and line endings vanish, and the
     * gathered text is checked once 200 ms pass with no new byte. Example: "\r\nCONNECT 9600\r\n"
     * collects as "CONNECT" and yields ACTIVE. OK is tested first, so text holding both OK and
     * CONNECT reports OK.
     */
    private fun startMonitorConnection() {
        var foundCmd = ""
        val disposable = publishSubject.subscribeOn(Schedulers.io())
            .filter { it.isSuccess && it.getOrNull() != null }
            .map { it.getOrNull()!! }
            .flatMap { Observable.fromIterable(it.toList()) }
            .filter {  isAscii(it) }
            .map {
                // foundCmd is shared by every step of this chain. After the debounce, the item
                // itself is ignored; the whole accumulated text is read and then reset.
                foundCmd += it.toChar()
                foundCmd
            }
            .debounce(200, TimeUnit.MILLISECONDS)
            .map {
                val res = foundCmd.uppercase()
                foundCmd = ""
                res
            }
            .subscribe({ data ->
                if (data.contains("OK")) {
                    Timber.i("got connect event--> switch to OK")
                    connectionStatus.accept(Status.OK)
                } else if (data.contains("CONNECT")) {
                    Timber.i("got connect event--> switch to ACTIVE")
                    connectionStatus.accept(Status.ACTIVE)
                } else if (data.contains("BUSY")) {
                    Timber.i("got connect event--> switch to BUSY")
                    connectionStatus.accept(Status.LOST)
                }
            }, {
                Timber.i("listen publish subject failed! %s", it.message)
                connectionStatus.accept(Status.ERROR)
            })
        connectionMonitor = disposable

        connectionDisposables.add(disposable)
    }

    /**
     * Redials when the modem reports OK or LOST; other statuses are only logged.
     */
    private fun onConnectionStatusChanged(status: Status) {
        Timber.i("onConnectionStatusChanged__" + status)

        if (status == Status.OK
            || status == Status.LOST
        ) {
            val cmd = "atd${dialPhone}"
            queueWriteBuffer(cmd.toByteArray(Charsets.US_ASCII))
        }
    }

    /**
     * Disposes every held subscription but keeps the container usable for a later
     * startMonitorConnection.
     */
    private fun stopMonitorConnection() {
        connectionDisposables.clear()
    }

    /**
     * Resolves to the serverCode of the matching ACK. The frame is queued on each subscription, so
     * a retry re-sends it. The resend counter is created outside defer, so every subscription to
     * the returned Single shares it.
     */
    override fun writeRequest(payload: SerialRequest): Single<Int> {
        Timber.i("SOCKET: write request packet_id=${payload.packetId}")
        val start_time = System.currentTimeMillis()
        var resend = AtomicInteger(0)

        return Single.defer {
            frameSubject
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    val cmd = SendPppFrame(payload)
                    queueWriteBuffer(cmd.toFrame())
                }
                .doOnEach {
                    Timber.i("SOCKET: received frame isOnNext=${it.isOnNext} frame=${it.value?.getOrNull()}")
                }
                .filter { it.isSuccess && it.getOrNull() != null }
                .map { it.getOrNull()!! }
                .distinctUntilChanged()
                .filter {
                    val response = SerialResponse.fromBuffer(it.payload)
                    Timber.i("SOCKET: found frame ==> ack/nack=${response.isAck}" +
                                " resend_count=${resend.get()} command=${response}")

                    // A reply matches when its packet id equals the request's and its command id
                    // equals the request's or is 0. With MAX_RESEND_COUNT 3, NACKs seen at counts
                    // 0, 1 and 2 each re-send, and a fourth NACK throws MaxRetryException.
                    if ((response.commandId == payload.commandId || response.commandId == 0) &&
                        response.packetId == payload.packetId) {
                        if (response.isAck) {
                            true
                        } else {
                            // check error unauthorized
                            if (response.isUnAuthorized) {
                                // Errors thrown here end the stream. They are not
                                // TimeoutException, so the retry below passes them through.
                                throw UnAuthorizedException()
                            }

                            if (resend.get() >= MAX_RESEND_COUNT) {
                                throw MaxRetryException()
                            }

                            resend.incrementAndGet()
                            Timber.i("SOCKET: found nack ==> resend time ${resend.get()}")
                            queueWriteBuffer(SendPppFrame(payload).toFrame())
                            false
                        }
                    } else {
                        false
                    }
                }
                .timeout(30, TimeUnit.SECONDS)
                .retry { retry_count, err ->
                        Timber.w(err, "SOCKET: got exception - retry count = ${retry_count}")

                        // RxJava passes 1 on the first retry, so one resubscription follows a
                        // 30-second timeout, and the second timeout reaches the caller. Only the
                        // matching ACK passes the filter, so the timeout spans the whole wait, and
                        // worker errors, filtered out above, surface only as that timeout.
                        err is TimeoutException && retry_count <= 1
                }
                .firstOrError()
                .map {
                    // The elapsed time includes NACK resends and any timeout retry.
                    Timber.i("transfer packet_id=${payload.packetId} finished. time=${System.currentTimeMillis() - start_time}")
                    SerialResponse.fromBuffer(it.payload).serverCode
                }
        }
    }

    /**
     * Queues raw bytes and returns the text of the first 500 ms window that received any chunk.
     * Chunks are decoded as US-ASCII and joined with joinToString's default ", " separator.
     */
    fun writeCmd(payload: ByteArray): Single<String> {
        return publishSubject.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                queueWriteBuffer(payload)
            }
            .filter { it.isSuccess && it.getOrNull() != null }
            .map { it.getOrNull()!! }
            .buffer(500, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            .map { items ->
                items.joinToString(transform = {
                    String(it, Charsets.US_ASCII)
                })
            }
            .firstOrError()
    }


    /**
     * Appends data plus a carriage return (0x0D) for the next step() to flush in one write,
     * starting the worker first if it is stopped. ByteBuffer.put throws BufferOverflowException if
     * pending bytes would pass 8 KiB before a flush.
     */
    private fun queueWriteBuffer(data: ByteArray) {
        Timber.i("SOCKET: write: ${data.toHex()} ascii=${String(data, Charsets.US_ASCII)}")
        checkStartWorker()
        val CR = byteArrayOf(0x0d)
        synchronized(mWriteBufferLock) {
            mWriteBuffer.put(data+CR)
        }
    }

    /**
     * start() throws when the worker is not STOPPED. That exception, and any other one from
     * start(), is ignored here.
     */
    private fun checkStartWorker() {
        try {
            start()
        } catch (e: Exception) {
            // already running
        }
    }

    /**
     * A failure Result is rethrown here and ends the stream with that error.
     */
    fun listenNotification(): Observable<ByteArray> {
        return publishSubject.map { it.getOrThrow() }
    }

    /**
     * A reply containing OK within 5 seconds gives OK. With no such reply, the timeout gives
     * ACTIVE. Any other error, including a failure rethrown by getOrThrow, gives ERROR. The
     * timeout sits after the OK filter, so it measures the wait for a matching reply, not for any
     * byte.
     */
    fun isReady(): Single<Status> {
        var foundCmd = ""
        return publishSubject.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                val cmd = "at".toByteArray(Charsets.US_ASCII)
                queueWriteBuffer(cmd)
            }
            .map { it.getOrThrow() }
            .flatMap { Observable.fromIterable(it.toList()) }
            .filter {  isAscii(it) }
            .map {
                foundCmd += it.toChar()
                foundCmd
            }
            .debounce(100, TimeUnit.MILLISECONDS)
            .map {
                val res = foundCmd.uppercase()
                foundCmd = ""
                res
            }
            .filter { it.contains("OK") }
            .map { Status.OK }
            .timeout(5, TimeUnit.SECONDS)
            .firstOrError()
            .onErrorReturn {
                if (it is TimeoutException) {
                    Status.ACTIVE
                } else {
                    Status.ERROR
                }
            }
    }

    /**
     * Does a blocking read of up to mReadTimeout, delivers any bytes to the listener on this
     * thread, then writes everything queued in one call. Any exception goes to onRunError, which
     * also schedules a stop.
     */
    private fun step() {
        // Handle incoming data.
        try {
            // The lock guards only fetching the array. The read fills it outside the lock, and
            // step() runs only on the worker thread.
            val readBuffer: ByteArray = synchronized(mReadBufferLock) { mReadBuffer.array() }
            val len: Int = mSerialPort.read(readBuffer, mReadTimeout)
            if (len > 0) {
                if (SerialInputOutputManager.DEBUG) {
                    Timber.d("Read data len=%d", len)
                }
                val listener = getListener()
                // Copied to an exact-size array so listeners keep their bytes when the next read
                // reuses readBuffer.
                val data = ByteArray(len)
                System.arraycopy(readBuffer, 0, data, 0, len)
                listener.onNewData(data)
            }
            val toWrite: ByteArray? = synchronized(mWriteBufferLock) {
                // position() counts bytes put since the last clear. Doing rewind, get and clear
                // under one lock means each concurrent queueWriteBuffer call lands whole in this
                // write or the next.
                val len1 = mWriteBuffer.position()
                if (len1 > 0) {
                    val data = ByteArray(len1)
                    mWriteBuffer.rewind()
                    mWriteBuffer.get(data, 0, len1)
                    mWriteBuffer.clear()
                    data
                } else {
                    null
                }
            }
            if (toWrite != null) {
                if (SerialInputOutputManager.DEBUG) {
                    Timber.d("Writing data len=%d", toWrite.size)
                }
                mSerialPort.write(toWrite, mWriteTimeout)
            }
        } catch (e: Exception) {
            Timber.e(e)
            getListener().onRunError(e)
        }
    }

    /**
     * Called from the worker's error path. Errors from stop() are swallowed.
     */
    private fun callGracefulStop() {
        Timber.i("graceful stop")
        stop().subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Accepts codes 65..90 (A-Z), 97..122 (a-z) and 60..71 ('<' through 'G'). Digits, spaces, CR
     * and LF are rejected, and bytes above 127 are negative in Kotlin, so they fail every range.
     */
    private fun isAscii(c: Byte): Boolean {
        return 65 <= c && c < 91 || 97 <= c && c < 123 || 60 <= c && c < 72
    }

    /**
     * step() invokes these callbacks on the worker thread.
     */
    interface Listener {
        fun onNewData(data: ByteArray?)
        fun onRunError(e: Exception?)
    }

    /**
     * STOPPING is the request set on disposal, and the loop turns it into STOPPED.
     */
    enum class State {
        STOPPED,
        RUNNING,
        STOPPING
    }
}
