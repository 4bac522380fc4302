// Stand-in for RxAndroidBle 3 (not served by any registry): GATT operations on one link, run one at a time, in the order they are subscribed.
package com.polidea.rxandroidble3.internal.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble3.NotificationSetupMode;
import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.RxBleCustomOperation;
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble3.exceptions.BleException;
import com.polidea.rxandroidble3.exceptions.BleGattException;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

@SuppressWarnings("deprecation")
public class RxBleConnectionImpl implements RxBleConnection {
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long OPERATION_TIMEOUT_S = 30;

    private final BluetoothGatt gatt;
    private final RxBleGattCallback callback;
    private final Semaphore queue = new Semaphore(1);
    /** Takes the operations in the order they are subscribed, one thread for the link (first in, first out). */
    private final Scheduler inOrder = Schedulers.from(new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
    private volatile int mtu = 23;

    public RxBleConnectionImpl(BluetoothGatt gatt, RxBleGattCallback callback) {
        this.gatt = gatt;
        this.callback = callback;
    }

    /** Runs the operation once the previous one has finished. */
    private <T> Single<T> enqueue(Single<T> operation) {
        return Single.defer(() -> {
            queue.acquire();
            // A stalled operation ends with RxJava's TimeoutException in this stub, whereas
            // RxAndroidBle reports a BleGattCallbackTimeoutException.
            return operation.timeout(OPERATION_TIMEOUT_S, TimeUnit.SECONDS).doFinally(queue::release);
        }).subscribeOn(inOrder);
    }

    /** Listens for the reply first, then starts the request, so a reply given at once is not missed. */
    private static <T> Single<T> request(Single<T> reply, Action start) {
        return Single.create(emitter -> {
            emitter.setDisposable(reply.subscribe(emitter::onSuccess, emitter::tryOnError));
            try {
                start.run();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
    }

    /**
     * Only services that are already discovered are searched here, while RxAndroidBle discovers
     * services first when needed.
     */
    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) return characteristic;
        }
        throw new BleCharacteristicNotFoundException(uuid);
    }

    private BluetoothGattDescriptor findDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
        if (characteristic == null) throw new BleCharacteristicNotFoundException(characteristicUuid);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        if (descriptor == null) throw new BleException("Descriptor not found with UUID " + descriptorUuid);
        return descriptor;
    }

    private static <T> T checkStarted(boolean started, String operation, T value) {
        if (!started) throw new BleGattException(operation, BluetoothGatt.GATT_FAILURE);
        return value;
    }

