// Stand-in for RxAndroidBle 3 (not served by any registry): scanning and device look-up over BluetoothAdapter.
package com.polidea.rxandroidble3.internal;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;

import com.polidea.rxandroidble3.RxBleAdapterStateObservable;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.exceptions.BleScanException;
import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings("MissingPermission")
public class RxBleClientImpl extends RxBleClient {
    private static RxBleClientImpl instance;

    private final Context context;
    private final Map<String, RxBleDevice> devices = new HashMap<>();

    public static synchronized RxBleClientImpl getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RxBleClientImpl(app != null ? app : context);
        }
        return instance;
    }

    private RxBleClientImpl(Context context) {
        this.context = context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public synchronized RxBleDevice getBleDevice(String macAddress) {
        String key = macAddress.toUpperCase();
        RxBleDevice device = devices.get(key);
        if (device == null) {
            // With no Bluetooth adapter this line fails with a NullPointerException in this stub,
            // whereas RxAndroidBle throws UnsupportedOperationException.
            device = new RxBleDeviceImpl(context, adapter().getRemoteDevice(key));
            devices.put(key, device);
        }
        return device;
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        BluetoothAdapter adapter = adapter();
        Set<RxBleDevice> result = new HashSet<>();
        // No adapter gives an empty set in this stub, whereas RxAndroidBle throws
        // UnsupportedOperationException.
        if (adapter == null || adapter.getBondedDevices() == null) return result;
        for (BluetoothDevice device : adapter.getBondedDevices()) result.add(getBleDevice(device.getAddress()));
        return result;
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        return Observable.create(emitter -> {
            // This stub does not check the scan permission or location services before starting.
            // RxAndroidBle fails the scan with a BleScanException in those cases.
            BluetoothAdapter adapter = adapter();
            if (adapter == null) {
                emitter.tryOnError(new BleScanException(BleScanException.BLUETOOTH_NOT_AVAILABLE));
                return;
            }
            if (!adapter.isEnabled()) {
                emitter.tryOnError(new BleScanException(BleScanException.BLUETOOTH_DISABLED));
                return;
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                emitter.tryOnError(new BleScanException(BleScanException.BLUETOOTH_CANNOT_START));
                return;
            }
            Set<String> seen = Collections.synchronizedSet(new HashSet<>());
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    BluetoothDevice device = result.getDevice();
                    String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                            ? result.getScanRecord().getDeviceName() : device.getName();
                    List<ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
                    if (!matchesAny(scanFilters, name, device.getAddress(), uuids)) return;
                    if (scanSettings.getCallbackType() == ScanSettings.CALLBACK_TYPE_FIRST_MATCH
                            && !seen.add(device.getAddress())) return;
                    emitter.onNext(new ScanResult(getBleDevice(device.getAddress()), result.getRssi(),
                            result.getTimestampNanos(), scanSettings.getCallbackType(), result.getScanRecord()));
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // Every system error code becomes BLUETOOTH_CANNOT_START in this stub, while
                    // RxAndroidBle maps each code to its own BleScanException reason.
                    emitter.tryOnError(new BleScanException(BleScanException.BLUETOOTH_CANNOT_START));
                }
            };
            emitter.setCancellable(() -> scanner.stopScan(callback));
            scanner.startScan(null, scanSettings.toNative(), callback);
        });
    }

    private static boolean matchesAny(ScanFilter[] filters, String name, String address, List<ParcelUuid> uuids) {
        if (filters == null || filters.length == 0) return true;
        for (ScanFilter filter : filters) {
            if (filter.matches(name, address, uuids)) return true;
        }
        return false;
    }

    @Override
    public Observable<State> observeStateChanges() {
        return new RxBleAdapterStateObservable(context)
                .map(s -> getState())
                .startWithItem(getState())
                .distinctUntilChanged()
                .skip(1);
    }

    @Override
    public State getState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return State.BLUETOOTH_NOT_AVAILABLE;
        // This stub never returns LOCATION_SERVICES_NOT_ENABLED, because it does not check
        // location services before reporting READY as RxAndroidBle does.
        if (!isScanRuntimePermissionGranted()) return State.LOCATION_PERMISSION_NOT_GRANTED;
        if (!adapter.isEnabled()) return State.BLUETOOTH_NOT_ENABLED;
        return State.READY;
    }

    @Override
    public boolean isScanRuntimePermissionGranted() {
        for (String permission : getRecommendedScanRuntimePermissions()) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }
}
