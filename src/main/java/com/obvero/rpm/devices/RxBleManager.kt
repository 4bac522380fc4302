/*
 * Wraps one BLE peripheral, identified by a MAC address, around an RxAndroidBle client and caches
 * a single RxBleConnection that every read, write, notification and indication call goes through.
 * connect() either replays the cached connection or establishes a new one. When the adapter is
 * off, it first enables it and waits for the READY state, and it retries certain failures. A
 * shared disconnect trigger and a null cache tear the session down, and both are fired from three
 * places: explicit disconnect(), device connection-state changes, and client state changes seen in
 * init. The GATT operations need connect() to have emitted first, or they fail or do nothing.
 */
package com.obvero.rpm.devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context

import com.obvero.rpm.exceptions.EmptyConnectionException
import com.obvero.rpm.exceptions.ExpiredConnectionException
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import com.polidea.rxandroidble3.internal.connection.RxBleGattCallback

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

@SuppressLint("CheckResult")
class RxBleManager(context: Context?,mac :String) {
    private val rxBleClient: RxBleClient
    var rxBleDevice: RxBleDevice
        private set
    /**
     * The cached live connection; a non-null value is what isConnected and every GATT operation
     * test for, and disconnect() resets it to null.
     */
    private var mConnection: RxBleConnection? = null
    private val mMacAddress: String
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val mBtAdapter: BluetoothAdapter
    /**
     * Emitting on this ends every stream returned by connect() through takeUntil, which
     * unsubscribes from establishConnection and so releases the link.
     */
    private val disconnectTrigger: PublishSubject<Boolean> = PublishSubject.create()
    val bluetoothDevice: BluetoothDevice
        get() = rxBleDevice.bluetoothDevice
    @SuppressLint("MissingPermission")
    fun disconnect() {
        Timber.i( "RxBleManager: disconnect connection")
        // The trigger is fired before the cache is cleared, so the streams stop first and the next
        // connect() builds a fresh connection instead of replaying the old one.
        disconnectTrigger.onNext(true)
        mConnection = null
    }
    @JvmOverloads
    fun connect(autoConnect: Boolean=false): Observable<RxBleConnection> {
        Timber.i( "RxBleManager: openConnection %s",mMacAddress)
        // The device is looked up again on each call from the stored MAC address.
        rxBleDevice = rxBleClient.getBleDevice(mMacAddress)
        val retryCount = AtomicInteger(1)
        var source: Observable<RxBleConnection>
        // A cached connection is replayed as-is, so repeated connect() calls share one link rather
        // than opening another.
        if (mConnection != null){
            source = Observable.just(mConnection!!)
        }else{
            source = rxBleDevice.establishConnection(autoConnect).doOnNext { listenConnectionState(it) }
        }
        // With the adapter off, the source is deferred until enable() has been requested and the
        // client reports READY; the original source is kept in sourceTemp because source is
        // reassigned.
        if (!mBtAdapter.isEnabled) {
            val sourceTemp = source
            source = enable().flatMap { rxBleClient.observeStateChanges() }.filter{it == RxBleClient.State.READY}
                    .flatMap{ sourceTemp }
        }
        return source.subscribeOn(Schedulers.computation())
                .retryWhen { checkConnectRetryWhen(it,retryCount)}
                .onErrorResumeNext(ch@{ e: Throwable? ->
                    if (e is BleAlreadyConnectedException) {
                        if (mConnection != null) {
                            Timber.e("reuse connection :%s", mConnection.toString())
                            return@ch Observable.just(mConnection!!)
                        }
                    }
                    Observable.error(e)
                })
                .doOnError { throwable -> Timber.e("connect to %s failed, caused by:%s", rxBleDevice.macAddress,throwable.toString()) }
                .takeUntil(disconnectTrigger)
                .doOnNext { connection: RxBleConnection -> cacheConnection(connection) }
    }

    /**
     * Each new connection gets its own watcher, which calls disconnect() on DISCONNECTED or
     * DISCONNECTING and then completes its subject so it stops watching.
     */
    private fun listenConnectionState(connection: RxBleConnection) {
        val publishSubject = PublishSubject.create<Any>()
        val disposable = rxBleDevice.observeConnectionStateChanges()
            .subscribeOn(Schedulers.io())
            .takeUntil(publishSubject)
            .subscribe{ state: RxBleConnectionState ->
                if (state === RxBleConnectionState.DISCONNECTED || state === RxBleConnectionState.DISCONNECTING) {
                    disconnect()
                    publishSubject.onComplete()
                }
            }
        compositeDisposable.add(disposable)
    }

    private fun cacheConnection(connection: RxBleConnection) {
        if (mConnection == null) {
            mConnection = connection
        }
    }

