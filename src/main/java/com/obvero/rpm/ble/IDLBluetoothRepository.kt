/*
 * Wraps RxAndroidBle and the platform Bluetooth adapter in Rx types for three jobs: reaching a
 * device, finding one by scan, and switching the adapter on. setupDevice tries a direct
 * connection. On a disconnect with GATT status 133 it falls back to a scan filtered by address.
 * scanForDeviceName yields the first scan result carrying a given name. restartBLEAdapter and
 * enableBLE poll the adapter state every five seconds and call enable until it reports on.
 * setupDevice and scanForDeviceName each create their own RxBleClient, and the class keeps no
 * state besides the context.
 */
package com.obvero.rpm.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.obvero.rpm.exceptions.NullBluetoothAdapter
import com.obvero.rpm.helper.BluUtils
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class IDLBluetoothRepository @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /**
     * Succeeds with the given mac once the device is reachable, by direct connection or by a scan
     * after a status-133 disconnect. Any other connection error, or a failed or timed-out scan,
     * errors the Single.
     */
    fun setupDevice(mac: String?): Single<String> {
        val rxBleClient: RxBleClient = RxBleClient.create(context)
        // A null mac throws here, when setupDevice is called, and not as an error of the returned
        // Single.
        val device = rxBleClient.getBleDevice(mac!!)
        val disposables = CompositeDisposable()
        return Single.create { emitter ->
            // On GATT status 133 the device is looked up by a scan instead
            val disposable =
                device.establishConnection(false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Timber.d("setupDevice: device found mac=%s", mac)
                            // Once the Single succeeds, RxJava runs the cancellable, which clears
                            // disposables and so ends this connection; the result only reports
                            // that the device could be reached.
                            emitter.onSuccess(mac)
                        },
                        {
                            Timber.d("setupDevice: scan device mac=%s", mac)
                            if (it is BleDisconnectedException) {
                                val bleException = it as BleDisconnectedException
                                if (bleException.state == 133) {
                                    // The scan joins the same disposables, so cancelling the
                                    // Single stops it too. The timeout fails it if no matching
                                    // result arrives within five seconds; for example, a device
                                    // that is not advertising yields a TimeoutException through
                                    // onError after about 5 s.
                                    disposables.add(
                                        rxBleClient.scanBleDevices(
                                            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build(),
                                            ScanFilter.Builder().setDeviceAddress(mac).build()
                                        )
                                            .subscribeOn(Schedulers.io())
                                            .timeout(5, TimeUnit.SECONDS)
                                            .subscribe(
                                                {
                                                    Timber.d("setupDevice: scan device found mac=%s", mac)
                                                    // The first match ends the Single; later matches
                                                    // reported by CALLBACK_TYPE_ALL_MATCHES are dropped
                                                    // because the emitter is done and the scan is
                                                    // disposed.
                                                    emitter.onSuccess(mac)
                                                },
                                                {
                                                    emitter.onError(it)
                                                }
                                            )
                                    )
                                } else {
                                    emitter.onError(it)
                                }
                            } else {
                                emitter.onError(it)
                            }
                        }
                    )
            disposables.add(disposable)
            emitter.setCancellable { disposables.clear() }
        }
    }

    /**
     * Succeeds with the first advertisement whose name matches, and firstOrError then disposes the
     * scan. With no timeout, the Single stays pending until a match or a scan error arrives.
     */
    fun scanForDeviceName(deviceName: String?): Single<ScanResult> {
        return RxBleClient.create(context)
            .scanBleDevices(
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build(),
                ScanFilter.Builder().setDeviceName(deviceName).build()
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()
    }

    /**
     * Disables the adapter as soon as this is called, not on subscribe. After subscription,
     * interval ticks first at five seconds: a tick seeing STATE_OFF calls enable, and a tick
     * seeing STATE_ON completes. For example: disable at 0 s, off at the 5 s tick so enable is
     * called, on at the 10 s tick so it completes. Nothing limits the wait; polling goes on until
     * the subscriber disposes.
     */
    fun restartBLEAdapter(): Completable {
        // From Android 12, without BLUETOOTH_CONNECT this completes at once and never touches the
        // adapter, so completion alone does not mean a restart happened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return Completable.complete()
        }

        // A missing adapter also completes without a restart, where enableBLE errors instead.
        val bluetoothAdapter =
            BluUtils.getAdapter(context) ?: return Completable.complete()
        bluetoothAdapter.disable()

        return Completable.create { emitter ->
            val disposable = Observable.interval(
                5,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        when (bluetoothAdapter.state) {
                            BluetoothAdapter.STATE_OFF -> {
                                Timber.i("restartBluetooth: updated_state=off")
                                bluetoothAdapter.enable()
                            }
                            BluetoothAdapter.STATE_ON -> {
                                Timber.i("restartBluetooth: updated_state=on, restart completed")
                                emitter.onComplete()
                            }
                            // Transitional states just wait for the next tick, and the else branch
                            // treats any other value the same way.
                            BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_TURNING_OFF -> Timber.i(
                                "restartBluetooth: state other --> do nothing"
                            )
                            else -> Timber.i("restartBluetooth: state other --> do nothing")
                        }
                    },
                    {
                        emitter.onError(it)
                    }
                )
            // Disposing stops only the polling; the adapter stays in whatever state it has
            // reached, possibly off.
            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * Completes once the adapter reports on. Without BLUETOOTH_CONNECT on Android 12 or later it
     * completes without acting. A missing adapter fails with NullBluetoothAdapter, and an adapter
     * that is already enabled completes at once.
     */
    fun enableBLE(): Completable {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return Completable.complete()
        }
        val bluetoothAdapter =
            BluUtils.getAdapter(context) ?: return Completable.error(NullBluetoothAdapter())

        if (bluetoothAdapter.isEnabled) {
            return Completable.complete()
        }

        // Otherwise enable is first called at the five-second tick that sees STATE_OFF, and
        // completion comes at a later tick that sees STATE_ON. As in restartBLEAdapter, polling
        // has no limit.
        return Completable.create { emitter ->
            val disposable = Observable.interval(
                5,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        when (bluetoothAdapter.state) {
                            BluetoothAdapter.STATE_OFF -> {
                                Timber.i("enableBLE: updated_state=off")
                                bluetoothAdapter.enable()
                            }
                            BluetoothAdapter.STATE_ON -> {
                                Timber.i("enableBLE: updated_state=on, restart completed")
                                emitter.onComplete()
                            }
                            BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_TURNING_OFF ->
                                Timber.i("enableBLE: state other --> do nothing")
                            else -> Timber.i("enableBLE: state other --> do nothing")
                        }
                    },
                    {
                        emitter.onError(it)
                    }
                )
            emitter.setCancellable { disposable.dispose() }
        }
    }
}
