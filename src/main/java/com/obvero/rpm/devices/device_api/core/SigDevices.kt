package com.obvero.rpm.devices.device_api.core

import android.content.Context
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.helper.bluetooth.BondingHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * What the classes of the devices on Bluetooth SIG services share (GeneralBloodPressure,
 * GeneralSpo2, GeneralScale, GeneralThermometer, GattBand): how they are found and paired, and
 * how their readings' time stamps read.
 */
object SigDevices {

    /**
     * True once the device is found under [hwid] and connected; an unreachable device fails with a
     * TimeoutException after 30 s, as GeneralGlucose does.
     */
    fun isConnectible(bleAdapter: BleAdapter, hwid: String): Observable<Boolean> =
        bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable { bleAdapter.connectToDevice(hwid, ConnectionOptions(false)) }
            .timeout(30, TimeUnit.SECONDS)
            .map { true }

    /** Bonds with the device at [macAddress], within 10 s. */
    fun bond(context: Context, bleAdapter: BleAdapter, macAddress: String): Completable =
        BondingHelper.bondWithDevice(context, bleAdapter.getBluetoothDevice(macAddress), 10, TimeUnit.SECONDS)

    /** The SIG Date Time at [offset] (year uint16, month, day, hours, minutes, seconds), in ms. */
    fun dateTime(buffer: DataBuffer, offset: Int): Long = Calendar.getInstance().apply {
        clear()
        set(
            buffer.getIntValue(DataBuffer.FORMAT_UINT16, offset)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 2)!! - 1,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 3)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 4)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 5)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset + 6)!!
        )
    }.timeInMillis
}
