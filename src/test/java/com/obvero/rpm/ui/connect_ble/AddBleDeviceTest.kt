package com.obvero.rpm.ui.connect_ble

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.home_scope.startMain
import com.polidea.rxandroidble3.RxBleClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J35 adding a BLE device: from the device list's add button to the scan step, a Nonin 3230
 * oximeter (already bonded with the phone) is found by Robolectric's BLE scanner, picked, set up,
 * registered at the server and stored as the active oximeter; the flow returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
class AddBleDeviceTest {

    @Test
    fun aScannedDeviceIsRegisteredAndStored() {
        val user = AppBackend.signIn().userId()!!
        shadowOf(App.self()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = AppDevices.bluetoothAdapter()
        val oximeter = RxBleClient.create(App.self()).getBleDevice("A5:00:00:00:35:01").bluetoothDevice
        shadowOf(oximeter).setName("Nonin3230_501")
        shadowOf(oximeter).setBondState(BluetoothDevice.BOND_BONDED)
        // the oximeter advertises: the scan finds it when it starts
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(oximeter, null, -50, 0))

        val main = startMain()
        val nav = main.navController!!
        nav.navigate(R.id.navigation_device_management)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<android.view.View>(R.id.btnAddDevice).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        nav.navigate(R.id.action_connect_device_to_scan)
        AppDevices.idleUntil { main.findViewById<RecyclerView>(R.id.rv_discovered_devices)?.childCount == 1 }

        main.findViewById<RecyclerView>(R.id.rv_discovered_devices).getChildAt(0).performClick()
        AppDevices.idleUntil(20) { nav.currentDestination?.id == R.id.navigation_device_management }

        assertEquals(R.id.navigation_device_management, nav.currentDestination!!.id)
        val registered = AppBackend.backend.user("ann")!!.devices.values.single()
        assertEquals(listOf("spo2c", "spo2"), listOf(registered["model"].asString, registered["type"].asString))
        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().single()
        assertEquals(listOf("A5:00:00:00:35:01", "spo2c", "active"), listOf(stored.hwid, stored.model, stored.status))
    }
}
