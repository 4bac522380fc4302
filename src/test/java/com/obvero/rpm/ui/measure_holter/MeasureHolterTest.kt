package com.obvero.rpm.ui.measure_holter

import androidx.lifecycle.ViewModelProvider
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.widgets.MeasureResultWidget
import com.obvero.rpm.di.SocketClient
import com.obvero.rpm.ui.base.PPGSocketViewModel
import com.obvero.rpm.ui.base.ReadyState
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The holter live monitor, the realtime socket.io client: the screen connects to the
 * realtime server's "/general" namespace and takes the blood pressure and respiratory rate that
 * the server works out from the PPG stream ("monitoring" packets) and shows them in its result rows. The realtime server is a plain
 * stand-in on this machine (netty-socketio, test scope) that sends one such packet to each client.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureHolterTest {
    private lateinit var screen: MeasureScreen
    private val realtime = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = ServerSocket(0).use { it.localPort }
    })

    @After
    fun tearDown() {
        screen.close()
        realtime.stop()
    }

    @Test
    fun monitoringPacketOfTheRealtimeServerReachesTheScreen() {
        realtime.addNamespace("/general").addConnectListener { client ->
            client.sendEvent("monitoring", """{"data":{"bloodPressure":{"systolic":128,"diastolic":84,"dateTime":1700000000000},""" +
                """"respiratoryRate":{"value":16.5,"dateTime":1700000001000}}}""")
        }
        realtime.start()
        System.setProperty(SocketClient.REALTIME_URL_PROPERTY, "http://127.0.0.1:${realtime.configuration.port}")
        screen = MeasureScreen(HealthDevice(hwid = "00:1C:05:00:00:50", hwIdentifier = 50L, type = "holter", model = "holta"))

        val fragment = screen.open<MeasureHolterFragment>("MeasureHolterFragment", autoStart = false)
        val shown = screen.controller.get().findViewById<MeasureResultWidget>(R.id.measureDataRcv)
        val socket = ViewModelProvider(fragment)[PPGSocketViewModel::class.java]
        MeasureScreen.waitFor(20_000) { socket.processedData.value != null }
        assertEquals(ReadyState.OPEN, socket.state.value)
        val data = socket.processedData.value!!
        assertEquals(listOf(128, 84), listOf(data.bloodPressure!!.systolic.value, data.bloodPressure!!.diastolic.value))
        assertEquals(16.5f, data.respiratoryRate!!.rr.value, 0.001f)
        // the screen's result rows: blood pressure (2) and respiratory rate (9)
        MeasureScreen.waitFor { shown.valueOf(9) == "16.5" }
        assertEquals(listOf("128/84", "16.5"), listOf(shown.valueOf(2), shown.valueOf(9)))
    }
}
