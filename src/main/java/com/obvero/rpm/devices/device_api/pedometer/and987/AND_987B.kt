/*
 * Reads step counts from an AND_987B pedometer over BLE through BleAdapter. measureStepCount
 * connects, enables notifications on PP_NOTIFY, then getSteps listens to the notification packets
 * while readSteps writes the readTime and pedometerInfo commands to PP_COMMAND, and the first step
 * packet parsed by AND987DataParser becomes the StepResponse. Packets travel through the shared
 * publishSubject, and failed command writes travel through stepCommandErrors, so both reach the
 * waiting step Single. setup opens its own connection to write the sync-time command and date, and
 * succeeds or fails on the first sync-time reply.
 */
package com.obvero.rpm.devices.device_api.pedometer.and987

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.devices.device_api.pedometer.IPedometer
import com.obvero.rpm.devices.device_api.pedometer.StepResponse
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.polidea.rxandroidble3.NotificationSetupMode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Every BLE call goes to the device named by the constructor hwid, including calls whose own hwid
 * parameter differs.
 */
internal class AND_987B(
        private val mContext: Context,
        private val bleAdapter: BleAdapter,
        private val hwid: String
) : IPedometer {
    /**
     * Hot subject with no replay, so a packet that arrives while nobody subscribes is lost;
     * getSteps subscribes before readSteps starts its delayed writes, so the replies can be
     * caught.
     */
    private val publishSubject = PublishSubject.create<ByteArray>()
    /**
     * Shared by every getSteps call and only fed with onNext, so it never terminates; an error
     * pushed here fails whichever step Single is subscribed at that moment.
     */
    private val stepCommandErrors = PublishSubject.create<Throwable>()
    private val TAG = "And_987B"

    /**
     * Each connection emission leads to one notification setup and one step read. doFinally
     * cancels the connection whether the stream completes, errors or is disposed.
     */
    override fun measureStepCount(sessionStartTime: Long): Observable<StepResponse> {
        return bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
                .subscribeOn(Schedulers.io())
                .doFinally {
                    bleAdapter.tryCancelDeviceConnection(hwid)
                }
                .flatMapSingle {
                    // The Single succeeds once notifications are ready, before any packet arrives,
                    // so getSteps can subscribe in time.
                    setupNotification()
                }.flatMapSingle {
                    getSteps()
                }.map {
                    Timber.tag(TAG).i("%d", it)
                    StepResponse.fromStep(it)
                }
    }

    private fun setupNotification(): Single<Boolean> {
        Timber.tag(TAG).i("Setup notification")
        // The setupNotification observable emits an inner Observable of packets, and flatMap
        // unwraps it. The inner subscription is not tied to this Single, so it keeps forwarding
        // packets into publishSubject after success.
        return Single.create { emitter ->
            bleAdapter.setupNotification(hwid, AndConstants.PP_NOTIFY, NotificationSetupMode.QUICK_SETUP).subscribeOn(
                    Schedulers.io())
                    .doOnNext {
                        Timber.tag(TAG).i("Notification to listen setup complete")
                    }
                    .doOnNext {
                        // Success is signalled when the notification observable arrives. A later
                        // error goes through tryOnError and has no effect once the Single has
                        // already succeeded.
                        emitter.onSuccess(true)
                    }
                    .flatMap { it }
                    .map {
                        Timber.tag(TAG).i("bytes %s", StringHelper.arrToHexStr(it))
                        it
                    }
                    .subscribe({
                        publishSubject.onNext(it)
                    }, {
                        emitter.tryOnError(it)
                    })
            emitter.setCancellable {
                Timber.tag(TAG).i("Cancel notification")
            }
        }
    }

    private fun readSteps(disposables: CompositeDisposable) {
        Timber.tag(TAG).i("read pedometer steps")
        // The 5-second delay counts from subscription, and readTime is written before
        // pedometerInfo. A failed write is passed to stepCommandErrors, which ends the step wait,
        // and then becomes a single zero byte that is only logged.
        disposables.add(Single.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .flatMap {
                    bleAdapter.writeCharacteristicForDevice(hwid, AndConstants.PP_COMMAND, AND987Cmd.readTime())
                }.flatMap {
                    bleAdapter.writeCharacteristicForDevice(hwid, AndConstants.PP_COMMAND, AND987Cmd.pedometerInfo())
                }
                .doOnError { stepCommandErrors.onNext(it) }
                .onErrorReturnItem(byteArrayOf(0))
                .subscribe({
                    Timber.tag(TAG).i(" %s Command successful", StringHelper.arrToHexStr(it))
                }, {
                    Timber.e(it)
                }))
    }

    /**
     * The readSteps writes are added to the same CompositeDisposable as the packet subscription,
     * so cancelling this Single also drops pending writes. Only the first parsed count or the
     * first error settles the Single, and the emitter ignores later values.
     */
    private fun getSteps(): Single<Int> {
        Timber.tag(TAG).i("receiving step values")
        val disposable = CompositeDisposable()
        return Single.create { emitter ->
            disposable.add(
                    publishSubject
                            .doOnSubscribe {
                                readSteps(disposable)
                            }
                            .filter {
                                // For example, a sync-time success packet returns false here and
                                // never reaches the parser. A failed one errors the Single and is
                                // still checked by isSteps below.
                                if (AND987Response.isSyncTimeBytes(it)) {
                                    if (AND987Response.isSyncTimeSuccess(it)) {
                                        Timber.tag(TAG).i("Time successfully sync on command level.")
                                        return@filter false
                                    } else {
                                        emitter.onError(Error("Time sync with device has failed."))
                                    }
                                }
                                when {
                                    AND987Response.isSteps(it) -> {
                                        Timber.tag(TAG).i("Steps calculated")
                                        true
                                    }
                                    else -> false
                                }
                            }
                            .map { AND987DataParser.parsePedometerInfo(it) }
                            .mergeWith(stepCommandErrors.flatMap { Observable.error<Int>(it) })
                            .subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
            )
            // Clearing rather than disposing leaves the container usable, and it removes both the
            // packet subscription and the timer chain added by readSteps.
            emitter.setCancellable { disposable.clear() }
        }
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.STEP_COUNT, DeviceMethod.MANUAL_INPUT)
    }

    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        // Uses this.hwid, not the parameter, and maps each connection emission to true. It errors
        // if the connection emits nothing for 30 seconds.
        return bleAdapter.connectToDevice(this.hwid, ConnectionOptions(false))
                .subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .map { true }
    }

    // Applied for time-syncing.
    override fun setup(): Completable {
        val disposable = CompositeDisposable()
        // Carries only a failure: a failed write terminates it with onError, and mergeWith then
        // fails the whole setup.
        val syncWriteError = PublishSubject.create<ByteArray>()
        return this.bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
                .subscribeOn(Schedulers.io())
                .flatMap {
                    bleAdapter.setupNotification(hwid, AndConstants.PP_NOTIFY, NotificationSetupMode.QUICK_SETUP)
                }
                .flatMap {
                    it
                }
                .doOnSubscribe {
                    // The 5-second delay counts from subscription to the connection stream.
                    // syncTimeCmd goes to PP_COMMAND first, and only after that write succeeds
                    // does syncTime go to PP_DATE.
                    disposable.add(
                            Single
                                    .timer(5, TimeUnit.SECONDS)
                                    .flatMap {
                                        bleAdapter.writeCharacteristicForDevice(hwid, AndConstants.PP_COMMAND, AND987Cmd.syncTimeCmd())
                                    }
                                    .flatMap {
                                        bleAdapter.writeCharacteristicForDevice(hwid, AndConstants.PP_DATE, AND987Cmd.syncTime())
                                    }
                                    .doFinally {
                                        // Clears the container that holds this same timer chain
                                        // once it terminates either way.
                                        disposable.clear()
                                    }
                                    .subscribe(
                                            {
                                                Timber.i("time sync success %s", StringHelper.arrToHexStr(it))
                                            },
                                            {
                                                Timber.e(it)
                                                syncWriteError.onError(it)
                                            }
                                    )
                    )
                }
                .mergeWith(syncWriteError)
                .filter {
                    // The first sync-time reply ends setup. firstOrError then disposes
                    // upstream, and the doFinally below releases the connection.
                    AND987Response.isSyncTimeBytes(it)
                }
                .doFinally {
                    bleAdapter.tryCancelDeviceConnection(hwid)
                }
                .firstOrError()
                .flatMapCompletable {
                    // Only the first sync-time reply decides the result. If the stream ends before
                    // such a reply, firstOrError errors instead.
                    if (AND987Response.isSyncTimeSuccess(it)) Completable.complete()
                    else Completable.error(Error("Time sync with device has failed."))
                }
    }

    /**
     * Bonds with the Bluetooth device that BleAdapter returns for hwid, passing a 10-second limit
     * to BondingHelper.
     */
    fun bond(): Completable {
        return BondingHelper.bondWithDevice(mContext, bleAdapter.getBluetoothDevice(hwid), 10, TimeUnit.SECONDS)
    }
}
