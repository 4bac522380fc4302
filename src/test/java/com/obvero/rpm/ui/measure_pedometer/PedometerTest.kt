package com.obvero.rpm.ui.measure_pedometer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * Step count: the A&D 987B activity monitor (its own device class, over a stand-in that answers
 * its command characteristic on its notify characteristic) reports today's steps; the screen shows
 * them, stores the log and stops.
 */
@RunWith(RobolectricTestRunner::class)
class PedometerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun todaysStepsAreShownAndStored() {
        val mac = "00:09:1F:00:00:46"
        StandInGattDevice(context, mac, vendor("AD00"), listOf(COMMAND, vendor("AD02"), NOTIFY), onWrite = { uuid, bytes ->
            when {
                uuid != COMMAND -> emptyList()
                // the step reply: 8421 steps (uint32 LE)
                bytes[1] == 0x82.toByte() -> listOf(NOTIFY to byteArrayOf(0x05, 0x82.toByte(), 0xE5.toByte(), 0x20, 0, 0))
                else -> emptyList()
            }
        })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 46L, type = "pedometer", model = "pedoa"))

        val vm = screen.open<PedometerFragment>("PedometerFragment").viewModel as PedometerViewModel
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP && screen.storedLogs().any { it.stepCount != null } }

        assertEquals(8421, vm.stepCountResult.value)
        assertEquals(listOf(8421), screen.storedLogs().mapNotNull { it.stepCount?.mStepCount?.value })
    }

    private companion object {
        fun vendor(id: String): UUID = UUID.fromString("f000$id-0451-4000-b000-000000000000")
        val COMMAND = vendor("AD01")
        val NOTIFY = vendor("AD03")
    }
}
