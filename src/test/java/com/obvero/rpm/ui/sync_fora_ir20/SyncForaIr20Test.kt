package com.obvero.rpm.ui.sync_fora_ir20

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.AppBackend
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
 * J53 Fora IR20 history sync, opened as "SyncTemperatureFragment": a stand-in thermometer answers
 * the memory commands; records since the last sync are stored, older ones are left.
 */
@RunWith(RobolectricTestRunner::class)
class SyncForaIr20Test {
    private fun time(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply { clear(); set(2024, 2, day, hour, minute) }.timeInMillis

    /** The stored records, newest last: (day, hour, minute, tenths of a degree Celsius). */
    private val records = listOf(Triple(8, 6, 5) to 365, Triple(10, 9, 15) to 371, Triple(11, 21, 40) to 384)

    private fun frame(cmd: Int, d0: Int, d1: Int, d2: Int = 0, d3: Int = 0) =
        byteArrayOf(0x51, cmd.toByte(), d0.toByte(), d1.toByte(), d2.toByte(), d3.toByte(), 0xA5.toByte(), 0)

    private fun answer(cmd: Int, index: Int): ByteArray? {
        val (at, tenths) = records.getOrNull(index) ?: return null
        return when (cmd) {
            0x25 -> (24 shl 9 or (3 shl 5) or at.first).let { frame(0x25, it and 0xFF, it shr 8, at.third, at.second) }
            0x26 -> frame(0x26, tenths and 0xFF, tenths shr 8)
            else -> null
        }
    }

    @Test
    fun recordsSinceTheLastSyncAreStored() {
        val user = AppBackend.signIn().userId()!!
        val db = AppDevices.add(HealthDevice(hwid = "F0:00:00:00:53:01", userId = user, type = "thermo", model = "thermoc",
            name = "FORA IR20", status = "active", pairedAt = time(1, 0, 0), lastSync = time(9, 0, 0)))
        val fora = UUID.fromString("00001524-1212-efde-1523-785feabcd123")
        StandInGatt(ApplicationProvider.getApplicationContext(), "F0:00:00:00:53:01", listOf(fora)) { _, cmd ->
            val index = (cmd[2].toInt() and 0xFF) or (cmd[3].toInt() and 0xFF shl 8)
            when (cmd[1].toInt()) {
                0x2B -> listOf(fora to frame(0x2B, records.size, 0))
                0x50 -> listOf(fora to frame(0x50, 0, 0))
                else -> listOfNotNull(answer(cmd[1].toInt(), index)?.let { fora to it })
            }
        }
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncTemperatureFragment").putExtra("device_id", "F0:00:00:00:53:01")).setup().get()
        val status = screen.findViewById<TextView>(R.id.tvStatus)
        AppDevices.idleUntil(30) { status.text.toString() == screen.getString(R.string.data_sync_completed) }

        assertEquals(screen.getString(R.string.data_sync_completed), status.text.toString())
        val stored = db.query("SELECT time, data FROM body_temperature_record WHERE hwid = ? ORDER BY time", arrayOf<Any>("F0:00:00:00:53:01"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList() }
        assertEquals(listOf(time(10, 9, 15), time(11, 21, 40)), stored.map { it.first })
        // each record with its own value, in Celsius (the time and value replies pair up in the order written)
        assertEquals(listOf(37.1f to "C", 38.4f to "C"), stored.map { (_, data) ->
            GsonProvider.get().fromJson(data, BodyTemperature::class.java).temperature.let { it.value.toFloat() to it.unit } })
    }
}
