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
import android.bluetooth.BluetoothDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import com.polidea.rxandroidble3.RxBleClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Adding a BLE device: from the device list's add button, the type (thermometer), the model
 * (A&D UT-201) and its guide lead to the scan step; the stand-in UT-201 that Robolectric's BLE
 * scanner finds is picked, set up (its clock is written), registered at the server and stored as
 * the active thermometer; the flow returns to the list. Likewise a cuff, an oximeter, a watch, a
 * scale and a thermometer of the models that advertise their model code.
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
        grantScan()
        val mac = "00:09:1F:00:35:01"
        val thermometer = StandInGattDevice(App.self(), mac, sig(0x1809), listOf(sig(0x2A9D), sig(0x2A08)))
        advertise(mac, "A&D_UT201BLE_501", -50)

        val main = startMain()
        add(main, "thermo", "A&D UT-201BLE", mac)
        assertEquals(R.id.navigation_device_management, main.navController!!.currentDestination!!.id)
        assertEquals(sig(0x2A08), synchronized(thermometer.written) { thermometer.written.single().first })
        val registered = AppBackend.backend.user("ann")!!.devices.values.single()
        assertEquals(listOf("thermob", "thermo"), listOf(registered["model"].asString, registered["type"].asString))
        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().single()
        assertEquals(listOf(mac, "thermob", "active"), listOf(stored.hwid, stored.model, stored.status))
    }

    /** The models on the project's SIG and band classes are found by the names they advertise, with their signal. */
    @Test
    fun aNewUserAddsACuffAnOximeterAWatchAScaleAndAThermometer() {
        val user = AppBackend.signIn().userId()!!
        grantScan()
        val added = listOf(
            Triple("band", "V19 Smart Watch", "B0:00:00:00:35:04" to "WV-A 0042"),
            Triple("bpm", "Andesfit Blood Pressure Monitor", "B0:00:00:00:35:02" to "BPM-B 3501"),
            Triple("spo2", "BerryMed Pulse Oximeter", "B0:00:00:00:35:03" to "SPO2-A 17"),
            Triple("scale", "ObveRo Smart Scale", "B0:00:00:00:35:05" to "SCALE-A 8"),
            Triple("thermo", "ObveRo Thermometer", "B0:00:00:00:35:06" to "THERMO-A"),
        )
        val main = startMain()
        added.forEachIndexed { i, (type, model, device) ->
            // paired with the phone already, so the set-up's bonding ends at once
            shadowOf(RxBleClient.create(App.self()).getBleDevice(device.first).bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
            // it starts advertising now (the scanner here reports at once what every device advertised so far)
            advertise(device.first, device.second, -58 - i)
            add(main, type, model, device.first)
        }

        val stored = AppDevices.database().healthDeviceDAO().getDevices(user).blockingGet().associate { it.hwid to it.model }
        assertEquals(mapOf("B0:00:00:00:35:04" to "wva", "B0:00:00:00:35:02" to "bpmb", "B0:00:00:00:35:03" to "spo2a",
            "B0:00:00:00:35:05" to "scalea", "B0:00:00:00:35:06" to "thermoa"), stored)
        assertEquals(5, AppBackend.backend.user("ann")!!.devices.size)
        assertEquals((0..4).map { "${-58 - it} dBm" }, shownSignals)
    }

    private fun grantScan() = shadowOf(App.self()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)

    /** The device at [mac] advertises as [name]: the scan finds it when it starts. */
    private fun advertise(mac: String, name: String, rssi: Int) {
        val device = RxBleClient.create(App.self()).getBleDevice(mac).bluetoothDevice
        shadowOf(device).setName(name)
        shadowOf(AppDevices.bluetoothAdapter().bluetoothLeScanner).addScanResult(ScanResult(device, null, rssi, 0))
    }

    /** The signal each scan showed for the device picked, in order. */
    private val shownSignals = mutableListOf<String>()

    /**
     * From the device list's add button: the type, the model and its guide lead to the scan (a watch,
     * whose type this build does not list, through "scan nearby"); the device at [mac] is picked
     * among those the scan offers and the flow ends (back on the list, or a watch's calibration).
     */
    private fun add(main: MainActivity, type: String, model: String, mac: String) {
        val nav = main.navController!!
        nav.navigate(R.id.navigation_device_management)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btnAddDevice).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rv_device_types) }
        val description = main.getString(HardwareMapper.getTypeDescription(type))
        AppDevices.idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        if (type == "band") {
            main.findViewById<View>(R.id.btnScanAll).performClick()
        } else {
            if (list().rowWith(R.id.tvDeviceDescription, description) == null) {
                // "see more" is the last row
                val last = list().adapter!!.itemCount - 1
                list().scrollToPosition(last)
                AppDevices.idleUntil { list().findViewHolderForAdapterPosition(last) != null }
                list().findViewHolderForAdapterPosition(last)!!.itemView.performClick()
                AppDevices.idleUntil { list().rowWith(R.id.tvDeviceDescription, description) != null }
            }
            list().rowWith(R.id.tvDeviceDescription, description)!!.performClick()
            // step 2: the type's models
            AppDevices.idleUntil { nav.currentDestination?.id == R.id.navigation_connect_device_step2 }
            list().rowWith(R.id.tvDeviceName, model)!!.performClick()
            // step 3: the model's guide
            AppDevices.idleUntil { nav.currentDestination?.id == R.id.navigation_connect_device_step3 }
            main.findViewById<View>(R.id.btn_start).performClick()
        }
        val found = { main.findViewById<RecyclerView>(R.id.rv_discovered_devices) }
        AppDevices.idleUntil { found()?.rowWith(R.id.tvHwid, mac) != null }
        val row = found().rowWith(R.id.tvHwid, mac)!!
        shownSignals.add(row.findViewById<TextView>(R.id.tvRssi).text.toString())
        row.performClick()
        AppDevices.idleUntil(20) { nav.currentDestination?.id != R.id.navigation_connect_device_step4 }
    }
}