    /**
     * Each error waits 1000 ms before it is judged. Only disconnects, and already-connected errors
     * while nothing is cached, can be retried. retryCount starts at 1 and the check is
     * getAndIncrement() < 3. For example, the first error reads 1 and retries, the second reads 2
     * and retries, and the third reads 3 and is rethrown, so there are at most two retries.
     */
    private fun checkConnectRetryWhen(throwableObservable: Observable<Throwable>, retryCount: AtomicInteger): Observable<*> {
        return throwableObservable.delay(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .flatMap flatMap@{ throwable: Throwable ->
                val isDisconnected = throwable is BleDisconnectedException
                // The counter is only advanced when the error type qualifies, because &&
                // short-circuits.
                val shouldRetry = ((isDisconnected
                        || throwable is BleAlreadyConnectedException && mConnection == null)
                        && retryCount.getAndIncrement() < RETRY_TIME)
                Timber.i("RxBleManager: openConnection error %s :%s retry? %s", retryCount.get(),throwable.message,shouldRetry)
                if (shouldRetry) {
                    // GATT status 133: rescan before the next attempt
                    if (isDisconnected && (throwable as BleDisconnectedException).state == 133) {
                        return@flatMap Observable.just(true).flatMapSingle { quickReScan().toSingleDefault(true) }
                    } else {
                        return@flatMap Observable.just(true)
                    }
                } else {
                    // Returning an error here ends retryWhen and passes the throwable on to
                    // onErrorResumeNext in connect().
                    return@flatMap Observable.error(throwable)
                }
            }
    }

    private fun quickReScan(): Completable {
        return Completable.complete()
    }

    private fun enable(): Observable<Boolean> {
        return Observable.just(mBtAdapter.enable())
    }

    /**
     * Both arguments must be non-null or the !! throws; without a cached connection the Single
     * fails with EmptyConnectionException.
     */
    fun writeCharacteristic(rxCharUuid: UUID?, cmd: ByteArray?): Single<ByteArray> {
        return if (mConnection != null) {
            mConnection!!.writeCharacteristic(rxCharUuid!!, cmd!!)
        } else {
            Single.error(EmptyConnectionException())
        }
    }

    @JvmOverloads
    fun setupNotification(txCharUuid: UUID?, setupMode: NotificationSetupMode? = NotificationSetupMode.DEFAULT): Observable<Observable<ByteArray>> {
        return if (mConnection == null) {
            Observable.error(ExpiredConnectionException())
        } else mConnection!!.setupNotification(txCharUuid!!, setupMode!!).retry(3) { it: Throwable ->
            it is BleCharacteristicNotFoundException
        }
    }

    /**
     * Writes the standard enable-notification value to the given descriptor. It is
     * fire-and-forget: it does nothing when not connected, and failures are only logged.
     */
    fun enableNotification(serviceUuid: UUID?, characteristicUuid: UUID?, cccd: UUID?) {
        if (mConnection == null) return
        mConnection!!.writeDescriptor(serviceUuid!!, characteristicUuid!!, cccd!!, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it, "enable notification error") })
    }

    fun createBond() {
        val device = rxBleClient.getBleDevice(mMacAddress)
        device.bluetoothDevice.createBond()
    }

    /**
     * Calls the non-public removeBond method through reflection; any exception, including a
     * missing method, yields false.
     */
    fun removeBond(): Boolean {
        return try {
            val device = rxBleClient.getBleDevice(mMacAddress)
            val m = device.bluetoothDevice.javaClass.getMethod("removeBond")
            m.invoke(device.bluetoothDevice) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    @JvmOverloads
    fun setupIndication(txCharUuid: UUID?, mode: NotificationSetupMode? = NotificationSetupMode.DEFAULT): Observable<Observable<ByteArray>> {
        return if (mConnection == null) {
            Observable.error(ExpiredConnectionException())
        } else mConnection!!.setupIndication(txCharUuid!!, mode!!).doOnError {
            Timber.e(it, "setup indication error")
            // Clear the GATT cache through the hidden refresh() method
            mConnection!!.queue { bluetoothGatt: BluetoothGatt, rxBleGattCallback: RxBleGattCallback?, scheduler: Scheduler? ->
                return@queue  try {
                    // A missing or failing refresh method is turned into an error on the queued
                    // Observable, which the subscriber below only logs.
                    val method = bluetoothGatt.javaClass.getMethod("refresh")
                    val result = method.invoke(bluetoothGatt) as Boolean
                    Observable.just(result)
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }.subscribe({}, { Timber.e(it, "refresh gatt cache error") })
        }.retry(3) { it: Throwable ->
            it is BleCharacteristicNotFoundException
        }
    }

    fun readCharacteristic(uuid: UUID?): Single<ByteArray> {
            return if (mConnection == null) {
                Single.error(ExpiredConnectionException())
            } else mConnection!!.readCharacteristic(uuid!!)
    }

    /**
     * Reflects only whether a connection is cached, not the live link state; the state watcher
     * keeps it in step by calling disconnect().
     */
    val isConnected: Boolean
        get() = mConnection != null
    companion object {
        /**
         * Compared against a counter that starts at 1, this allows two retries, not three.
         */
        private const val RETRY_TIME: Long = 3
    }

    init {
        mMacAddress = mac
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        // The context must be non-null or construction throws.
        rxBleClient = RxBleClient.create(context!!)
        rxBleDevice = rxBleClient.getBleDevice(mac)
        // Any client state meaning Bluetooth is unavailable, not enabled or missing location
        // permission drops the current session through disconnect().
        val disposable = rxBleClient.observeStateChanges().subscribe { state: RxBleClient.State ->
            if (state == RxBleClient.State.BLUETOOTH_NOT_AVAILABLE ||
                state == RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED ||
                state == RxBleClient.State.BLUETOOTH_NOT_ENABLED) {
                Timber.i("state has changed:%s", state)
                disconnect()
            }
        }
        compositeDisposable.add(disposable)
    }
}
