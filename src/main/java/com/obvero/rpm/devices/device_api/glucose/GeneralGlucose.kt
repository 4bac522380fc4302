/*
 * Reads stored readings from a Bluetooth LE glucose meter for subclasses that supply their own
 * clock sync. Each sync connects, runs syncTime, subscribes to updates from every entry in
 * supportServices plus an indication on RACP, then writes ALL_RECORDS_CMD and gathers replies
 * until an end response or a timeout. Every incoming payload is tagged with its BleGlucoseService
 * and pushed into one shared PublishSubject, which is recreated for each listener setup. The
 * listener subscriptions live in syncDisposables and are cleared when each sync ends. The
 * measuring flow repeats the full fetch until a reading at or after the requested start time
 * appears.
 */
package com.obvero.rpm.devices.device_api.glucose

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.devices.device_api.core.CurrentValueNotReceived
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.exceptions.NoSignalException
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.obvero.rpm.helper.rxjava.RetryWithDelay
import com.obvero.rpm.helper.rxjava.RetryWithDelay2
import com.obvero.rpm.helper.waitForFirstRecord
import com.obvero.rpm.helper.waitForNextRecord
import com.polidea.rxandroidble3.NotificationSetupMode
import com.calnebex.rxcom.model.toHex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import timber.log.Timber

