package com.obvero.rpm.ui.measure_vbeat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * VBeat / Spovan ECG live: the Spovan recorder (its own device class, over a stand-in recorder
 * that starts streaming when the app sends the start commands) sends ECG samples and its heart
 * rate; the screen draws the wave, stores the heart rate and, on its Stop button, sends the stop commands.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureVBeatTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun liveWaveIsDrawnHeartRateStoredAndStopSent() {
        val mac = "00:1C:05:00:00:51"
        val ecg = byteArrayOf(0x93.toByte(), 0x02, 3, 10, 0, 0xEC.toByte(), 0xFF.toByte(), 35, 0)
        val recorder = StandInGattDevice(context, mac, UUID.fromString("F0080001-0451-4000-B000-000000000000"),
            listOf(BP_READ, BATTERY_READ, CONFIG, sig(0x2A37)), onWrite = { uuid, bytes ->
                // ECG app command 3 (PTT) start: the recorder streams
                if (uuid == CONFIG && bytes.size == 20 && bytes[2].toInt() == 3 && bytes[3].toInt() == 1)
                    listOf(BP_READ to ecg, sig(0x2A37) to byteArrayOf(0x00, 66))
                else emptyList()
            })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 51L, type = "holter", model = "holtc"))

        val vm = screen.open<MeasureVBeatFragment>("MeasureVBeatFragment").viewModel as MeasureVBeatViewModel
        MeasureScreen.waitFor { screen.storedLogs().any { it.heartRate != null } && vm.ecgPoints.value != null }

        assertEquals(listOf(10, -20, 35), vm.ecgPoints.value!!.map { it.value })
        assertEquals(66, screen.storedLogs().first { it.heartRate != null }.heartRate!!.heartRate.value)

        // Stop, as the user presses it (the screen shows STOPPING for a second first)
        screen.controller.get().findViewById<View>(R.id.btnMeasureStop).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP }
        // ECG stop, then PTT stop (the recorder takes writes on a thread of its own)
        MeasureScreen.waitFor {
            synchronized(recorder.written) { recorder.written.filter { it.first == CONFIG && it.second.size == 20 && it.second[3].toInt() == 0 } }
                .map { it.second[2].toInt() }.containsAll(listOf(2, 4))
        }
    }

    private companion object {
        val BP_READ: UUID = UUID.fromString("F0020002-0451-4000-B000-000000000000")
        val BATTERY_READ: UUID = UUID.fromString("F0080002-0451-4000-B000-000000000000")
        val CONFIG: UUID = UUID.fromString("F0080003-0451-4000-B000-000000000000")
    }
}
