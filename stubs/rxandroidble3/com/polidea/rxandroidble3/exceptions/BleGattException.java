// Stand-in for RxAndroidBle 3 (not served by any registry): a GATT operation ended with an error status.
package com.polidea.rxandroidble3.exceptions;

public class BleGattException extends BleException {
    private final int status;

    public BleGattException(String operation, int status) {
        super("GATT exception from " + operation + ", status " + status);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
