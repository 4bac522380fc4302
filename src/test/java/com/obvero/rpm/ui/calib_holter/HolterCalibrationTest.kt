package com.obvero.rpm.ui.calib_holter

import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Looper
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.device_api.holter.StandInCheckMe
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.polidea.rxandroidble3.RxBleClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Holter SpO2 calibration, opened as "HolterCalibFragment" (as device settings opens it): the
 * model's rules come from the server, the stand-in CheckMe is found by name and streams its pleth
 * wave for the seconds the rules ask, and the wave goes on, as a file, to the reference pressure
 * step with the number of pressures the rules ask.
 */
@RunWith(RobolectricTestRunner::class)
class HolterCalibrationTest {

    @Test
    fun theRecordedWaveGoesOnToTheReferencePressureStep() {
        val auth = AppBackend.signIn()
        shadowOf(App.self()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        val user = auth.userId()!!
        AppDevices.connectMqtt(auth)
        AppBackend.backend.spo2Calibration["holta"] = 2 to 3
        val mac = "AA:BB:CC:DD:60:01"
        AppDevices.add(HealthDevice(hwid = mac, userId = user, type = "holter", model = "holta", name = "Checkme",
            deviceName = "Checkme 6001", status = "active"))
        // battery, HR, QRS, ST, PVCs, R, SpO2, PR, PI, pulse, 5 samples (ECG LE, then pleth)
        val packet = byteArrayOf(88.toByte(), 64, 90, 2, 0, 12, 96, 63, 31, 4, 5) +
            byteArrayOf(10, 0, 20, 0, 30, 0, 40, 0, 50, 0) + byteArrayOf(11, 12, 13, 14, 15)
        val standIn = StandInCheckMe(App.self(), mac, emptyMap(), livePackets = listOf(packet))
        val holter = RxBleClient.create(App.self()).getBleDevice(mac).bluetoothDevice
        shadowOf(holter).setName("Checkme 6001")
        shadowOf(AppDevices.bluetoothAdapter().bluetoothLeScanner).addScanResult(ScanResult(holter, null, -40, 0))

        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, Intent()
            .putExtra("fragment_name", "HolterCalibFragment").putExtra("measure_type", 8).putExtra("device_id", mac)
            .putExtra("auto_start", true)).setup().get()
        val vm = (screen.supportFragmentManager.fragments.single() as HolterCalibFragment).viewModel
        AppDevices.idleUntil(20) { vm.measureResults.value != null }
        // the wave is streaming: the clock runs on to the end of the recording time
        var next: Intent? = null
        AppDevices.idleUntil(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(screen).nextStartedActivity
            next != null
        }

        val inputBp = next!!
        assertEquals("CalibrationSPO2Fragment", inputBp.getStringExtra("fragment_name"))
        assertEquals(3, inputBp.getIntExtra("BP_MIN", 0))
        assertEquals(mac, inputBp.getStringExtra("hwid"))
        val wave = File(inputBp.getStringExtra("asset_url")!!).readBytes()
        assertTrue(wave.size > 14 && wave[0] == 0.toByte() && wave[1] == 1.toByte())
        assertTrue(screen.isFinishing)
    }
}
