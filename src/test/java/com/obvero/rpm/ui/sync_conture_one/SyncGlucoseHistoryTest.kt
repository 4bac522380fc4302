package com.obvero.rpm.ui.sync_conture_one

import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.GlucoseRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGatt
import com.obvero.rpm.devices.device_api.glucose.GeneralGlucose
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.UUID

/**
 * Glucose history sync (Contour Next One): the meter's records, read over its Glucose service
 * from a stand-in meter, are stored once each; the one already stored is skipped, and the one
 * taken before pairing waits for the user's yes.
 */
@RunWith(RobolectricTestRunner::class)
class SyncGlucoseHistoryTest {
    /**
     * Month 2 is March, since Calendar months count from zero. clear() zeroes every field not set,
     * including milliseconds, so equal arguments always give equal times.
     */
    private fun time(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply { clear(); set(2024, 2, day, hour, minute, 0) }.timeInMillis

    /** A Glucose Measurement with a concentration in kg/L (SFLOAT, exponent -5, so mantissa = mg/dL). */
    private fun reading(sequence: Int, day: Int, hour: Int, minute: Int, mgdl: Int) = byteArrayOf(
        0x02, sequence.toByte(), 0, 0xE8.toByte(), 0x07, 3, day.toByte(), hour.toByte(), minute.toByte(), 0,
        mgdl.toByte(), (0xB0 or (mgdl shr 8)).toByte(), 0x11
    )

    @Test
    fun newRecordsAreStoredOnceAndOldOnesOnTheUsersYes() {
        val user = AppBackend.signIn().userId()!!
        val db = AppDevices.add(HealthDevice(hwid = "C4:00:00:00:52:01", userId = user, type = "physical_glucose", model = "glucoa",
            name = "Contour", status = "active", pairedAt = time(10, 12, 0)))
        // This stored reading has the same time (10 March, 13:00) and value (120) as the meter's
        // second record.
        db.glucoseRecordDAO().add(GlucoseRecord("C4:00:00:00:52:01", user, RecordBuilder.createGlucose(120f, time(10, 13, 0)))).blockingGet()
        val setTime = UUID.fromString("00001026-0002-11e2-9e96-0800200c9a66")
        // Writes to any other characteristic get no reply. A write to RACP_UUID gets the three
        // measurements, oldest first, and then a reply on RACP_UUID itself.
        StandInGatt(ApplicationProvider.getApplicationContext(), "C4:00:00:00:52:01",
            listOf(setTime, GeneralGlucose.MEASUREMENT_UUID, GeneralGlucose.BG_CONTEXT_MEASUREMENT, GeneralGlucose.RACP_UUID)
        ) { uuid, _ ->
            if (uuid != GeneralGlucose.RACP_UUID) emptyList() else listOf(
                GeneralGlucose.MEASUREMENT_UUID to reading(1, 9, 8, 0, 95),
                GeneralGlucose.MEASUREMENT_UUID to reading(2, 10, 13, 0, 120),
                GeneralGlucose.MEASUREMENT_UUID to reading(3, 11, 7, 30, 140),
                GeneralGlucose.RACP_UUID to byteArrayOf(6, 0, 1, 1)
            )
        }
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "SyncContureOneHistoryFragment").putExtra("device_id", "C4:00:00:00:52:01")).setup().get()

        // the reading from before pairing is offered: the user says yes
        AppDevices.idleUntil(30) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.helpers_alert_positive).performClick()
        // The status text is how the test knows the sync has ended.
        val status = screen.findViewById<TextView>(R.id.tvStatus)
        AppDevices.idleUntil(30) { status.text.toString() == screen.getString(R.string.data_sync_completed) }

        assertEquals(screen.getString(R.string.data_sync_completed), status.text.toString())
        // The times are read with a raw query; use() closes the cursor, and generateSequence stops
        // at the first failed moveToNext.
        val stored = db.query("SELECT time FROM glucose_record WHERE hwid = ? ORDER BY time", arrayOf<Any>("C4:00:00:00:52:01"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        // The expected times are 9 March 08:00 (before pairing, accepted), 10 March 13:00 only
        // once, and 11 March 07:30.
        assertEquals(listOf(time(9, 8, 0), time(10, 13, 0), time(11, 7, 30)), stored)
    }
}
