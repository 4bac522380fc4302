/*
 * Drives SyncForaIr20Fragment against a StandInGatt whose reply lambda plays the thermometer. Each
 * command frame the app writes is answered through frame(), and records are served by index:
 * answer() serves a fixed list with fixed dates, and answerAt() serves a mutable list of epoch
 * times. The time and value replies pack a record's fields into the four data bytes, so stored
 * rows come back with exactly those minute-aligned times. Each test waits on the view model or the
 * status text, then reads body_temperature_record from the database that AppDevices.add returned.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGatt
import com.obvero.rpm.helper.GsonProvider
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.UUID

/**
 * Fora IR20 history sync, opened as "SyncTemperatureFragment": a stand-in thermometer answers
 * the memory commands; records since the last sync are stored, older ones are left.
 */
@RunWith(RobolectricTestRunner::class)
class SyncForaIr20Test {
    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0 and the results match
     * the minute-precision times decoded from replies; month index 2 is the third month, because
     * Calendar counts months from 0.
     */
    private fun time(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply { clear(); set(2024, 2, day, hour, minute) }.timeInMillis

    /** The stored records, newest last: (day, hour, minute, tenths of a degree Celsius). */
    private val records = listOf(Triple(8, 6, 5) to 365, Triple(10, 9, 15) to 371, Triple(11, 21, 40) to 384)

    /**
     * Every reply is eight bytes: the command is echoed at byte 1 and the four data bytes sit at 2
     * to 5; multi-byte values are written low byte first.
     */
    private fun frame(cmd: Int, d0: Int, d1: Int, d2: Int = 0, d3: Int = 0) =
        byteArrayOf(0x51, cmd.toByte(), d0.toByte(), d1.toByte(), d2.toByte(), d3.toByte(), 0xA5.toByte(), 0)

    private fun answer(cmd: Int, index: Int): ByteArray? {
        // An index past the last record yields null, so the handler sends no reply.
        val (at, tenths) = records.getOrNull(index) ?: return null
        return when (cmd) {
            // The date word is (year−2000) shifted 9, the one-based month shifted 5, then the day.
            // For day 10 that is 24·512 + 3·32 + 10 = 12394, sent as 106 then 48, followed by the
            // minute and the hour.
            0x25 -> (24 shl 9 or (3 shl 5) or at.first).let { frame(0x25, it and 0xFF, it shr 8, at.third, at.second) }
            // The tenths are split into two bytes: 371 is sent as 115, 1 and read back as 37.1.
            0x26 -> frame(0x26, tenths and 0xFF, tenths shr 8)
            else -> null
        }
    }

    /** A record of [at] (epoch ms, whole minutes) in [tenths] of a degree: the time (0x25) and value (0x26) replies. */
    private fun answerAt(cmd: Int, at: Long, tenths: Int): ByteArray? {
        val c = Calendar.getInstance().apply { timeInMillis = at }
        // Same packing as answer(), taken from the epoch time's own calendar fields;
        // Calendar.MONTH starts at 0, hence the + 1.
        val date = (c.get(Calendar.YEAR) - 2000) shl 9 or (c.get(Calendar.MONTH) + 1 shl 5) or c.get(Calendar.DAY_OF_MONTH)
        return when (cmd) {
            0x25 -> frame(0x25, date and 0xFF, date shr 8, c.get(Calendar.MINUTE), c.get(Calendar.HOUR_OF_DAY))
            0x26 -> frame(0x26, tenths and 0xFF, tenths shr 8)
            else -> null
        }
    }

    /**
     * The thermometer's clock runs 2 h behind the phone's: after a first sync, a reading stamped later
     * than the synced ones but earlier than the phone's time of that sync -> "Sync now" stores and sends it.
     */
    @Test
    fun aReadingStampedBeforeThePhonesTimeOfTheLastSyncIsStoredOnTheNextSync() {
        val auth = AppBackend.signIn()
        AppDevices.connectMqtt(auth)
        val hour = 3_600_000L
        // Rounded down to a whole minute because the replies carry no seconds; otherwise the
        // stored times could never equal these values.
        val now = System.currentTimeMillis() / 60_000 * 60_000
        val mac = "F0:00:00:00:53:02"
        val db = AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 5302, userId = auth.userId()!!, type = "thermo", model = "thermoc",
            name = "FORA IR20", status = "active", pairedAt = now - 24 * hour, lastSync = now - 24 * hour))
        // taken 3 h and 2.5 h ago, stamped on the thermometer's clock (2 h behind)
        val memory = mutableListOf(now - 5 * hour to 365, now - 9 * hour / 2 to 371)
        val fora = UUID.fromString("00001524-1212-efde-1523-785feabcd123")
        // Command frames carry the record index low byte first in bytes 2 and 3. 0x2B is answered
        // with the memory's current size, so an entry added later shows up on the next sync.
        StandInGatt(ApplicationProvider.getApplicationContext(), mac, listOf(fora)) { _, cmd ->
            val index = (cmd[2].toInt() and 0xFF) or (cmd[3].toInt() and 0xFF shl 8)
            when (cmd[1].toInt()) {
                0x2B -> listOf(fora to frame(0x2B, memory.size, 0))
                0x50 -> listOf(fora to frame(0x50, 0, 0))
                else -> listOfNotNull(memory.getOrNull(index)?.let { (at, tenths) -> answerAt(cmd[1].toInt(), at, tenths) }?.let { fora to it })
            }
        }
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncTemperatureFragment").putExtra("device_id", mac)).setup().get()
        val vm = ((screen as FragmentActivity).supportFragmentManager.fragments.single() as SyncForaIr20Fragment).viewModel
        val stored = { db.query("SELECT time FROM body_temperature_record WHERE hwid = ? ORDER BY time", arrayOf<Any>(mac))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() } }
        AppDevices.idleUntil(30) { vm.syncSuccess.value == true }
        // Both readings are after lastSync (24 h ago), so the first sync stores both.
        assertEquals(listOf(now - 5 * hour, now - 9 * hour / 2), stored())

        // taken just after the first sync: stamped 2 h before it
        memory += now - 2 * hour to 379
        screen.findViewById<View>(R.id.lnlSyncNow).performClick()
        // syncSuccess may still be true from the first run, so the wait also needs loading to be
        // false before the rows are read.
        AppDevices.idleUntil(30) { vm.syncSuccess.value == true && vm.loading.value == false }
        // The new reading is stamped 2 h before now: earlier than the phone's time of the first
        // sync, but later than the synced readings, and it must still be stored.
        assertEquals(listOf(now - 5 * hour, now - 9 * hour / 2, now - 2 * hour), stored())
        val sent = { AppRun.rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 5302").map { it["syncStatus"] } }
        // One measure_history_head row per stored reading, each expected to reach syncStatus "1".
        AppDevices.idleUntil { sent() == listOf("1", "1", "1") }
        assertEquals(listOf("1", "1", "1"), sent())
    }

    @Test
    fun recordsSinceTheLastSyncAreStored() {
        val user = AppBackend.signIn().userId()!!
        // lastSync on day 9 leaves the day-8 record out; the records on days 10 and 11 are newer.
        val db = AppDevices.add(HealthDevice(hwid = "F0:00:00:00:53:01", userId = user, type = "thermo", model = "thermoc",
            name = "FORA IR20", status = "active", pairedAt = time(1, 0, 0), lastSync = time(9, 0, 0)))
        val fora = UUID.fromString("00001524-1212-efde-1523-785feabcd123")
        StandInGatt(ApplicationProvider.getApplicationContext(), "F0:00:00:00:53:01", listOf(fora)) { _, cmd ->
            val index = (cmd[2].toInt() and 0xFF) or (cmd[3].toInt() and 0xFF shl 8)
            when (cmd[1].toInt()) {
                // Three records are reported, and answer() serves each one by index.
                0x2B -> listOf(fora to frame(0x2B, records.size, 0))
                0x50 -> listOf(fora to frame(0x50, 0, 0))
                else -> listOfNotNull(answer(cmd[1].toInt(), index)?.let { fora to it })
            }
        }
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncTemperatureFragment").putExtra("device_id", "F0:00:00:00:53:01")).setup().get()
        val status = screen.findViewById<TextView>(R.id.tvStatus)
        // Only the status text is waited on here; this test takes no view-model handle.
        AppDevices.idleUntil(30) { status.text.toString() == screen.getString(R.string.data_sync_completed) }

        assertEquals(screen.getString(R.string.data_sync_completed), status.text.toString())
        // Each row's data column holds JSON, which is parsed below as BodyTemperature.
        val stored = db.query("SELECT time, data FROM body_temperature_record WHERE hwid = ? ORDER BY time", arrayOf<Any>("F0:00:00:00:53:01"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList() }
        assertEquals(listOf(time(10, 9, 15), time(11, 21, 40)), stored.map { it.first })
        // each record with its own value, in Celsius (the time and value replies pair up in the order written)
        assertEquals(listOf(37.1f to "C", 38.4f to "C"), stored.map { (_, data) ->
            GsonProvider.get().fromJson(data, BodyTemperature::class.java).temperature.let { it.value.toFloat() to it.unit } })
    }
}
