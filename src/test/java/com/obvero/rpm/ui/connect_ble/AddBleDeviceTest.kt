package com.obvero.rpm.ui.connect_ble

import android.Manifest
import android.bluetooth.le.ScanResult
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.home_scope.startMain
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import com.polidea.rxandroidble3.RxBleClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J35 adding a BLE device: from the device list's add button, the type (thermometer), the model
 * (A&D UT-201) and its guide lead to the scan step; the stand-in UT-201 that Robolectric's BLE
 * scanner finds is picked, set up (its clock is written), registered at the server and stored as
 * the active thermometer; the flow returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
class AddBleDeviceTest {

    /** The row of the list whose [textId] view shows [text], scrolled into view. */
    private fun RecyclerView.rowWith(textId: Int, text: String): View? = (0 until (adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
        scrollToPosition(i)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    @Test
    fun aScannedDeviceIsRegisteredAndStored() {
        val user = AppBackend.signIn().userId()!!
        shadowOf(App.self()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = AppDevices.bluetoothAdapter()
        val mac = "00:09:1F:00:35:01"
        val thermometer = StandInGattDevice(App.self(), mac, sig(0x1809), listOf(sig(0x2A9D), sig(0x2A08)))
        val device = RxBleClient.create(App.self()).getBleDevice(mac).bluetoothDevice
        shadowOf(device).setName("A&D_UT201BLE_501")
        // the thermometer advertises: the scan finds it when it starts
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))

        val main = startMain()
        val nav = main.navController!!
        nav.navigate(R.id.navigation_device_management)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btnAddDevice).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rv_device_types) }
        val thermo = main.getString(R.string.thermo_device_desc)
        AppDevices.idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        if (list().rowWith(R.id.tvDeviceDescription, thermo) == null) {
            // "see more" is the last row
            val last = list().adapter!!.itemCount - 1
            list().scrollToPosition(last)
            AppDevices.idleUntil { list().findViewHolderForAdapterPosition(last) != null }
            list().findViewHolderForAdapterPosition(last)!!.itemView.performClick()
            AppDevices.idleUntil { list().rowWith(R.id.tvDeviceDescription, thermo) != null }
        }
        list().rowWith(R.id.tvDeviceDescription, thermo)!!.performClick()
        // step 2: the thermometer models
        AppDevices.idleUntil { nav.currentDestination?.id == R.id.navigation_connect_device_step2 }
        list().rowWith(R.id.tvDeviceName, "A&D UT-201BLE")!!.performClick()
        // step 3: the model's guide
        AppDevices.idleUntil { nav.currentDestination?.id == R.id.navigation_connect_device_step3 }
        main.findViewById<View>(R.id.btn_start).performClick()
        AppDevices.idleUntil { main.findViewById<RecyclerView>(R.id.rv_discovered_devices)?.childCount == 1 }

        main.findViewById<RecyclerView>(R.id.rv_discovered_devices).getChildAt(0).performClick()
        AppDevices.idleUntil(20) { nav.currentDestination?.id == R.id.navigation_device_management }

        assertEquals(R.id.navigation_device_management, nav.currentDestination!!.id)
        assertEquals(sig(0x2A08), synchronized(thermometer.written) { thermometer.written.single().first })
        val registered = AppBackend.backend.user("ann")!!.devices.values.single()
        assertEquals(listOf("thermob", "thermo"), listOf(registered["model"].asString, registered["type"].asString))
        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().single()
        assertEquals(listOf(mac, "thermob", "active"), listOf(stored.hwid, stored.model, stored.status))
    }
}
