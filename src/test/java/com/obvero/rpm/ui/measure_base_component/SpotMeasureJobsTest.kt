package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.StandInGattBand
import com.obvero.rpm.devices.standInCuff
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel
import com.obvero.rpm.widgets.MeasureResultWidget
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Blood pressure, SpO2 and pulse, watch spot check: the screen opens as the program
 * starts it, measures, shows the reading and stores the patient log in the app's database.
 * The oximeter (Nonin 3230), the cuff (Andesfit, Blood Pressure service) and the watch are the
 * app's own device classes over stand-in BLE peripherals.
 */
@RunWith(RobolectricTestRunner::class)
class SpotMeasureJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    private val published = CopyOnWriteArrayList<String>()
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "spot-measure-test"
        override fun onPublish(msg: InterceptPublishMessage) {
            published += msg.payload.toString(Charsets.UTF_8)
        }
        override fun onSessionLoopError(error: Throwable) = Unit
    }

    @After
    fun tearDown() {
        AppBackend.broker.removeInterceptHandler(broker)
        screen.close()
    }

    @Test
    fun oximeterReadingIsShownAndStored() {
        val mac = "00:1C:05:00:00:21"
        // status, SpO2 in hundredths (perfusion index 2.00), SpO2 96 %, pulse 72 (big-endian)
        val packet = byteArrayOf(0, 0x04, 0, 0, 0xC8.toByte(), 0, 0, 96, 0, 72)
        StandInGattDevice(context, mac, UUID.fromString("46A970E0-0D5F-11E2-8B5E-0002A5D5C51B"), listOf(NONIN_TX),
            onSubscribe = { listOf(NONIN_TX to packet) })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 21L, type = "spo2", model = "spo2c"))

        val fragment = screen.open<MeasureSPO2Fragment>("MeasureSPO2Fragment")
        val vm = fragment.viewModel as MeasureSPO2ViewModel
        // the log is stored on the io thread before the reading is posted to the screen
        MeasureScreen.waitFor { screen.storedLogs().any { it.oxygenSaturation != null } && vm.measureResult.value != null }

        val shown = vm.measureResult.value!!
        assertEquals(96, shown.oxygenSaturation!!.oxygenSaturation.value)
        assertEquals(72, shown.heartRate!!.heartRate.value)
        val log = screen.storedLogs().single { it.oxygenSaturation != null }
        assertEquals(96 to 72, log.oxygenSaturation!!.oxygenSaturation.value to log.heartRate!!.heartRate.value)
    }

    /**
     * An oximeter on the Pulse Oximeter service (spo2a) first sends a second of "no finger" readings (SpO2
     * and pulse -1), then SpO2 95 %, pulse 68 -> only 95/68 is shown, stored and sent, no 0 % / 0 bpm result.
     */
    @Test
    fun aSecondOfNoFingerReadingsGivesNoResult() {
        val mac = "A0:00:00:00:00:22"
        val plx = StandInGattDevice.sig(0x2A5F)
        val noFinger = byteArrayOf(0, 0xFF.toByte(), 0x0F, 0xFF.toByte(), 0x0F) // SFLOAT -1, -1
        StandInGattDevice(context, mac, StandInGattDevice.sig(0x1822), listOf(plx, PLETH), onSubscribe = {
            if (it == plx) List(3) { plx to noFinger }
            else { Thread.sleep(1500); listOf(plx to byteArrayOf(0, 95, 0, 68, 0)) } // the finger is on
        })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 22L, type = "spo2", model = "spo2a"))
        AppBackend.broker.addInterceptHandler(broker)

        val vm = screen.open<MeasureSPO2Fragment>("MeasureSPO2Fragment").viewModel as MeasureSPO2ViewModel
        val shown = CopyOnWriteArrayList<Int>()
        vm.measureResult.observeForever { shown += it.oxygenSaturation!!.oxygenSaturation.value.toInt() }
        MeasureScreen.waitFor { screen.storedLogs().any { it.oxygenSaturation != null } && published.any { it.contains("\"hwId\":22") } }

        assertEquals(listOf(95), shown)
        assertEquals(listOf(95 to 68), screen.storedLogs().map { it.oxygenSaturation!!.oxygenSaturation.value.toInt() to it.heartRate!!.heartRate.value.toInt() })
        assertEquals(1, published.count { it.contains("\"hwId\":22") })
    }

    @Test
    fun newestValidCuffReadingIsShownAndStored() {
        val mac = "00:09:1F:00:00:41"
        val now = System.currentTimeMillis() / 1000 * 1000
        // the cuff's memory: an older reading, the newest, and a newer one without a systolic value
        standInCuff(context, mac, listOf(BloodPressureRecord(1, 118, 76, 64, now - 120_000), BloodPressureRecord(2, 131, 85, 70, now - 60_000),
            BloodPressureRecord(3, 0x07FF, 85, 70, now)))
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 11L, type = "bpm", model = "bpmb"))
        AppBackend.broker.addInterceptHandler(broker)

        val fragment = screen.open<MeasureBPMFragment>("MeasureBPMFragment")
        val vm = fragment.viewModel as MeasureBPMViewModel
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP && screen.storedLogs().any { it.bloodPressure != null } }

        assertEquals(131, vm.measureResults.value!!.sys)
        assertEquals("131/85", fragment.requireView().findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(2))
        val log = screen.storedLogs().single { it.bloodPressure != null }
        assertEquals(131 to 85, log.bloodPressure!!.systolic.value to log.bloodPressure!!.diastolic.value)
        assertEquals(now - 60_000, log.measureTime)
        // sent to the care team's broker
        MeasureScreen.waitFor { published.any { it.contains("\"hwId\":11") && it.contains("131") } }
    }

    @Test
    fun watchSpotChecksOfAllFourVitalsAreShownAndStored() {
        val mac = "00:19:19:00:00:48"
        val sfloat = { value: Int, exponent: Int -> byteArrayOf(value.toByte(), ((value shr 8) and 0x0F or (exponent shl 12 shr 8)).toByte()) }
        // each check the watch is told to start (0x01, kind) is answered on its SIG characteristic
        val band = StandInGattBand(context, mac) { command ->
            when (command.toList()) {
                listOf<Byte>(1, 1) -> listOf(StandInGattBand.HEART_RATE to byteArrayOf(0, 75))
                listOf<Byte>(1, 2) -> listOf(StandInGattBand.BLOOD_PRESSURE to byteArrayOf(0) + sfloat(128, 0) + sfloat(82, 0) + sfloat(97, 0))
                // flags bit 3: pulse amplitude index 2.7 follows SpO2 97 % and pulse 75
                listOf<Byte>(1, 3) -> listOf(StandInGattBand.SPOT_CHECK to byteArrayOf(8) + sfloat(97, 0) + sfloat(75, 0) + sfloat(27, -1))
                listOf<Byte>(1, 4) -> listOf(StandInGattBand.TEMPERATURE to byteArrayOf(0, 0x6F, 0x01, 0, -1)) // 367 × 10^-1 °C
                else -> emptyList()
            }
        }
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 31L, type = "band", model = "wva"))

        // measure types 1 heart rate, 2 blood pressure, 3 blood oxygen, 4 temperature
        val shown = (1..4).map { type ->
            val vm = screen.open<MeasureWatchFragment>("MeasureWatchFragment", measureType = type).viewModel as MeasureWatchViewModel
            MeasureScreen.waitFor { vm.measureResults.value != null }
            vm.stopMeasure()
            MeasureScreen.waitFor { band.commands.any { it.toList() == listOf<Byte>(2, type.toByte()) } }
            if (type < 4) screen.controller.pause().stop().destroy()
            vm.measureResults.value!!
        }
        assertEquals(listOf(75, 128, 82, 97), listOf(shown[0].heartRate, shown[1].systolic, shown[1].diastolic, shown[2].bloodOxygen))
        assertEquals(2.7f, shown[2].pi, 0.001f)
        assertEquals(36.7f, shown[3].bodyThermal, 0.001f)
        MeasureScreen.waitFor { screen.storedLogs().size >= 4 }
        val logs = screen.storedLogs()
        assertEquals(75, logs.firstNotNullOf { it.heartRate }.heartRate.value)
        assertEquals(128 to 82, logs.firstNotNullOf { it.bloodPressure }.let { it.systolic.value to it.diastolic.value })
        assertEquals(97, logs.firstNotNullOf { it.oxygenSaturation }.oxygenSaturation.value)
        assertEquals(36.7f, logs.firstNotNullOf { it.bodyTemperature }.temperature.value, 0.001f)
        // and each was sent: the broker took it
        MeasureScreen.waitFor { AppRun.rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 31").all { it["syncStatus"] == "1" } }
    }

    private companion object {
        val NONIN_TX: UUID = UUID.fromString("0AAD7EA0-0D60-11E2-8E3C-0002A5D5C51B")
        val PLETH: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    }
}
