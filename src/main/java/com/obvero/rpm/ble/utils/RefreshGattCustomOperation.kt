package com.obvero.rpm.ble.utils

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble3.RxBleCustomOperation
import com.polidea.rxandroidble3.internal.connection.RxBleGattCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/** Clears the GATT cache through the hidden BluetoothGatt.refresh() and gives the stack a moment to settle. */
class RefreshGattCustomOperation : RxBleCustomOperation<Boolean> {
    override fun asObservable(
        bluetoothGatt: BluetoothGatt, rxBleGattCallback: RxBleGattCallback?, scheduler: Scheduler?
    ): Observable<Boolean> = Observable.fromCallable {
        val refresh = bluetoothGatt.javaClass.getMethod("refresh")
        refresh.invoke(bluetoothGatt) as Boolean
    }.delay(1, TimeUnit.SECONDS)
}
