// Stand-in for RxAndroidBle 3 (not served by any registry): one remote peripheral.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothDevice;

import io.reactivex.rxjava3.core.Observable;

public interface RxBleDevice {
    String getMacAddress();

    String getName();

    BluetoothDevice getBluetoothDevice();

    RxBleConnection.RxBleConnectionState getConnectionState();

    Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges();

    /** Connects when subscribed; disposing the subscription closes the link. */
    Observable<RxBleConnection> establishConnection(boolean autoConnect);
}
