/*
 * Wraps an RxAndroidBle client so that BLE scanning, connecting, GATT reads and writes,
 * notifications, MTU and priority requests, bond removal and adapter on/off control are exposed as
 * Rx streams. createClient must run first: while rxBleClient is null, most operations fail with a
 * BleError or throw through a non-null assertion, and destroyClient tears that state down again.
 * safeConnectToDevice records a connection by MAC address in connectedDevices and
 * activeConnections, and every later GATT call finds its RxBleConnection there through
 * getConnectionOrEmitError. Single-shot operations register their subscription in
 * pendingTransactions under a transaction id so cancelTransaction can reach them, and each one
 * removes its own entry when it finishes. Connection state changes go out through a relay per
 * address, which callers read with observeConnectionState.
 */
package com.obvero.rpm.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.STATE_OFF
import android.bluetooth.BluetoothAdapter.STATE_ON
import android.bluetooth.BluetoothAdapter.STATE_TURNING_OFF
import android.bluetooth.BluetoothAdapter.STATE_TURNING_ON
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import androidx.core.app.ActivityCompat
import com.annimon.stream.Stream
import com.obvero.rpm.ble.utils.DisposableMap
import com.obvero.rpm.ble.utils.IdGenerator
import com.obvero.rpm.ble.utils.RefreshGattCustomOperation
import com.obvero.rpm.ble.utils.RefreshGattMoment
import com.obvero.rpm.ble.utils.RxBleDeviceToDeviceMapper
import com.obvero.rpm.ble.utils.UUIDConverter
import com.obvero.rpm.exceptions.ble.BleError
import com.obvero.rpm.exceptions.ble.BleErrorCode
import com.obvero.rpm.exceptions.ble.BleErrorUtils
import com.obvero.rpm.exceptions.ble.ErrorConverter
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleAdapterStateObservable
import com.polidea.rxandroidble3.RxBleAdapterStateObservable.BleAdapterState
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Cancellable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Implements BleAdapter. All per-device maps are keyed by the string the library reports as
 * macAddress, so a caller's device identifier only matches an entry when it uses that same address
 * string.
 */
class BleModule(val context: Context) : BleAdapter {
    /**
     * Receives the adapter state values forwarded by monitorAdapterStateChanges. As a relay it
     * carries only values and never a terminal event.
     */
    private val adapterStatePublisher: PublishRelay<BleAdapterState> = PublishRelay.create()

    /**
     * Null until createClient runs and again after destroyClient. Methods that report
     * BluetoothManagerDestroyed check this field.
     */
    private var rxBleClient: RxBleClient? = null
    /**
     * Subscription to adapter state changes, disposed in destroyClient.
     */
    private var rxBleAdapterStateDisposable: Disposable? = null
    /**
     * The one scan started by safeStartDeviceScan. A new scan disposes the previous one first, so
     * at most one such scan runs at a time.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Filled by safeStartDeviceScan with the first Device mapped for each address, built without a
     * connection. Later results for the same address do not replace it. getKnownDevices reads it.
     */
    private val discoveredDevices: HashMap<String, Device> = HashMap()
    /**
     * Set when a connection chain emits and removed on disconnect or cancel. getDeviceById reads
     * it, and readRSSIForDevice and requestMTUForDevice change the stored Device in place.
     */
    private val connectedDevices: HashMap<String, Device> = HashMap()
    /**
     * Holds the live RxBleConnection for each address. getConnectionOrEmitError fails with
     * deviceNotConnected when an address has no entry here.
     */
    private val activeConnections: HashMap<String, RxBleConnection> = HashMap()
    /**
     * Holds one relay per address, created on the first connect attempt and not removed anywhere
     * in this class. Observers therefore keep the same relay across reconnects.
     */
    private val connectionStatePublishers: HashMap<String, PublishRelay<ConnectionState>> =
        HashMap()
    /**
     * Holds one subscription per transaction, so cancelTransaction(id) reaches an operation
     * started with the same id. Reusing an id replaces the earlier entry.
     */
    private val pendingTransactions: DisposableMap = DisposableMap()
    /**
     * Holds the connection subscription for each address. Removing it is what ends a connection in
     * cancelDeviceConnection and onDeviceDisconnected.
     */
    private val connectingDevices: DisposableMap = DisposableMap()

    //utils
    private val rxBleDeviceToDeviceMapper = RxBleDeviceToDeviceMapper()
    /**
     * Turns library throwables into BleError before they reach emitters.
     */
    private val errorConverter = ErrorConverter()

    //connect services map
    private val connectingServices = HashMap<String, Observable<Device>>()

    /**
     * Fetched eagerly from the system service when the module is constructed.
     */
    private val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Lazy, so the adapter is only fetched when adapter state is first read or changed.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy { bluetoothManager.adapter }

    /**
     * Precondition: the relay exists only after connectToDevice has gone through
     * safeConnectToDevice for this address. Calling this earlier throws NullPointerException from
     * the non-null assertion.
     */
    override fun observeConnectionState(deviceId: String): Observable<ConnectionState> =
        this.connectionStatePublishers[deviceId]!!

