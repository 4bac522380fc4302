// Stand-in for RxAndroidBle 3 (not served by any registry): one advertisement seen during a scan.
package com.polidea.rxandroidble3.scan;

import android.bluetooth.le.ScanRecord;

import com.polidea.rxandroidble3.RxBleDevice;

public class ScanResult {
    private final RxBleDevice bleDevice;
    private final int rssi;
    private final long timestampNanos;
    private final int callbackType;
    private final ScanRecord scanRecord;

    /**
     * This stub takes the platform's ScanRecord and an int callback type. RxAndroidBle's
     * ScanResult uses its own ScanRecord interface and a ScanCallbackType enum instead.
     */
    public ScanResult(RxBleDevice bleDevice, int rssi, long timestampNanos, int callbackType, ScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    @Override
    public String toString() {
        return "ScanResult{bleDevice=" + bleDevice + ", rssi=" + rssi + '}';
    }
}
