// Stand-in for RxAndroidBle 3 (not served by any registry): entry point for scanning and device look-up.
package com.polidea.rxandroidble3;

import android.content.Context;

import com.polidea.rxandroidble3.internal.RxBleClientImpl;
import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;

import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

public abstract class RxBleClient {

    public enum State {
        BLUETOOTH_NOT_AVAILABLE,
        LOCATION_PERMISSION_NOT_GRANTED,
        BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED,
        READY
    }

    /**
     * Every call returns one shared client in this stub, unlike RxAndroidBle, which builds a new
     * client on each call.
     */
    public static RxBleClient create(Context context) {
        return RxBleClientImpl.getInstance(context);
    }

    public abstract RxBleDevice getBleDevice(String macAddress);

    public abstract Set<RxBleDevice> getBondedDevices();

    public abstract Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters);

    public abstract Observable<State> observeStateChanges();

    public abstract State getState();

    public abstract boolean isScanRuntimePermissionGranted();

    public abstract String[] getRecommendedScanRuntimePermissions();
}
