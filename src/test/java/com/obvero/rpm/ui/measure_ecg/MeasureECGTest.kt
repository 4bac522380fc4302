package com.obvero.rpm.ui.measure_ecg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.StandInGattBand
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.home_scope.startMain
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ECG with the E80 band, from the device list's Measure: the app's own band class starts the
 * ECG on a stand-in E80 (BLE peripheral), which streams the wave with the heart rate and blood
 * pressure it derives; the screen draws the wave, shows the vitals, stores and sends them, and Stop
 * reaches the band.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureECGTest {
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun waveIsDrawnAndVitalsShownAndStored() {
        val mac = "E8:0E:80:00:00:49"
        // 0x83, finger on, heart rate 68, systolic 121, diastolic 79, samples 10, -20, 35
        val band = StandInGattBand(ApplicationProvider.getApplicationContext(), mac) { command ->
            if (command[0].toInt() == 0x03) listOf(StandInGattBand.REPLY to byteArrayOf(0x83.toByte(), 1, 68, 121, 0, 79, 0, 10, 0, -20, -1, 35, 0))
            else emptyList()
        }
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 49L, type = "band", model = "wea", status = "active"))
        val main = startMain()
        main.navController!!.navigate(R.id.navigation_device_management)
        MeasureScreen.waitFor { main.findViewById<RecyclerView>(R.id.rvDevices)?.childCount == 1 }
        main.findViewById<RecyclerView>(R.id.rvDevices).getChildAt(0).findViewById<View>(R.id.btnMeasure).performClick()
        screen.controller = Robolectric.buildActivity(FragmentFactoryActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val fragment = screen.controller.get().supportFragmentManager.findFragmentById(R.id.fragment) as MeasureECGFragment
        val vm = fragment.viewModel as MeasureECGViewModel
        MeasureScreen.waitFor { vm.mDevice != null }

        fragment.requireView().findViewById<View>(R.id.btnMeasureStart).performClick()
        // the log may be stored before the wave and the reading reach the screen
        MeasureScreen.waitFor { screen.storedLogs().any { it.heartRate != null } && vm.ecgDataPoints.value != null && vm.measureResults.value != null }
        assertEquals(listOf(10, -20, 35), vm.ecgDataPoints.value!!.map { it.value })
        assertEquals(68, vm.measureResults.value!!.heartRate)
        val log = screen.storedLogs().first { it.heartRate != null }
        assertEquals(listOf(68, 121, 79), listOf(log.heartRate!!.heartRate.value, log.bloodPressure!!.systolic.value, log.bloodPressure!!.diastolic.value))
        MeasureScreen.waitFor { AppRun.rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 49").any { it["syncStatus"] == "1" } }

        // the user stops: the band is told to stop
        vm.stopMeasure()
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP }
        MeasureScreen.waitFor { band.commands.any { it.toList() == listOf<Byte>(0x04) } }
    }
}
