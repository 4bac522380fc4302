/*
 * Turns the Bluetooth adapter on or off behind a runtime permission check and builds RxJava
 * streams that find devices. scanDevices merges two sources into one stream of BluetoothDevice: a
 * poll of devices connected over GATT, read from BluetoothManager, and an RxAndroidBle scan whose
 * results must pass DeviceModelDetector.isSupport. Each scanning call creates its own RxBleClient
 * from the application context. The device streams keep emitting until they are disposed or fail,
 * except scanForDevice, which stops after its first result.
 */
package com.obvero.rpm.helper

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.obvero.rpm.devices.DeviceModelDetector
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

object BluUtils {

    /** Return Bluetooth adapter */
    @JvmStatic
    fun getAdapter(context: Context): BluetoothAdapter? {
        // Returns null when the device has no Bluetooth adapter, which is why enable and disable
        // use a safe call.
        val bluManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluManager.adapter
    }

    /** enable Bluetooth adapter */
    @JvmStatic
    fun enable(context: Context): Boolean {
        // Returns false before touching the adapter when the Bluetooth permission for this OS
        // version is not granted.
        if (!isBlePermissionGranted(context)) {
            return false
        }
        // A missing adapter or any thrown exception, such as a SecurityException, yields false, so
        // true means the adapter accepted the request.
        val bleOn = try {
            getAdapter(context)?.enable() ?: false
        } catch (e: Exception) {
            false
        }
        return bleOn
    }

    /** disable Bluetooth adapter */
    @JvmStatic
    fun disable(context: Context): Boolean {
        if (!isBlePermissionGranted(context)) {
            return false
        }
        // Same contract as enable: false on a missing permission, a missing adapter or any
        // exception.
        val bleOff = try {
            getAdapter(context)?.disable() ?: false
        } catch (e: Exception) {
            false
        }
        return bleOff
    }

    /** Scan for a single device only */
    @JvmStatic
    fun scanForDevice(context: Context, macAddress: String): Single<ScanResult> {
        // Runs a low-latency scan limited to the one address; firstOrError ends the scan with the
        // first result and fails the Single if the scan ends or errors before any result arrives.
        return RxBleClient.create(context.applicationContext)
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
                    .build(),
                ScanFilter.Builder().setDeviceAddress(macAddress).build()
            ).firstOrError()
    }

    /**
     * Scan supported bonded and ble devices.
     * @param scanMode ScanSettings.SCAN_MODE_BALANCED by default
     * @param callbackType ScanSettings.CALLBACK_TYPE_ALL_MATCHES by default
     * @param macAddressFilter mac address filter, to filter out all ble devices except items in
     * @return Bluetooth devices which pass filters above
     */
    @JvmStatic
    fun scanDevices(
        context: Context,
        scanMode: Int = ScanSettings.SCAN_MODE_BALANCED,
        callbackType: Int = ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
        macAddressFilter: List<String> = emptyList()
    ): Observable<BluetoothDevice> {
        // merge passes items from both sources as they arrive, so a device that is both
        // GATT-connected and advertising can come from each; an error from either source, such as
        // the immediate IllegalStateException when the permission is missing, ends the whole
        // stream.
        return Observable.merge(
            scanBondedDevices(context, callbackType),
            scanBleDevices(context, scanMode, callbackType, macAddressFilter)
        )
    }

    @SuppressLint("CheckResult")
    private fun scanBleDevices(
        context: Context,
        scanMode: Int,
        callbackType: Int,
        macAddressFilter: List<String>
    ): Observable<BluetoothDevice> {
        val rxBleClient = RxBleClient.create(context.applicationContext)
        val scanSettings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .setCallbackType(callbackType)
            .build()

        // With no addresses, ScanFilter.empty() lets every advertisement through; otherwise one
        // filter is built per address, and a result matching any of them passes.
        val scanFilterArray = mutableListOf<ScanFilter>()
        if (macAddressFilter.isEmpty()) {
            scanFilterArray.add(ScanFilter.empty())
        } else {
            for (deviceMac in macAddressFilter) {
                scanFilterArray.add(
                    ScanFilter.Builder().setDeviceAddress(deviceMac).build()
                )
            }
        }

        // Drops results from models DeviceModelDetector does not support, and passes on only the
        // platform BluetoothDevice.
        val rxBleObservable = rxBleClient
            .scanBleDevices(
                scanSettings,
                *scanFilterArray.toTypedArray()
            )
            .filter { DeviceModelDetector.isSupport(it) }
            .map { it.bleDevice.bluetoothDevice }

        return rxBleObservable
    }


    private fun isBlePermissionGranted(context: Context): Boolean {
        // Below API 31 (S), enabling and disabling the adapter needs BLUETOOTH_ADMIN; from S on,
        // BLUETOOTH_CONNECT is checked instead.
        val permission: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_ADMIN
        } else {
            Manifest.permission.BLUETOOTH_CONNECT
        }

        val permissionCheck = ActivityCompat.checkSelfPermission(context, permission)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }


    private fun scanBondedDevices(
        context: Context,
        callbackType: Int
    ): Observable<BluetoothDevice> {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // Without the permission the stream fails at once with an IllegalStateException that
        // carries no message.
        return if (!isBlePermissionGranted(context)) {
            Observable.error(IllegalStateException())
        } else {
            // Holds every address emitted so far; the set is thread-safe because interval ticks
            // arrive on a background scheduler.
            val uniqueMemory = CopyOnWriteArraySet<String>()
            // The first poll happens 15 seconds after subscription, not at once, and each tick
            // re-reads the full list of GATT-connected devices.
            Observable.interval(15L, TimeUnit.SECONDS)
                .flatMap {
                    Observable.fromIterable(
                        bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
                    )
                }
                .filter { callbackType != ScanSettings.CALLBACK_TYPE_FIRST_MATCH || !uniqueMemory.contains(it.address) }
                .doOnNext { uniqueMemory.add(it.address) }
        }
    }

}
