// Stand-in for RxAndroidBle 3 (not served by any registry): turns the platform's GATT callbacks into streams.
package com.polidea.rxandroidble3.internal.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class RxBleGattCallback {

    /** One callback: the characteristic (or descriptor) it concerns, its bytes and the GATT status. */
    public static final class GattEvent {
        public final UUID characteristicUuid;
        public final UUID descriptorUuid;
        public final byte[] value;
        public final int status;

        GattEvent(UUID characteristicUuid, UUID descriptorUuid, byte[] value, int status) {
            this.characteristicUuid = characteristicUuid;
            this.descriptorUuid = descriptorUuid;
            this.value = value;
            this.status = status;
        }
    }

    private final BehaviorSubject<int[]> connectionState = BehaviorSubject.create();
    private final Subject<Integer> servicesDiscovered = PublishSubject.<Integer>create().toSerialized();
    private final Subject<GattEvent> characteristicRead = PublishSubject.<GattEvent>create().toSerialized();
    private final Subject<GattEvent> characteristicWrite = PublishSubject.<GattEvent>create().toSerialized();
    private final Subject<GattEvent> characteristicChanged = PublishSubject.<GattEvent>create().toSerialized();
    private final Subject<GattEvent> descriptorRead = PublishSubject.<GattEvent>create().toSerialized();
    private final Subject<GattEvent> descriptorWrite = PublishSubject.<GattEvent>create().toSerialized();
    private final Subject<int[]> mtuChanged = PublishSubject.<int[]>create().toSerialized();
    private final Subject<int[]> rssiRead = PublishSubject.<int[]>create().toSerialized();

    /**
     * In this stub, each callback becomes an event carrying its raw status, failed ones included,
     * and none of these streams ever completes or fails. RxAndroidBle's own callback instead turns
     * a non-success status into a BleGattException error and ends its streams with an error when
     * the link drops.
     */
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            connectionState.onNext(new int[]{status, newState});
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            servicesDiscovered.onNext(status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            characteristicRead.onNext(new GattEvent(characteristic.getUuid(), null, characteristic.getValue(), status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            characteristicWrite.onNext(new GattEvent(characteristic.getUuid(), null, characteristic.getValue(), status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            characteristicChanged.onNext(new GattEvent(characteristic.getUuid(), null, characteristic.getValue(), BluetoothGatt.GATT_SUCCESS));
        }

        /** Android 13 and later hand over the notified value itself; the characteristic's value may already be the next write. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            characteristicChanged.onNext(new GattEvent(characteristic.getUuid(), null, value, BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            descriptorRead.onNext(new GattEvent(descriptor.getCharacteristic().getUuid(), descriptor.getUuid(), descriptor.getValue(), status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            descriptorWrite.onNext(new GattEvent(descriptor.getCharacteristic().getUuid(), descriptor.getUuid(), descriptor.getValue(), status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mtuChanged.onNext(new int[]{mtu, status});
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            rssiRead.onNext(new int[]{rssi, status});
        }
    };

    public BluetoothGattCallback getBluetoothGattCallback() {
        return callback;
    }

    /** Pairs of (status, newState) as the platform reports them. */
    public Observable<int[]> getOnConnectionStateChange() {
        return connectionState;
    }

    /** The latest (status, newState) pair, or null before the first one. */
    public int[] getLastConnectionState() {
        return connectionState.getValue();
    }

    public Observable<Integer> getOnServicesDiscovered() {
        return servicesDiscovered;
    }

    public Observable<GattEvent> getOnCharacteristicRead() {
        return characteristicRead;
    }

    public Observable<GattEvent> getOnCharacteristicWrite() {
        return characteristicWrite;
    }

    public Observable<GattEvent> getOnCharacteristicChanged() {
        return characteristicChanged;
    }

    public Observable<GattEvent> getOnDescriptorRead() {
        return descriptorRead;
    }

    public Observable<GattEvent> getOnDescriptorWrite() {
        return descriptorWrite;
    }

    /** Pairs of (mtu, status). */
    public Observable<int[]> getOnMtuChanged() {
        return mtuChanged;
    }

    /** Pairs of (rssi, status). */
    public Observable<int[]> getOnRssiRead() {
        return rssiRead;
    }
}
