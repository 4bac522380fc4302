package com.obvero.rpm.ui.measure_scale

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.widgets.MeasureResultWidget
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.UUID

/**
 * Weight: the A&D scale (its own device class, over a stand-in BLE scale that indicates the
 * weight just taken, in pounds, once the app subscribes) gives the screen its reading, which is
 * shown in kilograms as done, stored and the measurement stopped. The ObveRo scale (scalea, the SIG
 * Weight Scale and Body Composition characteristics) gives a weight and its impedance, from which
 * the screen works out BMI and body fat with the user's height.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureScaleTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    /** Flags (bit 0: pounds, bit 1: time stamp follows), weight in 0.1 lb, then year (LE), month, day, hour, minute, second. */
    private fun weight(tenthsOfLb: Int, time: Calendar): ByteArray {
        val year = time.get(Calendar.YEAR)
        return byteArrayOf(0x03, tenthsOfLb.toByte(), (tenthsOfLb shr 8).toByte(), year.toByte(), (year shr 8).toByte(),
            (time.get(Calendar.MONTH) + 1).toByte(), time.get(Calendar.DAY_OF_MONTH).toByte(), time.get(Calendar.HOUR_OF_DAY).toByte(),
            time.get(Calendar.MINUTE).toByte(), time.get(Calendar.SECOND).toByte())
    }

    @Test
    fun weightJustTakenIsShownAndStored() {
        val mac = "00:09:1F:00:00:43"
        StandInGattDevice(context, mac, SERVICE, listOf(WEIGHT, DATE_TIME),
            onSubscribe = { if (it == WEIGHT) listOf(WEIGHT to weight(1512, Calendar.getInstance())) else emptyList() })
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setBondState(BluetoothDevice.BOND_BONDED)
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 43L, type = "scale", model = "scalec"))

        val vm = screen.open<MeasureScaleFragment>("MeasureScaleFragment", measureType = 5).viewModel as MeasureScaleViewModel
        MeasureScreen.waitFor { vm.scaleStage.value == MeasureScaleStage.Done && vm.measureState.value == MeasuringState.STOP }
        // 151.2 lb
        assertEquals(68.583, vm.measureResults.value!!.weight, 0.001)
        val shown = screen.controller.get().findViewById<MeasureResultWidget>(R.id.measureDataRcv)
        assertEquals("68.6", shown.valueOf(5))
        MeasureScreen.waitFor { screen.storedLogs().any { it.bodyWeight != null } }
        assertEquals(68.583, screen.storedLogs().mapNotNull { it.bodyWeight }.single().mBodyWeight.value, 0.001)
    }

    @Test
    fun sigWeightWithBodyCompositionIsShownWithBmiAndFat() {
        val mac = "00:09:1F:00:01:43"
        // SI flags, 70.0 kg in 0.005 kg
        val weight = byteArrayOf(0x00, 0xB0.toByte(), 0x36)
        // flags (basal metabolism, impedance), body fat 20.0 %, basal metabolism 1600 kJ, impedance 500.0 ohm
        val composition = byteArrayOf(0x08, 0x02, 0xC8.toByte(), 0x00, 0x40, 0x06, 0x88.toByte(), 0x13)
        // the stand-in holds one service: the body composition characteristic sits beside the weight
        StandInGattDevice(context, mac, StandInGattDevice.sig(0x181D), listOf(SIG_WEIGHT, SIG_COMPOSITION),
            onSubscribe = { if (it == SIG_WEIGHT) listOf(SIG_WEIGHT to weight, SIG_COMPOSITION to composition) else emptyList() })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 143L, type = "scale", model = "scalea"))
        screen.userAuth.cacheUserProfile(UserProfile(healthData = JsonParser.parseString("""{"height":170,"gender":"male"}""")))

        val vm = screen.open<MeasureScaleFragment>("MeasureScaleFragment", measureType = 5).viewModel as MeasureScaleViewModel
        MeasureScreen.waitFor { vm.scaleStage.value == MeasureScaleStage.Done && vm.measureState.value == MeasuringState.STOP }
        assertEquals(500, vm.measureResults.value!!.impedance)
        val activity = screen.controller.get()
        assertEquals("70.0", activity.findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(5))
        val rows = activity.findViewById<RecyclerView>(R.id.rcvBodyProperties).children
            .map { row -> (row as ViewGroup).children.joinToString(" ") { (it as TextView).text } }.toList()
        assertEquals(listOf("${context.getString(R.string.bmi)} 24.2", "${context.getString(R.string.body_fat_percentage)} 21.3 %"), rows.take(2))
        MeasureScreen.waitFor { screen.storedLogs().any { it.bodyWeight != null } }
        assertEquals(70.0, screen.storedLogs().mapNotNull { it.bodyWeight }.single().mBodyWeight.value, 0.001)
    }

    private companion object {
        val SIG_WEIGHT: UUID = StandInGattDevice.sig(0x2A9D)
        val SIG_COMPOSITION: UUID = StandInGattDevice.sig(0x2A9C)
        val SERVICE: UUID = UUID.fromString("23434100-1fe4-1eff-80cb-00ff78297d8b")
        val WEIGHT: UUID = UUID.fromString("23434101-1fe4-1eff-80cb-00ff78297d8b")
        val DATE_TIME: UUID = StandInGattDevice.sig(0x2A08)
    }
}
