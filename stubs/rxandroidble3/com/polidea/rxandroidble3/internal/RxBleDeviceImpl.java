// Stand-in for RxAndroidBle 3 (not served by any registry): a peripheral reached through BluetoothDevice.connectGatt.
package com.polidea.rxandroidble3.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleGattException;
import com.polidea.rxandroidble3.internal.connection.RxBleConnectionImpl;
import com.polidea.rxandroidble3.internal.connection.RxBleGattCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class RxBleDeviceImpl implements RxBleDevice {
    private final Context context;
    private final BluetoothDevice bluetoothDevice;
    private final BehaviorSubject<RxBleConnectionState> state = BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED);
    private final AtomicBoolean connected = new AtomicBoolean(false);

    public RxBleDeviceImpl(Context context, BluetoothDevice bluetoothDevice) {
        this.context = context;
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String getMacAddress() {
        return bluetoothDevice.getAddress();
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public String getName() {
        return bluetoothDevice.getName();
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    @Override
    public Observable<RxBleConnectionState> observeConnectionStateChanges() {
        return state.distinctUntilChanged().skip(1);
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.create(emitter -> {
            if (!connected.compareAndSet(false, true)) {
                emitter.tryOnError(new BleAlreadyConnectedException(getMacAddress()));
                return;
            }
            RxBleGattCallback callback = new RxBleGattCallback();
            state.onNext(RxBleConnectionState.CONNECTING);
            BluetoothGatt[] gattHolder = new BluetoothGatt[1];
            Disposable events = callback.getOnConnectionStateChange().subscribe(change -> {
                int status = change[0];
                int newState = change[1];
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (gattHolder[0] != null && !gattHolder[0].discoverServices()) {
                        emitter.tryOnError(new BleGattException("discoverServices", BluetoothGatt.GATT_FAILURE));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    emitter.tryOnError(new BleDisconnectedException(getMacAddress(), status));
                }
            });
            // The connection is emitted, and the state set to CONNECTED, only after services are
            // discovered. RxAndroidBle emits once the link is up and discovers services on demand.
            Disposable discovery = callback.getOnServicesDiscovered().subscribe(status -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    state.onNext(RxBleConnectionState.CONNECTED);
                    emitter.onNext(new RxBleConnectionImpl(gattHolder[0], callback));
                } else {
                    emitter.tryOnError(new BleGattException("discoverServices", status));
                }
            });
            emitter.setCancellable(() -> {
                events.dispose();
                discovery.dispose();
                state.onNext(RxBleConnectionState.DISCONNECTING);
                BluetoothGatt gatt = gattHolder[0];
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                state.onNext(RxBleConnectionState.DISCONNECTED);
                connected.set(false);
            });
            gattHolder[0] = bluetoothDevice.connectGatt(context, autoConnect, callback.getBluetoothGattCallback(),
                    BluetoothDevice.TRANSPORT_LE);
            if (gattHolder[0] == null) {
                emitter.tryOnError(new BleGattException("connectGatt", BluetoothGatt.GATT_FAILURE));
                return;
            }
            // the link may already be up when connectGatt returns
            int[] last = callback.getLastConnectionState();
            if (last != null && last[1] == BluetoothProfile.STATE_CONNECTED && !gattHolder[0].discoverServices()) {
                emitter.tryOnError(new BleGattException("discoverServices", BluetoothGatt.GATT_FAILURE));
            }
        });
    }

    @Override
    public String toString() {
        return "RxBleDeviceImpl{" + getMacAddress() + '}';
    }
}
