/*
 * Sends health measurements, DMP submissions and password changes over a USB serial phone line.
 * Each publish call turns its input into a SerialRequest with a new packet id and hands it to
 * sendMessage. sendMessage listens on a shared reply relay and then pushes the request onto a
 * priority queue. A worker chain drains that queue one request at a time through the lazily
 * created serial IO, emits each outcome on the relay keyed by packet id, and then polls again.
 * When the queue empties, the worker stops and a one-minute timer disconnects the device unless a
 * new push cancels it; connection state is published through connectionStatus.
 */
package com.obvero.rpm.network

import android.content.Context
import android.hardware.usb.UsbDevice

import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.request.DmpChangePwdRequest
import com.obvero.rpm.data.api.request.DmpSubmitPayload
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.data.model.ConnectionStatus
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.calnebex.rxcom.SerialDataIO
import com.calnebex.rxcom.SerialManagerImpl
import com.calnebex.rxcom.SingleDataIO
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.model.HealthDataPayload
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialResponseCode

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.minutes

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@Singleton
class PhoneLineService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appRepository: AppRepository,
    private val userAuth: UserAuth,
) {
    /**
     * isWorkerRunning treats RUNNING as running only while workerUpdatedTime is less than five
     * minutes old.
     */
    enum class PotsWorkerStatus {
        UNKNOWN,
        RUNNING,
        ERROR,
        STOP,
    }

    companion object {
        /**
         * Sent as versionName in every HealthDataPayload built by convertToHealthRecord.
         */
        const val VERSION = 1
        const val DMP_PAYLOAD_VERSION = 3
        /**
         * This is only the initial capacity of the PriorityBlockingQueue, which is unbounded and
         * grows past it.
         */
        private const val QUEUE_CAPABILITY = 100_000
    }

    private val serialManager: SerialManagerImpl = SerialManagerImpl(context = context)

    /**
     * Built on first read of serialIO and set back to null by disconnect after the IO is stopped,
     * so the next read builds a fresh one.
     */
    private var serialDataIO: SerialDataIO? = null
    /**
     * Set by reconnect and cleared as soon as its disconnect step ends, before connect runs.
     */
    private val isReconnecting = AtomicBoolean(false)

    /**
     * Read from the manager on every access, so two checks in one method can see different
     * devices.
     */
    private val connectDevice: UsbDevice? get() = serialManager.connectibleDevice

    // check USB device setup status
    fun checkUsbSerialSetup(): Result<Boolean> {
        // Returns success(false) when nothing is supported or connect gives null; any exception,
        // including the one from first when no device is connectible, is returned as failure
        // instead of thrown.
        return try {
            val supportedDevices = serialManager.supportedDevices
            if (supportedDevices.isEmpty()) {
                Result.success(false)
            } else {
                // throws when no supported device is connectible
                val connectibleDevice = supportedDevices.first { serialManager.isConnectible(it) }
                if (serialManager.connect(connectibleDevice) == null)
                    Result.success(false)
                else
                    Result.success(true)
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    // just checks whether we have a connectible device
    fun hasConnectibleLine(): Boolean {
        return try {
            // Any exception from the manager is reported as having no line.
            serialManager.supportedDevices.any { serialManager.isConnectible(it) }
        } catch (ex: Exception) {
            false
        }
    }

    // Send over the wired phone line when it is usable and there is no internet
    // connection, or when the wired line is forced.
    fun sendWithPhoneLine(): Boolean {
        val hasWiredCapabilities = DeviceHelper.isSupportPhoneLine()
        val canSendWired =
            appRepository.useWiredConnection() && hasConnectibleLine() && hasWiredCapabilities
        val forceWiredNetwork =
            canSendWired && appRepository.isForcedPhoneLine()
        // Example: with no internet and every wired check true, the result is true; with internet
        // and forced line it is true; with internet and not forced it is false; if canSendWired is
        // false it is false in every case.
        return (!DeviceHelper.hasConnection(context) || forceWiredNetwork) && canSendWired
    }

    // Serial connection state
    val connectionStatus: BehaviorRelay<ConnectionStatus> =
        BehaviorRelay.createDefault(ConnectionStatus.NONE)

    // check the status
    fun status(): Flowable<ConnectionStatus> = connectionStatus.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Returns null for a null log or a log with no vital value, and throws
     * IllegalArgumentException when userId, hwId or companyId is missing or not numeric.
     */
    private fun convertToHealthRecord(log: PatientLog?, isSlowData: Boolean = true): HealthDataPayload? {
        log ?: return null
        val userId = log.userId
            ?: throw IllegalArgumentException("user id is required!")
        val longUserId = userId.toLongOrNull()
            ?: throw IllegalArgumentException("can not parse userId=$userId to number")
        val hwId = log.hwId ?: throw IllegalArgumentException("hwid is required!")
        val companyId = log.companyId ?: throw IllegalArgumentException("companyId is required!")
        val recordTimestamp = log.measureTime ?: System.currentTimeMillis()
        // Equals recordTimestamp in both cases: measureTime when present, otherwise the current
        // time, which sessionId also falls back to.
        val timestamp = log.measureTime ?: recordTimestamp
        val sessionId = log.sessionId ?: recordTimestamp
        val intCompanyId =
            companyId.toIntOrNull() ?: throw IllegalArgumentException("can not parse companyId")

        // The packet id is taken before the empty-vitals check, so a log that returns null still
        // advances the counter.
        val packetId = currentPacketId.getAndIncrement()

        val heartRate = log.heartRate?.heartRate?.value
        val oxygenSaturation = log.oxygenSaturation?.oxygenSaturation?.value
        val pi = log.oxygenSaturation?.pi?.value

        val systolic = log.bloodPressure?.systolic?.value
        val diastolic = log.bloodPressure?.diastolic?.value

        val weight = log.bodyWeight?.mBodyWeight?.value
        val bloodGlucose = log.bloodGlucose?.glucose?.value
        val bodyTemp = log.bodyTemperature?.temperature?.value
        val stepCount = log.stepCount?.mStepCount?.value

        // A null return makes sendMessage answer ACK without queuing anything.
        if (
            heartRate == null &&
            oxygenSaturation == null &&
            systolic == null &&
            diastolic == null &&
            weight == null &&
            bloodGlucose == null &&
            bodyTemp == null &&
            stepCount == null
        ) {
            return null
        }

        // Example: sessionId 1700 and sequence 3 give "vs-1700-3"; sendMessage rejects a second
        // request with this key while the first is still pending.
        val key = "vs-${sessionId}-${log.sequence}"
        return HealthDataPayload(
            key = key,
            versionName = VERSION,
            packetId = packetId,
            userId = longUserId,
            companyId = intCompanyId,
            isSlowData = isSlowData,
            // posted data
            heartRate = heartRate,
            // spO2
            oxygenSaturation = oxygenSaturation,
            pi = pi,
            // blood pressure
            systolic = systolic,
            diastolic = diastolic,
            // body sensor
            weight = weight,
            bloodGlucose = bloodGlucose,
            bodyTemperature = bodyTemp,
            stepCount = stepCount,
            hwId = hwId,
            deviceRecordAt = timestamp,
            clientCreatedAt = recordTimestamp,
            sessionId = sessionId,
        )
    }

    /**
     * The !! reads throw NullPointerException when patientId, clinic id, dmpId or dmpTemplateId is
     * missing, and toLong or toInt throw on non-numeric text, both before anything is queued.
     */
    private fun convertToDmpSubmitPayload(
        log: PayloadToApiSubmit,
    ): DmpSubmitPayload {
        val packetId = currentPacketId.getAndIncrement()
        println("dmp submit payload key: dmp-${log.dmpId}-${log.sessionId}")
        return DmpSubmitPayload(
            key = "dmp-${log.dmpId}-${log.sessionId}",
            packetId = packetId,
            userId = log.patientId!!.toLong(),
            companyId = userAuth.clinicId()!!.toInt(),
            dmpId = log.dmpId!!,
            dmpTemplateId = log.dmpTemplateId!!,
            vitalSigns = log.vitalSigns,
            questionnaire = log.questionnaire,
            platform = DeviceHelper.currentPlatform().code,
            submissionTime = log.submissionTime,
        )
    }

    // publish a new patient log
    fun publishMeasureLog(log: RemotePatientLog, isSlowData: Boolean = true): Single<Int> {
        // Conversion errors are thrown from this call directly, not delivered through the returned
        // Single.
        return sendMessage(convertToHealthRecord(log.data, isSlowData))
    }

    // publish a new DMP patient log
    fun publishDmpLog(log: PayloadToApiSubmit): Single<Int> {
        // A second submit with the same dmpId and sessionId while the first is pending fails with
        // InProcessingException.
        return sendMessage(convertToDmpSubmitPayload(log))
    }

    // publish new password for change password request
    fun publishNewPassword(currentPwd: String, newPwd: String): Single<Int> {
        // The key uses the current milliseconds, so two calls in the same millisecond share a key
        // and the second is rejected while the first is pending; userId falls back to 0, but the
        // clinic id is required.
        val packetId = currentPacketId.getAndIncrement()
        val key = "pwd-${System.currentTimeMillis()}"
        return sendMessage(
            log = DmpChangePwdRequest(
                key = key,
                versionName = 1,
                packetId = packetId,
                userId = userAuth.userId()?.toLong() ?: 0,
                companyId = userAuth.clinicId()!!.toInt(),
                currentPwd = currentPwd,
                newPwd = newPwd,
            ),
        )
    }

    private fun disconnect(): Completable {
        // Repeated calls after a finished disconnect do nothing.
        if (connectionStatus.value == ConnectionStatus.DISCONNECTED) {
            return Completable.complete()
        }

        Timber.d("rxcom: on disconnect")
        // Without a device or an IO there is nothing to stop, so the status goes straight to
        // DISCONNECTED.
        return if (connectDevice == null || serialDataIO == null) {
            updateStatus(ConnectionStatus.DISCONNECTED)
            Completable.complete()
        } else {
            // DISCONNECTING is emitted when the Completable is built, not when it is subscribed.
            updateStatus(ConnectionStatus.DISCONNECTING)
            serialDataIO!!
                .stop()
                .subscribeOn(Schedulers.io())
                .andThen(
                    Completable.defer {
                        Completable.fromAction {
                            try {
                                // The device is read again here, after stop has finished.
                                serialManager.disconnect(connectDevice!!, true)
                            } catch (ex: Exception) {
                                Timber.w("can not disconnect device: ${connectDevice?.deviceName}")
                            } finally {
                                // The finally block sets DISCONNECTED and drops the IO even when
                                // the manager throws, so the next send rebuilds the IO.
                                updateStatus(ConnectionStatus.DISCONNECTED)
                                serialDataIO = null
                            }
                        }
                    },
                )
        }
    }

    private fun connect(): Completable {
        try {
            Timber.d("rxcom: on connect")
            // CONNECTING is emitted at build time; reading serialIO below may create and start the
            // IO immediately.
            updateStatus(ConnectionStatus.CONNECTING)
            if (connectDevice == null) {
                updateStatus(ConnectionStatus.ERROR)
                return Completable.error(Exception("device not found"))
            }
            return serialIO.setupConnection()
                .subscribeOn(Schedulers.io())
                .ignoreElement()
                .doOnError {
                    Timber.e(it, "setup connection failed")
                    updateStatus(ConnectionStatus.ERROR)
                }
                .doOnComplete {
                    updateStatus(ConnectionStatus.CONNECTED)
                }
        } catch (ex: Exception) {
            Timber.e(ex, "setup connection failed")
            return Completable.error(ex)
        }
    }

    private fun updateStatus(status: ConnectionStatus) {
        Timber.d("update status: $status")
        // The BehaviorRelay keeps this last value, which disconnect reads to skip repeated work.
        connectionStatus.accept(status)
    }

    private fun getPhoneNumber(): String {
        // Read only when the IO is created, so a changed number is used after the next disconnect
        // clears the IO.
        return appRepository.getWiredConnectionConfig().phoneNumber
    }

    fun reconnect(): Completable {
        isReconnecting.set(true)
        Timber.d("rxcom: reconnect")
        // Connect is deferred so its device lookup and status updates happen only after the
        // disconnect completes; completion is then signalled one second later.
        return disconnect()
            .subscribeOn(Schedulers.io())
            .doFinally {
                isReconnecting.set(false)
            }
            .andThen(Completable.defer { connect() })
            .delay(1L, TimeUnit.SECONDS)
    }

    // --- pop queue

    private val currentPacketId = AtomicInteger(0)
    /**
     * Carries a packetId and result pair for every processed request; PublishRelay keeps no
     * history, so a sender must subscribe before its request is queued.
     */
    private val messageEmitter = PublishRelay.create<Pair<Int, Result<Int>>>()
    /**
     * Written under the instance monitor through setWorkerStatus, which pushQueue and
     * requestQueueItem also lock.
     */
    private var workerStatus = PotsWorkerStatus.UNKNOWN
    /**
     * The head is the request whose priority compares lowest, meaning
     * logA.priority.subtract(logB.priority) is negative when logA should go first.
     */
    internal val logQueue = PriorityBlockingQueue<SerialRequest>(
        QUEUE_CAPABILITY,
    ) { logA, logB ->
        logA.priority.subtract(logB.priority)
    }
    /**
     * Holds the keys of queued or in-flight requests; an entry is removed only after processing
     * ends.
     */
    private val logDictionary = ConcurrentHashMap<String, Boolean>()

    // -------- sending data
    internal var workerUpdatedTime = System.currentTimeMillis()

    // try to send a packet
    private fun sendMessage(log: SerialRequest?): Single<Int> {
        val key = log?.key
        val packetId = log?.packetId
        Timber.i("send message key=$key packet_id=$packetId status: ${connectionStatus.value}")

        if (log == null) {
            Timber.w("send message packet_id=$packetId ignore null send request")
            // A request that converted to null, such as a log with no vitals, counts as
            // acknowledged.
            return Single.just(SerialResponseCode.ACK.code)
        }
        if (connectDevice == null) {
            Timber.w("send message packet_id=${log.packetId} throw device not found")
            return Single.error(Exception("device not found"))
        }
        // The device check runs first, so with no device a duplicate reports "device not found"
        // instead.
        if (logDictionary.containsKey(log.key)) return Single.error(InProcessingException())
        // The relay is subscribed before the request is queued (mergeWith subscribes it first),
        // so a reply that arrives at once is not missed. Replies for other packets are filtered
        // out by packetId.
        return messageEmitter
            .mergeWith(Completable.fromAction { pushQueue(log) })
            .subscribeOn(Schedulers.io())
            .filter { response -> response.first == log.packetId }
            .map { it.second.getOrThrow() }
            .firstOrError()
    }

    internal fun removeQueue(log: SerialRequest) {
        // The request has already been polled, so only its key needs releasing for a later resend.
        logDictionary.remove(log.key)
    }

    private fun pushQueue(log: SerialRequest) {
        // The lock is shared with the poll-and-stop step in requestQueueItem, so a push either
        // sees a running worker or comes after STOP and starts a new one.
        synchronized(this) {
            // A push cancels any pending idle disconnect first.
            clearDisconnectTimeout()
            logQueue.add(log)
            logDictionary[log.key] = true
            Timber.d("job_queue: push new message status=$workerStatus packet_id=${log.packetId} queue_length=${logQueue.size}")
            if (!isWorkerRunning()) {
                startWorker()
            }
        }
    }

    /**
     * Locks on this instance, the same monitor used by pushQueue and requestQueueItem.
     */
    @Synchronized
    private fun setWorkerStatus(status: PotsWorkerStatus) {
        Timber.i("job_queue: set worker status $status")
        workerStatus = status
        workerUpdatedTime = System.currentTimeMillis()
    }

    // create a worker for handling the queue of sending data
    private fun startWorker() {
        // Runs the first request on the calling thread; an exception from creating the IO lands
        // here, and an IOException mentioning controlTransfer also marks the connection as ERROR.
        Timber.i("job_queue:[WARN] start worker last_status=$workerStatus")
        try {
            setWorkerStatus(PotsWorkerStatus.RUNNING)
            requestQueueItem()
        } catch (ex: Exception) {
            Timber.w(ex, "job_queue: start_worker error")
            setWorkerStatus(PotsWorkerStatus.ERROR)

            if (ex is IOException && ex.message?.contains("controlTransfer") == true) {
                updateStatus(ConnectionStatus.ERROR)
            }
        }
    }

    private fun stopWorker() {
        Timber.i("stop worker after 1 minutes...")
        setWorkerStatus(PotsWorkerStatus.STOP)
        // Called under the lock when the queue is empty; the device stays connected for one more
        // minute.
        setDisconnectTimeout()
    }

    // handle sending for each queued item!
    @Suppress("MoveLambdaOutsideParentheses")
    internal fun requestQueueItem() {
        val request = synchronized(this) {
            // Polling and stopping share one lock, so no push can land between an empty poll and
            // the STOP status.
            logQueue.poll().also { if (it == null) stopWorker() }
        }
        if (request == null) {
            return
        }

        // Reset before processing, so the time logged in the callback measures only this request.
        workerUpdatedTime = System.currentTimeMillis()
        // The callback runs from doFinally after each request, success or error, and pulls the
        // next item, so requests go out one at a time.
        return processMessage(request) {
            Timber.i(
                "job_queue: handle callback " +
                        "packet_id=${request.packetId} " +
                        "is_success=${it == null} " +
                        "queue_length=${logQueue.size} " +
                        "time=${System.currentTimeMillis() - workerUpdatedTime}",
            )
            removeQueue(request)
            requestQueueItem()
        }
    }

    private fun isWorkerRunning(): Boolean {
        // Example: RUNNING set six minutes ago with no dequeue since counts as not running.
        return (workerStatus == PotsWorkerStatus.RUNNING &&
                System.currentTimeMillis() - workerUpdatedTime < 5.minutes.inWholeMilliseconds)
    }

    // lazily creates and starts the serial IO
    private val serialIO: SerialDataIO
        get() {
            // The first read builds a SingleDataIO with the configured phone number and starts it;
            // later reads return the same instance until disconnect clears it.
            this.serialDataIO?.let {
                return it
            }
            this.serialDataIO = SingleDataIO(
                serialManager = serialManager,
                phoneNumber = getPhoneNumber(),
            )
            Timber.i("serialDataIO: start")
            this.serialDataIO!!.start()
            return this.serialDataIO!!
        }

    // request to send packet content
    private fun processMessage(log: SerialRequest, callback: (Throwable?) -> Unit) {
        Timber.i("job_queue: process message packet_id=${log.packetId} queue_length=${logQueue.size}")

        // If the IO cannot be built, the key is released and the waiting sender gets the failure
        // before the exception goes on to the caller.
        val io = try {
            serialIO
        } catch (ex: Exception) {
            removeQueue(log)
            messageEmitter.accept(Pair(log.packetId, Result.failure(ex)))
            throw ex
        }
        io
            .writeRequest(log)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The packet id lets only the matching sendMessage subscriber take this result.
                messageEmitter.accept(Pair(log.packetId, Result.success(it)))
            }
            .doOnError {
                Timber.w(it, "got error when process message")
                // An UnAuthorizedException while a user is logged in also posts a LogOutEvent.
                if (it is UnAuthorizedException && userAuth.isUserLogin()) {
                    EventBus.getDefault().post(LogOutEvent())
                }
                messageEmitter.accept(Pair(log.packetId, Result.failure(it)))
            }
            .doFinally {
                // Errors are replaced with NACK after this point, so subscribe() without an error
                // handler does not get an unhandled error.
                callback.invoke(null)
            }
            .onErrorReturnItem(SerialResponseCode.NACK.code)
            .subscribe()
    }

    // store disconnect timeout
    // make sure we can stop POTS connection after 1 minute of inactivity
    private val disconnectDisposables = CompositeDisposable()

    private fun setDisconnectTimeout() {
        // After one idle minute this disconnects the device and logs any failure; the subscription
        // is kept so clearDisconnectTimeout can cancel it.
        Single.just(1)
            .delay(1L, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                Completable.defer {
                    Timber.d("job_queue: stop worker --->")
                    disconnect()
                }
            }
            .subscribe({ }, { Timber.w(it, "job_queue: idle disconnect failed") })
            .also {
                disconnectDisposables.add(it)
            }
    }

    private fun clearDisconnectTimeout() {
        // clear disposes every pending timer but, unlike dispose, leaves the container usable for
        // later timers.
        disconnectDisposables.clear()
    }
}
