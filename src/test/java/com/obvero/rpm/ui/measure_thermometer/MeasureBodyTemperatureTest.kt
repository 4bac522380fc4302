package com.obvero.rpm.ui.measure_thermometer

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.widgets.MeasureResultWidget
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Body temperature: the A&D UT-201 (its own device class, over a stand-in BLE thermometer)
 * indicates readings in Fahrenheit with their time, the first twice as the thermometer resends it;
 * the screen stores each once, in Celsius. The ObveRo thermometer (thermoa, the SIG Health
 * Thermometer service) indicates a Fahrenheit reading, which the screen shows and stores in Celsius.
 * Start, tapped once, offers Stop until Stop is tapped, and a connection error is tried again.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureBodyTemperatureTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun resentFahrenheitReadingIsStoredOnceInCelsius() {
        val mac = "00:09:1F:00:00:44"
        // flags (Fahrenheit, time stamp), 98.6 as IEEE-11073 FLOAT, 2024-03-09 08:30:00
        val reading = byteArrayOf(0x03, 0xDA.toByte(), 0x03, 0x00, 0xFF.toByte(), 0xE8.toByte(), 0x07, 3, 9, 8, 30, 0)
        // 99.5 a minute later
        val next = byteArrayOf(0x03, 0xE3.toByte(), 0x03, 0x00, 0xFF.toByte(), 0xE8.toByte(), 0x07, 3, 9, 8, 31, 0)
        StandInGattDevice(context, mac, sig(0x1809), listOf(sig(0x2A9D), sig(0x2A08)),
            onSubscribe = { listOf(it to reading, it to reading, it to next) })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 44L, type = "thermo", model = "thermob"))

        screen.open<MeasureBodyTemperatureFragment>("MeasureBodyTemperatureFragment")
        MeasureScreen.waitFor { screen.storedLogs().count { it.bodyTemperature != null } >= 2 }

        val logs = screen.storedLogs().filter { it.bodyTemperature != null }.sortedBy { it.measureTime }
        assertEquals(listOf(37.0f, 37.5f), logs.map { Math.round(it.bodyTemperature!!.temperature.value * 10) / 10f })
        val taken = Calendar.getInstance().apply { clear(); set(2024, 2, 9, 8, 30, 0) }.timeInMillis
        assertEquals(taken, logs[0].measureTime)
    }

    @Test
    fun sigFahrenheitReadingIsShownAndStoredInCelsius() {
        val mac = "00:09:1F:00:01:44"
        // flags (Fahrenheit, time stamp), 100.4 as IEEE-11073 FLOAT, 2024-03-09 08:30:00
        val reading = byteArrayOf(0x03, 0xEC.toByte(), 0x03, 0x00, 0xFF.toByte(), 0xE8.toByte(), 0x07, 3, 9, 8, 30, 0)
        StandInGattDevice(context, mac, sig(0x1809), listOf(sig(0x2A1C)), onSubscribe = { listOf(it to reading) })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 144L, type = "thermo", model = "thermoa"))

        val fragment = screen.open<MeasureBodyTemperatureFragment>("MeasureBodyTemperatureFragment")
        MeasureScreen.waitFor { screen.storedLogs().any { it.bodyTemperature != null } }

        val log = screen.storedLogs().single { it.bodyTemperature != null }
        assertEquals(38.0f, log.bodyTemperature!!.temperature.value, 0.01f)
        assertEquals(Calendar.getInstance().apply { clear(); set(2024, 2, 9, 8, 30, 0) }.timeInMillis, log.measureTime)
        MeasureScreen.waitFor { fragment.requireView().findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(4) == "38.0" }
    }

    @Test
    fun startOffersStopAndAConnectionErrorIsTriedAgain() {
        val mac = "00:09:1F:00:02:44"
        // the thermometer is found but its Temperature Measurement cannot be reached at first
        StandInGattDevice(context, mac, sig(0x1809), listOf(sig(0x2A1E)))
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 244L, type = "thermo", model = "thermoa"))
        val view = screen.open<MeasureBodyTemperatureFragment>("MeasureBodyTemperatureFragment", autoStart = false).requireView()
        val start = view.findViewById<View>(R.id.btnMeasureStart)
        val stop = view.findViewById<View>(R.id.btnMeasureStop)
        MeasureScreen.waitFor { start.isEnabled }
        start.performClick()
        val status = view.findViewById<TextView>(R.id.tvDeviceStatus)
        MeasureScreen.waitFor { status.text.toString() == context.getString(R.string.connection_to_device_failed) }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(start.visibility, stop.visibility))

        // then it answers: flags (Celsius, time stamp), 36.4, 2024-03-09 08:30:00
        val reading = byteArrayOf(0x02, 0x6C, 0x01, 0x00, 0xFF.toByte(), 0xE8.toByte(), 0x07, 3, 9, 8, 30, 0)
        StandInGattDevice(context, mac, sig(0x1809), listOf(sig(0x2A1C)), onSubscribe = { listOf(it to reading) })
        MeasureScreen.waitFor { screen.storedLogs().any { it.bodyTemperature != null } }
        MeasureScreen.waitFor { view.findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(4) == "36.4" }
        assertEquals(listOf(View.GONE, View.VISIBLE, ""), listOf(start.visibility, stop.visibility, status.text.toString()))
        stop.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MeasureScreen.waitFor { start.visibility == View.VISIBLE && stop.visibility == View.GONE }
        assertEquals(1, screen.storedLogs().count { it.bodyTemperature != null })
    }
}
