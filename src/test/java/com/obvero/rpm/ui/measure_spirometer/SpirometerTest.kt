package com.obvero.rpm.ui.measure_spirometer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.device_api.spirometer.mir.MIRSpirobankConstants
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Spirometry and peak flow: the MIR Spirobank (its own device class, over a stand-in spirometer
 * that answers the start command with a real-time packet and then the blow's result) ends the
 * measurement; the screen shows the result and stores it as a peak-flow log.
 */
@RunWith(RobolectricTestRunner::class)
class SpirometerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    private fun u16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())

    @Test
    fun blowResultIsShownAndStored() {
        val mac = "00:1C:05:00:00:47"
        // FVC 4.12 L, FEV1 3.35 L, FEV6 4.01 L, FEF25-75 3.20 L/s, PEF 480 L/min
        val result = byteArrayOf(0x02) + u16(412) + u16(335) + u16(401) + u16(320) + u16(480)
        StandInGattDevice(context, mac, MIRSpirobankConstants.PP_SERVICE, listOf(MIRSpirobankConstants.PP_NOTIFY, MIRSpirobankConstants.PP_WRITE),
            onWrite = { _, bytes ->
                if (bytes.firstOrNull() != MIRSpirobankConstants.CMD_START) emptyList()
                else listOf(MIRSpirobankConstants.PP_NOTIFY to byteArrayOf(0x01, 0x10, 0x00), MIRSpirobankConstants.PP_NOTIFY to result)
            })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 47L, type = "spirometer", model = "spiroa"))

        val vm = screen.open<SpirometerFragment>("SpirometerFragment").viewModel as SpirometerViewModel
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP && screen.storedLogs().any { it.peakFlow != null } }

        assertEquals(480.0, vm.spiroDataLive.value!!.pef!!, 1e-9)
        val flow = screen.storedLogs().mapNotNull { it.peakFlow }.single()
        assertEquals(listOf(4.12, 3.35, 480.0), listOf(flow.fvc!!.value, flow.fev1!!.value, flow.pef!!.value))
    }
}
