/*
 * Copies an RxBleDevice's MAC address and name into a Device; mtu is filled only when a connection
 * is passed, and rssi never.
 */
package com.obvero.rpm.ble.utils

import com.obvero.rpm.ble.Device
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice

class RxBleDeviceToDeviceMapper {
    fun map(rxDevice: RxBleDevice, connection: RxBleConnection?): Device =
        Device(rxDevice.macAddress, rxDevice.name).apply {
            if (connection != null) mtu = connection.mtu
        }
}
