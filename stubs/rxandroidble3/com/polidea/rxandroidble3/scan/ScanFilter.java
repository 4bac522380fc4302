// Stand-in for RxAndroidBle 3 (not served by any registry): a scan filter, matched by the client.
package com.polidea.rxandroidble3.scan;

import android.os.ParcelUuid;

import java.util.List;

public class ScanFilter {
    private final String deviceName;
    private final String deviceAddress;
    private final ParcelUuid serviceUuid;

    ScanFilter(String deviceName, String deviceAddress, ParcelUuid serviceUuid) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = serviceUuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    /** A filter with nothing set: every advertisement passes. */
    public static ScanFilter empty() {
        return new ScanFilter(null, null, null);
    }

    /** True when every field set on this filter matches the advertisement. */
    public boolean matches(String name, String address, List<ParcelUuid> advertisedUuids) {
        if (deviceName != null && !deviceName.equals(name)) return false;
        if (deviceAddress != null && !deviceAddress.equalsIgnoreCase(address)) return false;
        return serviceUuid == null || (advertisedUuids != null && advertisedUuids.contains(serviceUuid));
    }

    public static final class Builder {
        private String deviceName;
        private String deviceAddress;
        private ParcelUuid serviceUuid;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        /**
         * This stub accepts any string. RxAndroidBle's builder throws IllegalArgumentException
         * when the string fails BluetoothAdapter.checkBluetoothAddress, which expects
         * colon-separated upper-case hex.
         */
        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setServiceUuid(ParcelUuid serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceName, deviceAddress, serviceUuid);
        }
    }
}
