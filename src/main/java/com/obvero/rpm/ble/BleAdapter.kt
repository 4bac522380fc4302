/*
 * Declares the Bluetooth LE operations in RxJava types. One-shot work such as reads, writes, MTU
 * or priority requests and bond removal is a Single or Completable, while scans, connection state
 * and notifications stream as Observables. Many operations come in pairs with and without a
 * transactionId. cancelTransaction later accepts that same id, and TransactionGen builds such ids
 * from a device id and a running number. BleManager creates one implementation and calls
 * createClient(null) on it before handing it out.
 */
package com.obvero.rpm.ble

import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The BLE operations the device classes use; every device is addressed by its MAC address.
 */
interface BleAdapter {
    fun observeConnectionState(deviceId: String): Observable<ConnectionState>
    fun getCurrentState(): BluetoothState
    fun createClient(restoreStateIdentifier: String?)
    /**
     * BleManager passes null here on first creation; the client must exist before the other calls
     * are used.
     */
    fun destroyClient()
    fun enable(transactionId: String): Completable
    fun disable(transactionId: String): Completable
    fun getBluetoothDevice(deviceIdentifier: String): RxBleDevice
    fun getBleConnection(deviceIdentifier: String): RxBleConnection
    /**
     * ConnectionOptions sets autoConnect from isPersist and falls back to connDuration for the
     * timeout; for example, connDuration 5000 with no timeout gives 5000 ms, and connDuration 0
     * gives no timeout.
     */
    fun connectToDevice(deviceIdentifier: String, connectionOptions: ConnectionOptions): Observable<Device>
    fun readCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID): Single<ByteArray>
    fun readCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Single<ByteArray>
    fun writeCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID, value: ByteArray): Single<ByteArray>
    fun writeCharacteristicForDevice(
        deviceIdentifier: String, characteristicUUID: UUID, value: ByteArray, transactionId: String
    ): Single<ByteArray>
    /**
     * Takes the id that was passed to one of the transactionId overloads.
     */
    fun cancelTransaction(transactionId: String)
    fun requestConnectionPriorityForDevice(deviceIdentifier: String, connectionPriority: Int, transactionId: String): Single<Device>
    /**
     * Returns a nullable Device, unlike cancelDeviceConnection, whose result is non-null.
     */
    fun tryCancelDeviceConnection(deviceIdentifier: String): Device?
    fun cancelDeviceConnection(deviceIdentifier: String): Device
    fun isDeviceConnected(deviceIdentifier: String): Boolean
    /**
     * Nested Observable in the RxAndroidBle manner: the outer one emits once set-up is done, and
     * the inner one carries each value.
     */
    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID): Observable<Observable<ByteArray>>
    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>
    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Observable<Observable<ByteArray>>
    fun setupNotification(
        deviceIdentifier: String, characteristicUUID: UUID, transactionId: String, setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>>
    /**
     * Same four overload shapes as setupNotification, for indications.
     */
    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID): Observable<Observable<ByteArray>>
    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>
    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Observable<Observable<ByteArray>>
    fun setupIndication(
        deviceIdentifier: String, characteristicUUID: UUID, transactionId: String, setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>>
    fun removeBondSync(deviceIdentifier: String): Completable
    /**
     * scanMode and callbackType are plain ints and the UUID filter is given as strings, which may
     * be null.
     */
    fun startDeviceScan(filteredUUIDs: Array<String>?, scanMode: Int, callbackType: Int): Observable<ScanResult>
    fun scanDeviceSync(macAddress: String): Observable<ScanResult>
    /**
     * Filters by an array of MAC strings, which may be null; the overload above takes a single
     * address.
     */
    fun scanDeviceSync(filteredMacs: Array<String>?, scanMode: Int, callbackType: Int): Observable<ScanResult>
    fun stopDeviceScan()
    /**
     * The result is a Device so that the reading can travel in its rssi field.
     */
    fun readRSSIForDevice(deviceIdentifier: String, transactionId: String): Single<Device>
    /**
     * The result is a Device, whose mtu field can hold the negotiated value.
     */
    fun requestMTUForDevice(deviceIdentifier: String, mtu: Int): Single<Device>
    fun requestMTUForDevice(deviceIdentifier: String, mtu: Int, transactionId: String): Single<Device>
    fun getKnownDevices(deviceIdentifiers: Array<String>): List<Device>
    fun getConnectedDevices(): List<Device>
    /**
     * Descriptor access also takes the service UUID, while characteristic reads and writes take
     * only the characteristic UUID.
     */
    fun readDescriptorForDevice(
        deviceId: String, serviceUUID: UUID, characteristicUUID: UUID, descriptorUUID: UUID, transactionId: String
    ): Single<ByteArray>
    fun writeDescriptorForDevice(
        deviceIdentifier: String, serviceUUID: UUID, characteristicUUID: UUID, descriptorUUID: UUID,
        value: ByteArray, transactionId: String
    ): Completable
}
