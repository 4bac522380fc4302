package com.obvero.rpm.ui.measure_glucose

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import com.obvero.rpm.worker.BackgroundSyncWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.UUID

/**
 * Blood glucose: the Contour One meter (its own device class, over a stand-in BLE glucose meter
 * that answers the record request of the Glucose profile) holds the reading just taken. After the
 * meal choice the screen shows it, stores it with that meal relation and stops.
 * The sync worker that the screen queues sends the stored reading over the app's MQTT link to
 * the broker that the server's settings name, and marks it sent.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureGlucoseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    private val published = CopyOnWriteArrayList<String>()
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "glucose-test"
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

    /** A Glucose Measurement: flags (concentration in kg/L), sequence, base time, SFLOAT mg/dL * 1e-5, type. */
    private fun measurement(sequence: Int, time: Calendar, mgdl: Int): ByteArray {
        val year = time.get(Calendar.YEAR)
        val sfloat = (0xB shl 12) or mgdl
        return byteArrayOf(0x02, sequence.toByte(), 0, year.toByte(), (year shr 8).toByte(),
            (time.get(Calendar.MONTH) + 1).toByte(), time.get(Calendar.DAY_OF_MONTH).toByte(), time.get(Calendar.HOUR_OF_DAY).toByte(),
            time.get(Calendar.MINUTE).toByte(), time.get(Calendar.SECOND).toByte(), sfloat.toByte(), (sfloat shr 8).toByte(), 0x11)
    }

    @Test
    fun newReadingIsShownAndStoredWithTheMealChosen() {
        val mac = "00:1C:05:00:00:45"
        val racp = sig(0x2A52)
        StandInGattDevice(context, mac, sig(0x1808), listOf(sig(0x2A18), sig(0x2A34), racp, CONTOUR_TIME),
            onWrite = { uuid, _ ->
                if (uuid != racp) emptyList() else {
                    // the reading just taken carries the meter's clock, a minute ahead of the phone's
                    val now = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
                    listOf(sig(0x2A18) to measurement(1, now, 105), racp to byteArrayOf(6, 0, 1, 1))
                }
            })
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setBondState(BluetoothDevice.BOND_BONDED)
        AppRun.freshWorkManager()
        AppRun.online()
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 45L, type = "physical_glucose", model = "glucoa"))
        AppBackend.broker.addInterceptHandler(broker)

        val vm = screen.open<MeasureGlucoseFragment>("MeasureGlucoseFragment").viewModel as MeasureGlucoseViewModel
        // auto start asks for the meal first: "before meal"
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        MeasureScreen.waitFor { vm.measureDataResponse.value != null && vm.measureState.value == MeasuringState.STOP }
        MeasureScreen.waitFor { screen.storedLogs().any { it.bloodGlucose != null } }

        assertEquals(105, vm.measureDataResponse.value!!.glucose.value)
        val stored = screen.storedLogs().mapNotNull { it.bloodGlucose }.single()
        assertEquals(105 to "before meal", stored.glucose.value to stored.metadata!!.mealRelation)
        // Five minutes on, the sync worker that the screen queued publishes the stored log
        AppRun.delayPassed(BackgroundSyncWorker.SYNC_WORKER_TAG)
        MeasureScreen.waitFor { published.any { it.contains("\"hwId\":45") && it.contains("105") } }
        MeasureScreen.waitFor { screen.repository.getUnSyncLogs().blockingGet().isEmpty() }
    }

    private companion object {
        val CONTOUR_TIME: UUID = UUID.fromString("00001026-0002-11e2-9e96-0800200c9a66")
    }
}