abstract class GeneralGlucose(
  val context: Context,
  val bleAdapter: BleAdapter,
  val hwid: String
) : IGlucoseDevice {

    companion object {
        /**
         * Template for building 128-bit UUIDs: %s takes a four-hex-digit id, so "2A52" becomes
         * "00002A52-0000-1000-8000-00805f9b34fb"; UUID.fromString accepts either letter case.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"

        val connectionOptions: ConnectionOptions = ConnectionOptions(true, 0, null, 360000L)

        /**
         * Because this is a var in the companion, reassigning it changes the bytes that every
         * instance writes in writeGetAllRecords.
         */
        var ALL_RECORDS_CMD: ByteArray = byteArrayOf(0x01, 0x01)

        val MEASUREMENT_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2a18"))

        val BG_CONTEXT_MEASUREMENT: UUID = UUID.fromString(String.format(BASE_UUID, "2A34"))

        val RACP_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A52"))
    }

    /**
     * Subclasses may override this list; its size plus one sets how many subscriptions
     * setupDataListeners waits for, so the default two entries give a count of 3.
     */
    open val supportServices: List<BleGlucoseService> = listOf(
        BleGlucoseService.MEASUREMENT,
        BleGlucoseService.CONTEXT
    )

    /**
     * The same mode is passed to both the notification and the RACP indication setup.
     */
    open val setupMode: NotificationSetupMode = NotificationSetupMode.DEFAULT

    /**
     * Holds the listener subscriptions from setupDataListeners; the doFinally in both sync flows
     * clears it, which stops those updates.
     */
    private val syncDisposables = CompositeDisposable()

    /**
     * Connects using this instance's hwid rather than the hwid argument, and maps each connection
     * emission to true; the timeout fails the stream with TimeoutException if no emission arrives
     * within 30 seconds.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
         return bleAdapter
            .connectToDevice(this.hwid, ConnectionOptions(false))
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .map { true }
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BLOOD_GLUCOSE,
            DeviceMethod.CONTURE_ONE_SYNC,
            DeviceMethod.MANUAL_INPUT
        )
    }

    override fun alreadyBonded(): Boolean {
        return BondingHelper.alreadyBonded(bleAdapter.getBluetoothDevice(hwid))
    }

    /**
     * The defer means syncTime() is only built after bonding completes; an error from either step
     * removes the bond, so the next attempt starts unbonded.
     */
    override fun setup(): Completable {
        return bond()
            .andThen(Completable.defer { syncTime() })
            .doOnError {
                BondingHelper.removeBond(context, bleAdapter.getBluetoothDevice(hwid))
            }
    }

    override fun bond(): Completable {
        return BondingHelper
            .bondWithDevice(context, bleAdapter.getBluetoothDevice(hwid))
    }

    /**
     * Null until the first listener setup; the subscribe callbacks use ?. so payloads arriving
     * while it is null are dropped.
     */
    private var dataSource: PublishSubject<Pair<BleGlucoseService, ByteArray>>? = null

    @Synchronized
    fun getOrThrowDataSource(): PublishSubject<Pair<BleGlucoseService, ByteArray>> {
        // Throws NullPointerException if reInitializeDataSource has not run; both sync flows run
        // setupDataListeners before fetchAllReading to meet this.
        return dataSource!!
    }

    @Synchronized
    fun reInitializeDataSource() {
        // A fresh subject is needed per sync because a subject that has received onError can emit
        // nothing more; earlier subscribers keep the old instance and get no new payloads.
        dataSource = PublishSubject.create()
    }

    private fun setupDataListeners(): Single<Boolean> {
        Timber.i("setup data listeners")
        // Deferred so that every subscription, including resubscriptions from retries, gets a new
        // subject and new listeners.
        return Single.defer {
            reInitializeDataSource()

            Single.create { emitter ->
                // one notification per supported service plus the RACP indication
                val count = supportServices.size + 1
                val atomicCount = AtomicInteger(count)

                if (atomicCount.get() == 0) emitter.onSuccess(true)

                supportServices.forEach {
                    val disposable = bleAdapter
                        .setupNotification(hwid, it.uuid, setupMode)
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            // doOnNext fires once the setup emits its inner observable, that is,
                            // when the subscription is ready; with two services and RACP the
                            // Single succeeds on the third ready signal, and later onSuccess calls
                            // are ignored.
                            if (atomicCount.decrementAndGet() <= 0) emitter.onSuccess(true)
                        }
                        .flatMap { it }
                        .subscribe(
                            { data -> dataSource?.onNext(Pair(it, data)) },
                            { dataSource?.onError(it); emitter.tryOnError(it) }
                        )

                    syncDisposables.add(disposable)
                }

                val disposable = bleAdapter
                    .setupIndication(hwid, BleGlucoseService.RACP.uuid, setupMode)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        if (atomicCount.decrementAndGet() <= 0) emitter.onSuccess(true)
                    }
                    .flatMap { it }
                    .subscribe(
                        { dataSource?.onNext(Pair(BleGlucoseService.RACP, it)) },
                        { dataSource?.onError(it); emitter.tryOnError(it) }
                    )

                syncDisposables.add(disposable)

                // Disposing this Single only logs; the listeners themselves stay in
                // syncDisposables until the caller's doFinally clears them.
                emitter.setCancellable {
                    Timber.i("cancel listeners")
                }
            }
        }
    }

    /**
     * After the retries are used up, the error is pushed into the subject so the running fetch
     * fails; onErrorReturnItem then stops it reaching the bare subscribe(), which has no error
     * handler.
     */
    private fun writeGetAllRecords(disposables: CompositeDisposable) {
        Timber.i("write get all glucose records")
        disposables.add(bleAdapter
            .writeCharacteristicForDevice(hwid, RACP_UUID, ALL_RECORDS_CMD)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 1000))
            .doOnError { dataSource?.onError(it) }
            .onErrorReturnItem(byteArrayOf(0))
            .subscribe()
        )
    }

    /**
     * Readings are keyed by sequence, so a repeated sequence replaces the earlier reading, and the
     * returned list follows map iteration order rather than time. A timeout ends the fetch
     * successfully with whatever was collected, even an empty list.
     */
    private fun fetchAllReading(): Single<List<GlucoseReading>> {
        val disposable = CompositeDisposable()
        return Single.create { emitter ->
            val measurements = ConcurrentHashMap<Any, GlucoseReading>()

            // The command is written once the subject is observed (merged after it), because the
            // subject does not replay. A response arriving before this subscription would be
            // lost. Waits up to 120 s for the first record, then 5 s between records.
            disposable.add(getOrThrowDataSource()
                .mergeWith(Completable.fromAction { writeGetAllRecords(disposable) })
                .subscribeOn(Schedulers.io())
                .timeout(
                    waitForFirstRecord(120),
                    waitForNextRecord(5)
                )
                .subscribe(
                    {
                        val data = it.second
                        Timber.i("receive notification: ${data.toHex()}")
                        when (it.first) {
                            BleGlucoseService.MEASUREMENT -> {
                                val glucose = GlucoseReading(data)
                                measurements[glucose.sequence] = glucose
                            }

                            BleGlucoseService.CONTEXT -> {
                                val context = ContextReading(data)
                                // A context reading without a meal is ignored, and one whose
                                // mealSequence has no stored measurement yet is dropped by the ?.
                                // lookup.
                                if (context.meal != null) {
                                    Timber.i("found meal: ${context.mealSequence} ${context.meal}")
                                    measurements[context.mealSequence]?.contextReading = context
                                }
                            }

                            BleGlucoseService.RACP -> {
                                // a 4-byte response starting with 6 ends the record transfer
                                if (data.size == 4 && data[0] == 6.toByte()) {
                                    Timber.i("get all records: finish flag")
                                    emitter.onSuccess(measurements.values.toList())
                                }
                            }

                            else -> {}
                        }
                    },
                    {
                        Timber.w(it, "fetch all reading got error!")
                        // A silent device therefore yields the readings gathered so far instead of
                        // an error; any other error fails the Single.
                        if (it is TimeoutException) {
                            emitter.onSuccess(measurements.values.toList())
                        } else {
                            emitter.tryOnError(it)
                        }
                    }
                )
            )

            // Clearing disposes the subject subscription and the pending RACP write when the
            // caller disposes.
            emitter.setCancellable { disposable.clear() }
        }
    }

    /**
     * Steps run in this order: first connection emission, syncTime, listener setup, full fetch.
     * fetchAllReading turns its own timeouts into success, so the mapping to NoSignalException
     * applies to TimeoutException raised by the earlier steps.
     */
    override fun syncHistoryData(): Single<List<GlucoseReading>> {
        Timber.i("sync glucose records --> start")
        val options = ConnectionOptions(true, 0, null, 60 * 1000L)

        return bleAdapter
            .connectToDevice(hwid, options)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { syncTime().toSingleDefault(true) }
            .flatMap { setupDataListeners() }
            .flatMap { fetchAllReading() }
            .doFinally { syncDisposables.clear() }
            .onErrorResumeNext {
                if (it is TimeoutException) Single.error(NoSignalException())
                else Single.error(it)
            }
    }

    //region Measure Glucose

    private fun observeMeasureRecords(startTime: Long, mostRecentTime: AtomicLong): Observable<GlucoseReading> {
        // Readings are emitted from inside map, not from the downstream chain, whose items the
        // final subscribe ignores. Each one is emitted only if its time exceeds mostRecentTime,
        // which then takes that time, so a later reading that is older in list order is skipped.
        // Example with startTime 1000: a first fetch of times 900 and 950 emits both and throws
        // CurrentValueNotReceived; a retry fetching 900, 950 and 1010 emits only 1010, then
        // completes.
        return Observable.create<GlucoseReading> { emitter ->
            val disposable = fetchAllReading()
                .subscribeOn(Schedulers.io())
                .map {
                    var currentFound = false
                    for (cr in it) {
                        if (cr.time >= startTime) currentFound = true
                        // only readings newer than the last emitted one are passed on
                        if (mostRecentTime.get() < cr.time) {
                            emitter.onNext(cr)
                            mostRecentTime.set(cr.time)
                        }
                    }
                    if (!currentFound) throw CurrentValueNotReceived()
                    emitter.onComplete()
                    it
                }
                .flatMapObservable { Observable.fromIterable(it) }
                .retryWhen {
                    it.flatMap { cause ->
                        when (cause) {
                            is TimeoutException, is CurrentValueNotReceived -> {
                                Timber.i("current values not found --> retry")
                                Observable.timer(5, TimeUnit.SECONDS)
                            }

                            else -> Observable.error(cause)
                        }
                    }
                }
                .subscribe(
                    {},
                    { emitter.tryOnError(it) }
                )

            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * mostRecentTime is created outside the chain, so resubscriptions by RetryWithDelay2 keep it
     * and do not emit readings that were already sent before the reconnect.
     */
    override fun syncAndMeasureGlucose(startTime: Long): Observable<GlucoseReading> {
        Timber.i("measure glucose --> start %s", startTime)
        val options = ConnectionOptions(true, 0, null, 60 * 1000L)
        val mostRecentTime = AtomicLong(0)

        return bleAdapter
            .connectToDevice(hwid, options)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { syncTime().toSingleDefault(true) }
            .flatMap { setupDataListeners() }
            .flatMapObservable { observeMeasureRecords(startTime, mostRecentTime) }
            .doFinally { syncDisposables.clear() }
            .doOnError { bleAdapter.tryCancelDeviceConnection(hwid) }
            .retryWhen(RetryWithDelay2(3, 2000))
    }

    //endregion

    abstract fun syncTime(): Completable
}