    /**
     * Returns UNSUPPORTED when the device lacks the BLE system feature. Otherwise it maps the
     * adapter's current state, so STATE_TURNING_ON, for example, gives RESETTING.
     */
    override fun getCurrentState(): BluetoothState {
        if (!supportsBluetoothLowEnergy()) return BluetoothState.UNSUPPORTED
        val currentAdapterState: BluetoothState = if (bluetoothManager == null) {
            BluetoothState.POWERED_OFF
        } else {
            mapNativeAdapterStateToLocalBluetoothState(bluetoothAdapter!!.state)
        }
        return currentAdapterState
    }

    /**
     * Both transitional states collapse into RESETTING. Any value other than the four known
     * constants yields UNKNOWN.
     */
    private fun mapNativeAdapterStateToLocalBluetoothState(adapterState: Int): BluetoothState {
        when (adapterState) {
            STATE_OFF -> return BluetoothState.POWERED_OFF
            STATE_ON -> return BluetoothState.POWERED_ON
            STATE_TURNING_OFF, STATE_TURNING_ON -> return BluetoothState.RESETTING
            else -> return BluetoothState.UNKNOWN
        }
    }


    /**
     * Creating a new client also starts a new adapter state subscription that feeds
     * adapterStatePublisher.
     */
    override fun createClient(restoreStateIdentifier: String?) {
        this.rxBleClient = RxBleClient.create(context)
        monitorAdapterStateChanges(context)
    }

    /**
     * Does nothing on hardware without BLE, which leaves rxBleAdapterStateDisposable null. Each
     * state is logged and passed through unchanged, with the relay used as the consumer of values.
     */
    private fun monitorAdapterStateChanges(context: Context) {
        if (!supportsBluetoothLowEnergy()) return
        rxBleAdapterStateDisposable = RxBleAdapterStateObservable(context)
            .subscribeOn(Schedulers.io())
            .map { state: BleAdapterState ->
                Timber.i("state = %s", state)
                state
            }
            .subscribe(adapterStatePublisher)
    }