    private static RxBleGattCallback.GattEvent checkStatus(RxBleGattCallback.GattEvent event, String operation) {
        if (event.status != BluetoothGatt.GATT_SUCCESS) throw new BleGattException(operation, event.status);
        return event;
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
        return enqueue(Single.defer(() -> {
            BluetoothGattCharacteristic characteristic = findCharacteristic(characteristicUuid);
            Single<byte[]> result = callback.getOnCharacteristicRead()
                    .filter(e -> e.characteristicUuid.equals(characteristicUuid))
                    .firstOrError()
                    .map(e -> checkStatus(e, "read").value);
            return request(result, () -> checkStarted(gatt.readCharacteristic(characteristic), "read", true));
        }));
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return enqueue(Single.defer(() -> {
            BluetoothGattCharacteristic characteristic = findCharacteristic(characteristicUuid);
            Single<byte[]> result = callback.getOnCharacteristicWrite()
                    .filter(e -> e.characteristicUuid.equals(characteristicUuid))
                    .firstOrError()
                    .map(e -> {
                        checkStatus(e, "write");
                        return data;
                    });
            return request(result, () -> {
                characteristic.setValue(data);
                checkStarted(gatt.writeCharacteristic(characteristic), "write", true);
            });
        }));
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return setupNotification(characteristicUuid, NotificationSetupMode.DEFAULT);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setup(characteristicUuid, setupMode, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return setupIndication(characteristicUuid, NotificationSetupMode.DEFAULT);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setup(characteristicUuid, setupMode, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /**
     * Enables the characteristic's notifications, writes its client configuration descriptor (unless COMPAT) and
     * emits the stream of values; disposing switches them off again.
     */
    private Observable<Observable<byte[]>> setup(UUID characteristicUuid, NotificationSetupMode mode, byte[] enableValue) {
        // Each subscription sets up its own notification in this stub. RxAndroidBle shares one
        // setup per characteristic among subscribers and rejects a notification and an indication
        // on the same characteristic at once.
        return Observable.defer(() -> {
            BluetoothGattCharacteristic characteristic = findCharacteristic(characteristicUuid);
            Observable<byte[]> values = callback.getOnCharacteristicChanged()
                    .filter(e -> e.characteristicUuid.equals(characteristicUuid))
                    .map(e -> e.value)
                    .replay().autoConnect(0);
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                return Observable.error(new BleGattException("setCharacteristicNotification", BluetoothGatt.GATT_FAILURE));
            }
            BluetoothGattDescriptor cccd = characteristic.getDescriptor(CLIENT_CONFIG);
            // A missing client configuration descriptor is treated as COMPAT in this stub, whereas
            // RxAndroidBle fails the setup with BleCannotSetCharacteristicNotificationException
            // unless the mode is COMPAT.
            Completable enable = (mode == NotificationSetupMode.COMPAT || cccd == null)
                    ? Completable.complete()
                    : writeDescriptor(cccd, enableValue);
            Observable<Observable<byte[]>> stream = mode == NotificationSetupMode.QUICK_SETUP
                    ? Observable.just(values).mergeWith(enable)
                    : enable.andThen(Observable.just(values));
            return stream.concatWith(Observable.never())
                    .doFinally(() -> gatt.setCharacteristicNotification(characteristic, false));
        });
    }

    private Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return enqueue(request(callback.getOnDescriptorWrite()
                .filter(e -> e.descriptorUuid.equals(descriptor.getUuid())
                        && e.characteristicUuid.equals(descriptor.getCharacteristic().getUuid()))
                .firstOrError()
                .map(e -> checkStatus(e, "writeDescriptor")), () -> {
                    descriptor.setValue(data);
                    checkStarted(gatt.writeDescriptor(descriptor), "writeDescriptor", true);
                })).ignoreElement();
    }

    @Override
    public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return enqueue(Single.defer(() -> {
            BluetoothGattDescriptor descriptor = findDescriptor(serviceUuid, characteristicUuid, descriptorUuid);
            return request(callback.getOnDescriptorRead()
                    .filter(e -> e.descriptorUuid.equals(descriptorUuid) && e.characteristicUuid.equals(characteristicUuid))
                    .firstOrError()
                    .map(e -> checkStatus(e, "readDescriptor").value),
                    () -> checkStarted(gatt.readDescriptor(descriptor), "readDescriptor", true));
        }));
    }

    @Override
    public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        return Completable.defer(() -> writeDescriptor(findDescriptor(serviceUuid, characteristicUuid, descriptorUuid), data));
    }

    @Override
    public Single<Integer> readRssi() {
        return enqueue(request(callback.getOnRssiRead().firstOrError()
                .map(e -> {
                    if (e[1] != BluetoothGatt.GATT_SUCCESS) throw new BleGattException("readRssi", e[1]);
                    return e[0];
                }), () -> checkStarted(gatt.readRemoteRssi(), "readRssi", true)));
    }

    @Override
    public Single<Integer> requestMtu(int requested) {
        return enqueue(request(callback.getOnMtuChanged().firstOrError()
                .map(e -> {
                    if (e[1] != BluetoothGatt.GATT_SUCCESS) throw new BleGattException("requestMtu", e[1]);
                    mtu = e[0];
                    return e[0];
                }), () -> checkStarted(gatt.requestMtu(requested), "requestMtu", true)));
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        return Completable.fromAction(() -> checkStarted(gatt.requestConnectionPriority(connectionPriority), "requestConnectionPriority", true))
                .andThen(Completable.timer(delay, timeUnit));
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return Observable.defer(() -> {
            queue.acquire();
            return operation.asObservable(gatt, callback, Schedulers.io()).doFinally(queue::release);
        }).subscribeOn(inOrder);
    }
}
