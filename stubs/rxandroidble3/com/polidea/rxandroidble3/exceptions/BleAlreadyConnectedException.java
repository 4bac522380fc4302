// Stand-in for RxAndroidBle 3 (not served by any registry): a second connection to the same device was asked for.
package com.polidea.rxandroidble3.exceptions;

public class BleAlreadyConnectedException extends BleException {
    public BleAlreadyConnectedException(String macAddress) {
        super("Already connected to device with MAC address " + macAddress);
    }
}