    private fun supportsBluetoothLowEnergy(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * Disposes the adapter monitor, any running scan and every pending transaction and connection
     * subscription. It then empties the device and connection maps, drops the client and clears
     * IdGenerator, so createClient is needed before further use.
     */
    override fun destroyClient() {
        rxBleAdapterStateDisposable?.dispose()
        rxBleAdapterStateDisposable = null

        // The scan is disposed and its field cleared only while it is still live.
        scanDisposable?.apply {
            if (isDisposed.not()) {
                dispose()
                scanDisposable = null
            }
        }

        pendingTransactions.removeAllSubscriptions()
        connectingDevices.removeAllSubscriptions()
        connectedDevices.clear()
        activeConnections.clear()
        discoveredDevices.clear()

        rxBleClient = null
        IdGenerator.clear()
    }

    /**
     * Completes once the adapter reports STATE_ON; see changeAdapterState.
     */
    override fun enable(transactionId: String): Completable {
        return changeAdapterState(BleAdapterState.STATE_ON, transactionId)
    }

    /**
     * Precondition: createClient has run, otherwise the non-null assertion throws.
     */
    override fun getBluetoothDevice(deviceIdentifier: String): RxBleDevice {
        return rxBleClient!!.getBleDevice(deviceIdentifier)
    }

    /**
     * Throws BleError deviceNotConnected when no active connection is stored for this identifier.
     */
    override fun getBleConnection(deviceIdentifier: String): RxBleConnection {
        return getConnectionOrEmitError(deviceIdentifier)
    }

    /**
     * Completes when the adapter state observable reports desiredAdapterState. takeUntil stops on
     * the matching state and ignoreElements reduces the stream to completion only. The watcher is
     * subscribed before enable or disable is called, so a state change caused by that request
     * cannot be missed.
     */
    private fun changeAdapterState(
        desiredAdapterState: BleAdapterState, transactionId: String
    ): Completable {
        if (null === bluetoothManager) {
            return Completable.error(
                BleError(
                    BleErrorCode.BluetoothStateChangeFailed,
                    "BluetoothManager is null", null
                )
            )
        }
        // Each subscription runs this block once. It starts the watcher, checks permission,
        // requests the change and ties the watcher's lifetime to the emitter.
        return Completable.create { emitter: CompletableEmitter ->
            val disposable: Disposable = RxBleAdapterStateObservable(context)
                .takeUntil { actualAdapterState: BleAdapterState ->
                    desiredAdapterState === actualAdapterState
                }
                .ignoreElements()
                .doOnComplete { pendingTransactions.removeSubscription(transactionId) }
                .subscribe({
                    // Clears the transaction entry once the desired state has been reached.
                    emitter.onComplete()
                    pendingTransactions.removeSubscription(transactionId)
                }) { x: Throwable ->
                    emitter.tryOnError(x)
                    pendingTransactions.removeSubscription(transactionId)
                }

            // From Android 12 (API S), enable and disable need BLUETOOTH_CONNECT at runtime.
            // Without it the Completable fails and the watcher is dropped before any request is
            // made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //check permission
                emitter.tryOnError(
                    BleError(
                        BleErrorCode.BluetoothStateChangeFailed,
                        String.format("Couldn't set bluetooth adapter state to %s", desiredAdapterState.toString()),
                        null
                    )
                )
                // Disposes the watcher, since no state change will be requested.
                disposable.dispose()
                return@create
            }


            // enable and disable only start the change asynchronously. Their boolean says whether
            // the request was accepted, not that the new state was reached.
            val changeRequested: Boolean =
                if (desiredAdapterState === BleAdapterState.STATE_ON) bluetoothAdapter.enable() else bluetoothAdapter.disable()
            // A refused request fails the Completable. An accepted one registers the watcher under
            // transactionId, so cancelTransaction can stop the wait.
            if (!changeRequested) {
                emitter.tryOnError(
                    BleError(
                        BleErrorCode.BluetoothStateChangeFailed,
                        java.lang.String.format(
                            "Couldn't set bluetooth adapter state to %s",
                            desiredAdapterState.toString()
                        ),
                        null
                    )
                )
            } else {
                pendingTransactions.replaceSubscription(transactionId, disposable)
            }
            // Disposing the returned Completable also disposes the watcher.
            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * Completes once the adapter reports STATE_OFF.
     */
    override fun disable(transactionId: String): Completable {
        return changeAdapterState(BleAdapterState.STATE_OFF, transactionId)
    }


    /**
     * Fails at once with BluetoothManagerDestroyed before createClient. When connectedDevices
     * already holds this identifier, the stored Device is emitted without a new connection
     * attempt. Otherwise the options are unpacked for safeConnectToDevice.
     */
    override fun connectToDevice(
        deviceIdentifier: String,
        connectionOptions: ConnectionOptions,
    ): Observable<Device> {
        val bleClient = this.rxBleClient
            ?: return Observable.error(
                BleError(
                    BleErrorCode.BluetoothManagerDestroyed,
                    "BleManager not created when tried to connect to device",
                    null
                )
            )

        val rxDevice: RxBleDevice = bleClient.getBleDevice(deviceIdentifier)
            ?: return Observable.error(
                BleErrorUtils.deviceNotFound(deviceIdentifier)
            )

        //already connected?
        val observable = if (connectedDevices.containsKey(deviceIdentifier)) {
            // This observable emits the cached Device and completes, unlike the connection
            // observable, which stays open while the link is up.
            Observable.just(connectedDevices[deviceIdentifier]!!)
        } else {
            safeConnectToDevice(
                rxDevice,
                connectionOptions.autoConnect,
                connectionOptions.requestMTU,
                connectionOptions.refreshGattMoment,
                connectionOptions.timeoutInMillis,
                connectionOptions.connectionPriority
            )
        }
        return observable
    }

    /**
     * Builds a connection chain for the address and registers its subscription in
     * connectingDevices. The observable is cached in connectingServices until the first connection
     * or an error, so a second call for an address that is still connecting returns the same
     * observable object.
     */
    private fun safeConnectToDevice(
        device: RxBleDevice,
        autoConnect: Boolean,
        requestMtu: Int,
        refreshGattMoment: RefreshGattMoment,
        timeout: Long?,
        connectionPriority: Int,
    ): Observable<Device> {
        // Created once per address and reused on later attempts, so relay subscribers see every
        // attempt.
        if (!connectionStatePublishers.containsKey(device.macAddress)) {
            connectionStatePublishers[device.macAddress] = PublishRelay.create()
        }

        if (connectingServices.containsKey(device.macAddress)) {
            return connectingServices[device.macAddress]!!
        }

        // The chain is assembled inside create, so nothing connects until the returned observable
        // is subscribed. Steps are added in this order: refresh, priority, MTU, then timeout.
        val observable = Observable.create<Device> { emitter ->
            var connectionObs: Observable<RxBleConnection>

            //initiate connection
            connectionObs = device.establishConnection(autoConnect)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // CONNECTING is published when the connection chain is subscribed, before the
                    // link exists.
                    connectionStatePublishers[device.macAddress]!!.accept(ConnectionState.CONNECTING)
                }

            //refresh atts
            if (refreshGattMoment == RefreshGattMoment.ON_CONNECTED) {
                // Queues the GATT refresh operation and passes the same connection on once it
                // completes.
                connectionObs = connectionObs.flatMap { rxBleConnection ->
                    rxBleConnection.queue(RefreshGattCustomOperation())
                        .map { rxBleConnection }
                }
            }

            //requestConnectionPriority
            if (connectionPriority > 0) {
                // A priority of zero or below skips this step. Otherwise the request is treated as
                // done after a 1 ms delay, and then the connection is passed on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    connectionObs = connectionObs.flatMap { rxBleConnection ->
                        rxBleConnection.requestConnectionPriority(
                            connectionPriority,
                            1L,
                            TimeUnit.MILLISECONDS
                        )
                            .andThen(Observable.just(rxBleConnection))
                    }
                }
            }

            //request mtu
            if (requestMtu > 0) {
                // An MTU of zero or below skips negotiation. Otherwise the connection is emitted
                // only after the MTU request succeeds, and a failure fails the whole connect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    connectionObs = connectionObs.flatMap { rxBleConnection ->
                        rxBleConnection.requestMtu(requestMtu)
                            .map { rxBleConnection }
                            .toObservable()
                    }
                }
            }

            //set timeout?
            if (timeout != null) {
                // Added last, so the refresh, priority and MTU steps count toward the window along
                // with the link itself. A TimeoutException reaches the error handler below.
                connectionObs = connectionObs.timeout(timeout, TimeUnit.MILLISECONDS)
            }

            //subscription
            val subscription: Disposable = connectionObs.subscribe(
                { connection ->
                    val connectedDevice: Device = rxBleDeviceToDeviceMapper.map(device, connection)
                    // The connection is recorded in both maps before the Device is emitted, so a
                    // subscriber reacting to the Device can already run GATT operations on it.
                    connectionStatePublishers.get(device.macAddress)!!.accept(ConnectionState.CONNECTED)
                    connectedDevices[device.macAddress] = connectedDevice
                    activeConnections[device.macAddress] = connection
                    // Dropping the cached observable lets a later connect, after a disconnection,
                    // build a fresh chain.
                    connectingServices.remove(device.macAddress)
                    emitter.onNext(connectedDevice)
                })
            { throwable ->
                Timber.w("safeConnectToDevice: got error: %s, trying to emit...", throwable.message)
                // The error is only forwarded while the emitter is still subscribed; the cleanup
                // below runs either way.
                if (!emitter.isDisposed) {
                    val error: BleError = errorConverter.toError(throwable)
                    emitter.tryOnError(error)
                }
                // Clears stored state and publishes DISCONNECTED, so a failed attempt and a
                // dropped link look the same to relay observers.
                onDeviceDisconnected(device)
                connectingServices.remove(device.macAddress)
            }

            // Keyed by address so cancelDeviceConnection can end this connection. Replacing drops
            // any older subscription for the same address.
            this.connectingDevices.replaceSubscription(device.macAddress, subscription)
        }

        connectingServices[device.macAddress] = observable
        return observable
    }

    /**
     * Clears both connection maps and the connection subscription for this MAC address, and
     * publishes DISCONNECTED.
     */
    private fun onDeviceDisconnected(rxDevice: RxBleDevice) {
        activeConnections.remove(rxDevice.macAddress)
        connectedDevices.remove(rxDevice.macAddress)
        connectingDevices.removeSubscription(rxDevice.macAddress)
        connectionStatePublishers[rxDevice.macAddress]?.accept(ConnectionState.DISCONNECTED)
    }


    /**
     * Generates a transaction id with TransactionGen, so the read is still registered in
     * pendingTransactions.
     */
    override fun readCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Single<ByteArray> {
        return readCharacteristicForDevice(
            deviceIdentifier, characteristicUUID,
            TransactionGen.generate(deviceIdentifier)
        )
    }

    override fun readCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Single<ByteArray> {
        // A missing connection is detected here, synchronously, and returned as a failed Single
        // instead of being thrown.
        return try {
            val connection: RxBleConnection = getConnectionOrEmitError(deviceIdentifier)
            // The read's subscription is registered under transactionId, and disposing the Single
            // removes that entry again.
            Single.create { emitter ->
                val subscription: Disposable = connection.readCharacteristic(characteristicUUID)
                    .subscribe({ characteristicValue ->
                        emitter.onSuccess(characteristicValue)
                        pendingTransactions.removeSubscription(transactionId)
                    }, { throwable ->
                        emitter.tryOnError(errorConverter.toError(throwable))
                        pendingTransactions.removeSubscription(transactionId)
                    })
                // This registration lets cancelTransaction with the same id reach the read.
                pendingTransactions.replaceSubscription(transactionId, subscription)
                emitter.setCancellable { pendingTransactions.removeSubscription(transactionId) }
            }
        } catch (e: BleError) {
            return Single.error(e)
        }
    }

    /**
     * Delegates with a transaction id generated from the device identifier.
     */
    override fun writeCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray
    ): Single<ByteArray> {
        return writeCharacteristicForDevice(
            deviceIdentifier,
            characteristicUUID,
            value,
            TransactionGen.generate(deviceIdentifier)
        )
    }

    override fun writeCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Single<ByteArray> {
        return safeWriteCharacteristicForDevice(
            deviceIdentifier,
            characteristicUUID,
            value,
            transactionId
        )
    }

    /**
     * Resolves to the bytes the library reports as written. A failed connection lookup becomes a
     * failed Single before any write is queued.
     */
    private fun safeWriteCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Single<ByteArray> {
        val connection: RxBleConnection = try {
            getConnectionOrEmitError(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }

        // The transaction entry is removed on success by doOnSuccess and on failure in the error
        // handler.
        return Single.create { emitter: SingleEmitter<ByteArray> ->
            val disposable = connection.writeCharacteristic(characteristicUUID, value)
                .doOnSuccess { pendingTransactions.removeSubscription(transactionId) }
                .subscribe({ t: ByteArray ->
                    emitter.onSuccess(
                        t
                    )
                }) { throwable: Throwable ->
                    emitter.tryOnError(errorConverter.toError(throwable))
                    pendingTransactions.removeSubscription(transactionId)
                }
            pendingTransactions.replaceSubscription(transactionId, disposable);
        }
    }

    /**
     * Removing the entry is the cancellation path shared by every operation here that registers in
     * pendingTransactions.
     */
    override fun cancelTransaction(transactionId: String) {
        pendingTransactions.removeSubscription(transactionId)
    }

    /**
     * The device must be in both connectedDevices and activeConnections. The result is the stored
     * Device, whose fields the priority request does not change.
     */
    override fun requestConnectionPriorityForDevice(
        deviceIdentifier: String,
        connectionPriority: Int,
        transactionId: String
    ): Single<Device> {
        val rxDevice: Device = try {
            getDeviceById(deviceIdentifier)
        } catch (error: BleError) {
            return Single.error(error)
        }
        return try {
            val connection: RxBleConnection = getConnectionOrEmitError(rxDevice.id)
            Single.create { emitter: SingleEmitter<Device> ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The request is treated as complete 1 ms after it is issued.
                    val disposableAndroidL: Disposable = connection
                        .requestConnectionPriority(
                            connectionPriority,
                            1L,
                            TimeUnit.MILLISECONDS
                        )
                        .doOnDispose {
                            // When the subscription is disposed, for example through
                            // cancelTransaction, the caller gets a cancelled error. tryOnError has
                            // no effect if the Single has already finished.
                            emitter.tryOnError(BleErrorUtils.cancelled())
                            pendingTransactions.removeSubscription(transactionId)
                        }
                        .subscribe({
                            emitter.onSuccess(rxDevice)
                            pendingTransactions.removeSubscription(transactionId)
                        }) { throwable ->
                            emitter.tryOnError(errorConverter.toError(throwable))
                            pendingTransactions.removeSubscription(transactionId)
                        }
                    pendingTransactions.replaceSubscription(transactionId, disposableAndroidL)
                } else {
                    // Below API 21 no request is made and the Device is returned as it is.
                    emitter.onSuccess(rxDevice)
                }
            }
        } catch (error: BleError) {
            return Single.error(error)
        }
    }

    /* Private Functions */
    @Throws(BleError::class)
    private fun getDeviceById(deviceId: String): Device {
        // Only devices connected through connectToDevice are found. An address that was scanned
        // but never connected fails with deviceNotConnected.
        val device = connectedDevices[deviceId]
        if (device == null) {
            throw BleErrorUtils.deviceNotConnected(deviceId)
        }
        return device
    }

    @Throws(BleError::class)
    private fun getConnectionOrEmitError(deviceId: String): RxBleConnection {
        // Reads activeConnections; the connect, disconnect and cancel paths set and clear it
        // together with connectedDevices.
        val connection = activeConnections[deviceId]
        if (connection == null) {
            throw BleErrorUtils.deviceNotConnected(deviceId)
        }
        return connection
    }

    /**
     * Turns any BleError from cancelDeviceConnection into a logged warning and a null result.
     */
    override fun tryCancelDeviceConnection(deviceIdentifier: String): Device? {
        return try {
            cancelDeviceConnection(deviceIdentifier)
        } catch (e: BleError) {
            Timber.w("BleModule: can not disconnect connection ot $deviceIdentifier")
            null
        }
    }

    @Throws(BleError::class)
    override fun cancelDeviceConnection(deviceIdentifier: String): Device {
        /*
         * When device was disconnected, this subscription gets removed there.
         * If there was no error when connecting to device, inside 'connectingDevices' object we will
         * have only one disposable (which wraps connection subscription) So by removing this one we
         * will disconnect from the device.
         *
         * In here we can receive:
         * - false, when device was already disconnected
         * - true, when we successfully canceled conn
         */
        val bleClient = this.rxBleClient
            ?: throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to cancel device connection",
                null
            )

        val rxDevice: RxBleDevice? = bleClient.getBleDevice(deviceIdentifier)
        // removeSubscription runs first, so the connection subscription is removed even when the
        // device then turns out to be null. A false result, meaning nothing was registered, ends
        // in deviceNotConnected.
        return if (connectingDevices.removeSubscription(deviceIdentifier) && rxDevice != null) {
            connectedDevices.remove(deviceIdentifier)
            activeConnections.remove(deviceIdentifier)
            connectionStatePublishers[deviceIdentifier]?.accept(ConnectionState.DISCONNECTED)
            // Returns a Device built without a connection.
            rxBleDeviceToDeviceMapper.map(rxDevice, null)
        } else if (rxDevice == null) {
            throw BleErrorUtils.deviceNotFound(
                deviceIdentifier
            )
        } else {
            throw BleErrorUtils.deviceNotConnected(
                deviceIdentifier
            )
        }

    }

    /**
     * Answers from the library's connection state for the device, not from connectedDevices.
     * Throws before createClient.
     */
    @Throws(BleError::class)
    override fun isDeviceConnected(deviceIdentifier: String): Boolean {
        val client = this.rxBleClient
            ?: throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to check if device is connected",
                null
            )

        val rxDevice: RxBleDevice? = client.getBleDevice(deviceIdentifier)
        if (rxDevice == null) {
            throw BleErrorUtils.deviceNotFound(
                deviceIdentifier
            )
        } else {
            return rxDevice.connectionState === RxBleConnectionState.CONNECTED
        }
    }

    /**
     * Passes deviceIdentifier in the transaction id position and keeps the default setup mode of
     * the next overload.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Observable<Observable<ByteArray>> {
        return setupNotification(
            deviceIdentifier, characteristicUUID,
            deviceIdentifier
        )
    }

    /**
     * Uses the caller's setup mode, with deviceIdentifier in the transaction id position.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        return setupNotification(
            deviceIdentifier,
            characteristicUUID,
            deviceIdentifier,
            setupMode
        )
    }

    /**
     * Defaults to QUICK_SETUP.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Observable<Observable<ByteArray>> {
        return setupNotification(
            deviceIdentifier,
            characteristicUUID,
            transactionId,
            NotificationSetupMode.QUICK_SETUP
        )
    }

    /**
     * Returns the library's setup observable directly. Its outer observable emits the notification
     * stream once setup has finished, and the notification stays enabled for as long as the caller
     * stays subscribed rather than being tracked in pendingTransactions.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        val connection: RxBleConnection = try {
            getConnectionOrEmitError(
                deviceIdentifier
            )
        } catch (e: BleError) {
            return Observable.error(e)
        }
        return connection.setupNotification(characteristicUUID, setupMode)
    }

    /**
     * Defaults to a generated transaction id and DEFAULT setup mode.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            TransactionGen.generate(deviceIdentifier),
            NotificationSetupMode.DEFAULT
        )
    }

    /**
     * Uses a generated transaction id with the caller's setup mode.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            TransactionGen.generate(deviceIdentifier),
            setupMode
        )
    }

    /**
     * Defaults to DEFAULT setup mode.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            transactionId,
            NotificationSetupMode.DEFAULT
        )
    }

    /**
     * Same as setupNotification, but enables indications; their lifetime follows the subscriber.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        val connection: RxBleConnection = try {
            getConnectionOrEmitError(
                deviceIdentifier
            )
        } catch (e: BleError) {
            return Observable.error(e)
        }
        return connection.setupIndication(characteristicUUID, setupMode)
    }


    /**
     * Completes at once when the library returns no device. Otherwise it completes when the system
     * reports BOND_NONE for this address, or straight away when the device was not bonded.
     * Requires createClient.
     */
    override fun removeBondSync(deviceIdentifier: String): Completable {
        val bluetoothDevice = rxBleClient!!.getBleDevice(deviceIdentifier)
            ?: return Completable.complete()

        return Completable.create { emitter ->
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Fails before any receiver is registered, so there is nothing to unregister.
                emitter.tryOnError(BondingHelper.BondingFailedException("Do not have permission to remove bond device"))
                return@create
            }

            /*
             * This Broadcast receiver gets notified when the state of the device changes
             * state.
             * If the state received is BOND_NONE, the unbonding was successful
             * If the state received is BOND_BONDED, the removal of the bond failed.
             * If it is another different state, it just disregard it.
             */
            val bluetoothDeviceBroadcastReceiver: BroadcastReceiver =
                object : BroadcastReceiver() {
                    // Broadcasts for other devices are logged and ignored. For this device,
                    // BOND_BONDED fails, BOND_NONE completes, and other states such as
                    // BOND_BONDING keep waiting.
                    override fun onReceive(context: Context, intent: Intent) {
                        val device = intent.getParcelableExtra<BluetoothDevice>(
                            BluetoothDevice.EXTRA_DEVICE
                        )
                        // A missing bond state extra defaults to BOND_NONE, which counts as
                        // success.
                        val bondState = intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE,
                            BluetoothDevice.BOND_NONE
                        )
                        Timber.d(
                            "Intent received in Unbonding Broadcast Receiver. State %1\$s - Device %2\$s",
                            bondState,
                            device!!.address
                        )
                        // The address is compared with deviceIdentifier by exact string equality.
                        if (device.address != deviceIdentifier) {
                            return
                        }
                        when (bondState) {
                            BluetoothDevice.BOND_BONDED -> {
                                Timber.d("State received is BOND_BONDED. Unbonding failed.")
                                emitter.tryOnError(BondingHelper.BondingFailedException("Unbonding failed."))
                            }

                            BluetoothDevice.BOND_NONE -> {
                                Timber.d("State received is BOND_NONE. Unbonding succeded.")
                                emitter.onComplete()
                            }

                            else -> Timber.d("State is something else.")
                        }
                    }
                }
            // Set before the receiver is registered. The emitter runs it on completion, error or
            // disposal, so the receiver is unregistered however the Completable ends.
            emitter.setCancellable(Cancellable {
                Timber.d("Disposing Unbonding completable and unregistering Broadcast Receiver")
                context.unregisterReceiver(bluetoothDeviceBroadcastReceiver)
            })

            // Register a broadcast receiver to listen for event of bonding/unbonding
            context.registerReceiver(
                bluetoothDeviceBroadcastReceiver,
                IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            )

            // Ensure the device was previously bonded
            Timber.d("Checking bond status.")
            // The bond state is checked after the receiver is registered, so the broadcast that
            // follows removeBond is caught.
            if (bluetoothDevice.bluetoothDevice.bondState
                == BluetoothDevice.BOND_BONDED
            ) {
                Timber.d("The device was already bonded. Removing bond.")
                // If the reflective lookup or the invocation throws, the Completable fails and the
                // cancellable unregisters the receiver.
                try {
                    // removeBond is a hidden method of the platform BluetoothDevice
                    val removeBond = bluetoothDevice.bluetoothDevice.javaClass.getMethod("removeBond")
                    removeBond.invoke(bluetoothDevice.bluetoothDevice)
                } catch (e: Exception) {
                    emitter.tryOnError(BondingHelper.BondingFailedException("The method removeBond is not found"));
                }
            } else {
                Timber.d("The device was not bond.")
                // Completing here also unregisters the receiver through the cancellable.
                emitter.onComplete()
            }
        }
    }

    /**
     * String UUIDs are converted before scanning, and a null array means no service filter.
     */
    override fun startDeviceScan(
        filteredUUIDs: Array<String>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        return safeStartDeviceScan(
            filteredUUIDs?.let { UUIDConverter.convert(*filteredUUIDs) },
            scanMode,
            callbackType
        )
    }

    /**
     * Builds one service UUID ScanFilter per entry. A null or empty list gives no filters, so
     * every advertising device is reported. Fails before createClient.
     */
    private fun safeStartDeviceScan(
        uuids: Array<UUID>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        if (rxBleClient == null) {
            return Observable.error(
                BleError(
                    BleErrorCode.BluetoothManagerDestroyed,
                    "BleManager not created when tried to start device scan",
                    null
                )
            )
        }
        val scanSettings = ScanSettings.Builder().setScanMode(scanMode).setCallbackType(callbackType).build()
        val scanFilters = Array(uuids?.size ?: 0) {
            // Each UUID goes through its string form to build the ParcelUuid.
            ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuids?.get(it).toString())).build()
        }
        // Each subscription disposes whatever scan is stored in scanDisposable and replaces it, so
        // two scan subscribers never run side by side.
        return Observable.create { emitter: ObservableEmitter<ScanResult> ->
            scanDisposable?.dispose()
            scanDisposable = rxBleClient!!
                .scanBleDevices(scanSettings, *scanFilters)
                .subscribe({ scanResult ->
                    val deviceRaw = scanResult.bleDevice
                    val macAddress = deviceRaw.macAddress
                    // Only the first sighting of an address creates a Device, but every result
                    // still goes downstream.
                    if (!discoveredDevices.containsKey(macAddress)) {
                        val device = rxBleDeviceToDeviceMapper.map(deviceRaw, null)
                        discoveredDevices[macAddress] = device
                    }
                    emitter.onNext(scanResult)
                })
                { t ->
                    emitter.tryOnError(
                        errorConverter.toError(t)
                    )
                }
            // Ties the scan to the emitter, so disposing the returned observable stops the scan.
            emitter.setDisposable(scanDisposable)
        }
    }

    /**
     * Filters on a single address, passing 1 for both scan mode and callback type.
     */
    override fun scanDeviceSync(macAddress: String): Observable<ScanResult> {
        return scanDeviceSync(arrayOf(macAddress), 1, 1)
    }

    /**
     * Builds one address filter per MAC. The scan is not stored in scanDisposable or recorded in
     * discoveredDevices, so only the caller's disposal stops it and stopDeviceScan does not.
     * Requires createClient.
     */
    override fun scanDeviceSync(
        filteredMacs: Array<String>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        val settings =
            ScanSettings.Builder()
                .setScanMode(scanMode)
                .setCallbackType(callbackType)
                .build()

        val scanFilters = Array(filteredMacs?.size ?: 0) {
            ScanFilter.Builder()
                .setDeviceAddress(filteredMacs?.get(it))
                .build()
        }

        return rxBleClient!!.scanBleDevices(settings, *scanFilters)
    }

    /**
     * Stops only the scan stored by safeStartDeviceScan.
     */
    override fun stopDeviceScan() {
        scanDisposable?.let {
            it.dispose()
            scanDisposable = null
        }
    }

    /**
     * The stored Device object receives the RSSI, so getConnectedDevices and later calls see the
     * new value.
     */
    override fun readRSSIForDevice(deviceIdentifier: String, transactionId: String): Single<Device> {
        val device: Device = try {
            getDeviceById(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }
        return try {
            val connection: RxBleConnection = getConnectionOrEmitError(deviceIdentifier)
            Single.create { emitter: SingleEmitter<Device> ->
                val subscription: Disposable = connection.readRssi()
                    .subscribe({ rssi: Int ->
                        device.rssi = rssi
                        emitter.onSuccess(device)
                        pendingTransactions.removeSubscription(transactionId)
                    }, { t ->
                        emitter.tryOnError(errorConverter.toError(t))
                        pendingTransactions.removeSubscription(transactionId)
                    })
                // Registration under transactionId lets cancelTransaction reach this RSSI read.
                pendingTransactions.replaceSubscription(transactionId, subscription)
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    /**
     * Delegates with a transaction id generated from the device identifier.
     */
    override fun requestMTUForDevice(deviceIdentifier: String, mtu: Int): Single<Device> {
        return requestMTUForDevice(deviceIdentifier, mtu, TransactionGen.generate(deviceIdentifier))
    }

    /**
     * On success, writes the negotiated MTU into the stored Device. Below API 21 the Device is
     * returned unchanged.
     */
    override fun requestMTUForDevice(
        deviceIdentifier: String,
        mtu: Int,
        transactionId: String
    ): Single<Device> {
        val device: Device = try {
            getDeviceById(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }
        return try {
            val connection: RxBleConnection = getConnectionOrEmitError(deviceIdentifier)
            Single.create { emitter ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val subscription: Disposable = connection.requestMtu(mtu)
                        .doOnDispose {
                            // Disposal, for example through cancelTransaction, surfaces to the
                            // caller as a cancelled error.
                            emitter.tryOnError(BleErrorUtils.cancelled())
                            pendingTransactions.removeSubscription (transactionId)
                        }
                        .subscribe({
                            // Stores the MTU value the peripheral negotiated.
                            device.mtu = it
                            emitter.onSuccess(device)
                            pendingTransactions.removeSubscription(transactionId)
                        }) { throwable ->
                            emitter.tryOnError(errorConverter.toError(throwable))
                            pendingTransactions.removeSubscription (transactionId)
                        }


                    pendingTransactions.replaceSubscription(transactionId, subscription)
                } else {
                    emitter.onSuccess(device)
                }
            }
        } catch (e: BleError) {
            Single.error<Device>(e)
        }
    }

    /**
     * Returns only devices seen by startDeviceScan since the last destroyClient. Unknown
     * identifiers are skipped and the result keeps the input order. A null entry, which Java
     * callers can pass, throws invalidIdentifiers listing the whole array.
     */
    @Throws(BleError::class)
    override fun getKnownDevices(deviceIdentifiers: Array<String>): List<Device> {

        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to get known devices",
                null
            )
        }
        val devices = arrayListOf<Device>()
        deviceIdentifiers.forEach { deviceIdentifier: String? ->
            if (deviceIdentifier == null) throw BleErrorUtils.invalidIdentifiers(
                *deviceIdentifiers
            )
            discoveredDevices[deviceIdentifier]?.apply {
                devices.add(this)
            }
        }
        return devices
    }

    /**
     * Throws BluetoothManagerDestroyed before createClient. Otherwise it returns the currently
     * connected Device objects in a new list.
     */
    override fun getConnectedDevices(): List<Device> {
        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to get connected devices",
                null
            )
        }
        return Stream.of(connectedDevices.values).toList()
    }

    /**
     * Follows the characteristic read pattern, addressed by service, characteristic and descriptor
     * UUIDs. A missing connection becomes a failed Single.
     */
    override fun readDescriptorForDevice(
        deviceId: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        transactionId: String
    ): Single<ByteArray> {
        return try {
            val connection: RxBleConnection = getConnectionOrEmitError(deviceId)

            Single.create { emitter ->
                val subscription: Disposable =
                    connection.readDescriptor(serviceUUID, characteristicUUID, descriptorUUID)
                        .subscribe({ descriptorValue ->
                            emitter.onSuccess (descriptorValue)

                            pendingTransactions.removeSubscription(transactionId)
                        }, { throwable ->
                            emitter.tryOnError(errorConverter.toError(throwable))

                            pendingTransactions.removeSubscription(transactionId)
                        })

                pendingTransactions.replaceSubscription(transactionId, subscription)

                emitter.setCancellable { pendingTransactions.removeSubscription(transactionId) }
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    /**
     * Completes when the descriptor write succeeds. The subscription is registered under
     * transactionId, and disposing the Completable removes that entry.
     */
    override fun writeDescriptorForDevice(
        deviceIdentifier: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Completable {
        return (try {
            val connection: RxBleConnection =
                getConnectionOrEmitError(deviceIdentifier)

            Completable.create { emitter ->
                val subscription = connection.writeDescriptor(serviceUUID, characteristicUUID, descriptorUUID, value)
                        .subscribe({
                            emitter.onComplete()
                            pendingTransactions.removeSubscription (transactionId)

                        }, { error ->
                            emitter.tryOnError(errorConverter.toError(error))
                            pendingTransactions.removeSubscription (transactionId)
                        })

                pendingTransactions.replaceSubscription (transactionId, subscription)
                // Disposing the returned Completable removes the transaction entry, the same path
                // cancelTransaction uses.
                emitter.setCancellable { pendingTransactions.removeSubscription (transactionId) }
            }
        } catch (error: BleError) {
            Completable.error(error)
        })
    }

}
