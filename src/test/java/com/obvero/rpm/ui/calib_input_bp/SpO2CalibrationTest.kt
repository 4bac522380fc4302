package com.obvero.rpm.ui.calib_input_bp

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * J59 SpO2 oximeter calibration, from its second step (CalibrationSPO2Fragment, started with the
 * recorded pleth file as the first step starts it): the reference pressures typed in are uploaded
 * with the recording to the patient's clinic; a diastolic above the systolic is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SpO2CalibrationTest {

    @Test
    fun referencePressuresAreUploadedWithTheRecording() {
        val user = AppBackend.signIn().userId()!!
        AppDevices.add(HealthDevice(hwid = "A0:00:00:00:59:01", hwIdentifier = 6601, userId = user, type = "spo2", model = "spo2a", status = "active"))
        val pleth = File(App.self().cacheDir, "pleth.bin").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, Intent()
            .putExtra("fragment_name", "CalibrationSPO2Fragment").putExtra("hwid", "A0:00:00:00:59:01")
            .putExtra("asset_url", pleth.path).putExtra("start_measure_time", 1_700_000_000_000L).putExtra("BP_MIN", 2)).setup().get()
        val sys = screen.findViewById<EditText>(R.id.edtBpSys)
        val dia = screen.findViewById<EditText>(R.id.edtBpDia)
        val submit = screen.findViewById<View>(R.id.btnSubmit)

        sys.setText("80"); dia.setText("120")
        AppDevices.idleUntil { screen.findViewById<View>(R.id.validateMsg).visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.blood_pressure_invalid_format), screen.findViewById<TextView>(R.id.validateMsg).text.toString())

        for ((s, d) in listOf("121" to "79", "132" to "85")) {
            sys.setText(s); dia.setText(d)
            AppDevices.idleUntil { screen.findViewById<View>(R.id.btnAdd).isEnabled }
            screen.findViewById<View>(R.id.btnAdd).performClick()
            AppDevices.idleUntil { sys.text.isEmpty() }
        }
        AppDevices.idleUntil { submit.isEnabled }
        submit.performClick()
        val ann = AppBackend.backend.user("ann")!!
        AppDevices.idleUntil(20) { ann.uploads.isNotEmpty() }

        val upload = ann.uploads.single()
        assertEquals("/api/v1/clinics/1/calibrations/spo2", upload.path)
        val body = String(upload.bytes, Charsets.ISO_8859_1)
        assertTrue(body.contains("""[{"sys":121,"dia":79},{"sys":132,"dia":85}]"""))
        assertTrue(body.contains("spo2a") && body.contains("6601"))
        AppDevices.idleUntil { !pleth.exists() }
        assertFalse(pleth.exists())
    }
}
