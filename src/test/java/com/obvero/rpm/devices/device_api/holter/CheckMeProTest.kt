package com.obvero.rpm.devices.device_api.holter

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.polidea.rxandroidble3.RxBleClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.devices.device_api.ecg.VBeatECG
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The holter jobs (history sync, VBeat files, the live holter measure) through CheckMePro,
 * reading from a stand-in holter that speaks the file protocol; the history sync and the VBeat files from their sync
 * screens, which list what they synced with its date and time.
 */
@RunWith(RobolectricTestRunner::class)
class CheckMeProTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A record time in the device's 7-byte form: year (LE), month, day, hour, minute, second. */
    private fun time(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) =
        byteArrayOf(year.toByte(), (year shr 8).toByte(), month.toByte(), day.toByte(), hour.toByte(), minute.toByte(), second.toByte())

    private fun user(id: Int, name: String): ByteArray =
        byteArrayOf(id.toByte()) + name.toByteArray().copyOf(16) +
            byteArrayOf(3, 1) + byteArrayOf(0xC4.toByte(), 0x07, 5, 17) + byteArrayOf(0xD5.toByte(), 0x02) + byteArrayOf(175.toByte(), 0)

    private fun dailyCheck(t: ByteArray, hr: Int, spo2: Int, pi: Int): ByteArray =
        t + byteArrayOf(hr.toByte(), 0, 0, spo2.toByte(), pi.toByte(), 0, 0, 0, 0, 1)

    private fun <T> io.reactivex.rxjava3.core.Single<T>.await(): T = timeout(20, TimeUnit.SECONDS).blockingGet()

    @Test
    fun syncReadsUsersChecksAndMultiPackageEcgFiles() {
        val ecgFile = ByteArray(1300) { (it % 50).toByte() }
        val standIn = StandInCheckMe(
            context, "AA:BB:CC:DD:EE:02", mapOf(
                "usr.dat" to user(1, "Ana") + user(2, "Ben"),
                "1dlc.dat" to dailyCheck(time(2024, 3, 9, 8, 30, 0), 72, 97, 25) + dailyCheck(time(2024, 3, 10, 9, 0, 5), 80, 95, 18),
                "20240310090005" to ecgFile
            )
        )
        val holter = CheckMePro(context, standIn.mac)
        holter.connect(standIn.mac).blockingAwait(20, TimeUnit.SECONDS)

        val users = holter.syncUsers().await().user
        assertEquals(listOf("1", "2"), users.map { it.id })
        assertEquals("Ben", users[1].name)
        assertEquals(72.5f, users[0].weight)

        // the newest check comes first, and its ECG file is named after its time
        val checks = holter.fetchDailyCheckRecords("1").await()
        assertEquals(listOf(80, 72), checks.map { it.hr })
        assertEquals(1.8f, checks[0].pi)
        assertEquals("20240310090005", checks[0].timeString)
        assertEquals(Calendar.getInstance().apply { clear(); set(2024, 2, 10, 9, 0, 5) }.time, checks[0].date)

        assertArrayEquals(ecgFile, holter.streamFile(checks[0].timeString).await())
        // start, three packages, end
        assertEquals(listOf(0x03, 0x04, 0x04, 0x04, 0x05), standIn.written.takeLast(5).map { it[1].toInt() and 0xFF })
    }

    @Test
    fun aFileTheDeviceLacksFailsTheRead() {
        val standIn = StandInCheckMe(context, "AA:BB:CC:DD:EE:03", emptyMap())
        val holter = CheckMePro(context, standIn.mac)
        holter.connect(standIn.mac).blockingAwait(20, TimeUnit.SECONDS)
        val error = runCatching { holter.fetchOxyData("1").await() }.exceptionOrNull()
        assertTrue(error is Resources.NotFoundException)
    }

    @Test
    fun liveMonitoringGivesVitalsAndTimedWaves() {
        // battery, HR, QRS, ST, PVCs, R, SpO2, PR, PI (tenths), pulse, 5 samples (ECG LE, then pleth)
        val packet = byteArrayOf(88.toByte(), 64, 90, 2, 0, 12, 96, 63, 31, 4, 5) +
            byteArrayOf(10, 0, 20, 0, 0xF6.toByte(), 0xFF.toByte(), 40, 0, 50, 0) + byteArrayOf(1, 2, 3, 4, 5)
        val standIn = StandInCheckMe(context, "AA:BB:CC:DD:EE:04", emptyMap(), livePackets = listOf(packet))
        val holter = CheckMePro(context, standIn.mac)
        val record = holter.measure(standIn.mac).firstOrError().await().response()
        assertEquals(64, record.heartRate)
        assertEquals(96, record.bloodOxygen)
        assertEquals(3.1f, record.pi)
        assertEquals(listOf(10, 20, -10, 40, 50), record.ecgs!!.take(5).map { it.value })
        assertEquals(8L, record.ecgs!![1].time - record.ecgs!![0].time)
    }

    /** The open sync screen's rows once [count] came in: (date, time) each, the time given room beside the date. */
    private fun FragmentFactoryActivity.historyRows(count: Int): List<Pair<String, String>> {
        val rows = findViewById<RecyclerView>(R.id.rcvEcgs)
        AppDevices.idleUntil(40) { rows.childCount == count }
        return (0 until rows.childCount).map { rows.getChildAt(it) }.map { row ->
            val time = row.findViewById<TextView>(R.id.tvTime)
            assertTrue(time.width > 0)
            row.findViewById<TextView>(R.id.tvDate).text.toString() to time.text.toString()
        }
    }

    /** The holter at [mac], advertising as [name], paired in the app; its sync screen [fragment] opened. */
    private fun openSyncScreen(fragment: String, mac: String, name: String, model: String): FragmentFactoryActivity {
        val holter = RxBleClient.create(context).getBleDevice(mac).bluetoothDevice
        shadowOf(holter).setName(name)
        shadowOf(AppDevices.bluetoothAdapter().bluetoothLeScanner).addScanResult(ScanResult(holter, null, -50, 0))
        val user = AppBackend.signIn().userId()!!
        AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = mac.hashCode().toLong(), userId = user, type = "holter", model = model,
            name = name, deviceName = name, status = "active", pairedAt = 1L, lastSync = 0L))
        return Robolectric.buildActivity(FragmentFactoryActivity::class.java, Intent()
            .putExtra("fragment_name", fragment).putExtra("device_id", mac)).setup().get()
    }

    @Test
    fun holterSyncScreenListsTheRecordsOfThePickedUser() {
        // one record of each kind the screen syncs (none of blood pressure or glucose), in that order, each newer than the one before
        val standIn = StandInCheckMe(context, "AA:BB:CC:DD:EE:06", mapOf("usr.dat" to user(1, "Ana"),
            "ecg.dat" to time(2024, 3, 9, 7, 0, 0) + byteArrayOf(1, 1, 0), "20240309070000" to ByteArray(600) { it.toByte() },
            "1dlc.dat" to dailyCheck(time(2024, 3, 10, 9, 0, 5), 80, 95, 18), "20240310090005" to ByteArray(700) { it.toByte() },
            "oxi.dat" to time(2024, 3, 11, 8, 0, 0) + byteArrayOf(97, 70, 20, 1, 1),
            "tmp.dat" to time(2024, 3, 12, 20, 30, 0) + byteArrayOf(1, 0x71, 0x01, 1)))
        val screen = openSyncScreen("SyncHolterFragment", standIn.mac, "CheckMe-0006", "holta")
        val users = screen.findViewById<RecyclerView>(R.id.rcvUsers)
        AppDevices.idleUntil(40) { users.childCount == 1 }

        users.getChildAt(0).performClick()
        // newest first
        assertEquals(listOf("March 12, 2024" to "20:30:00", "March 11, 2024" to "08:00:00", "March 10, 2024" to "09:00:05",
            "March 09, 2024" to "07:00:00"), screen.historyRows(4))
    }

    @Test
    fun vbeatSyncScreenListsItsRecordingsWithDateAndTime() {
        val list = "20240311101500".toByteArray().copyOf(16) + "20240312071000".toByteArray().copyOf(16)
        val standIn = StandInCheckMe(context, "AA:BB:CC:DD:EE:05", mapOf(VBeatECG.FILE_LIST to list,
            "20240311101500" to ByteArray(700) { it.toByte() }, "20240312071000" to ByteArray(300) { 7 }))
        val screen = openSyncScreen("SyncVBeatFragment", standIn.mac, "VBeat-0005", "holtb")
        AppDevices.idleUntil(40) { AppBackend.backend.user("ann")!!.uploads.size == 2 }

        // newest first
        assertEquals(listOf("March 12, 2024" to "07:10:00", "March 11, 2024" to "10:15:00"), screen.historyRows(2))
    }
}
