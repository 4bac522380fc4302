package com.obvero.rpm.ui.calib_input_bp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import com.obvero.rpm.widgets.MeasureResultWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * SpO2 oximeter calibration, opened from the device settings of each oximeter that offers it (spo2a
 * and spo2b, over a stand-in oximeter on the Pulse Oximeter service, with its pleth wave): the
 * recording runs for the time the server's calibration settings ask, then the reference pressures
 * typed in are uploaded with the recording to the patient's clinic; a diastolic above the
 * systolic is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SpO2CalibrationTest {
    private val pleth: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")

    @Test
    fun referencePressuresAreUploadedWithTheRecording() {
        val auth = AppBackend.signIn()
        val user = auth.userId()!!
        AppDevices.connectMqtt(auth)
        for ((model, id) in listOf("spo2a" to 6601L, "spo2b" to 6602L)) {
            val mac = "A0:00:00:00:59:0" + (id - 6600)
            AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = id, userId = user, type = "spo2", model = model, status = "active"))
            AppBackend.backend.spo2Calibration[model] = 3 to 2
            // once the pleth wave is subscribed: 40 samples, then SpO2 97 %, pulse 72 and perfusion index 2.7 (SFLOAT 27e-1)
            StandInGattDevice(App.self(), mac, sig(0x1822), listOf(sig(0x2A5F), pleth), onSubscribe = {
                if (it != pleth) emptyList()
                else listOf(pleth to ByteArray(40) { i -> (100 + i).toByte() }, sig(0x2A5F) to byteArrayOf(0x10, 97, 0, 72, 0, 0x1B, 0xF0.toByte()))
            })
            val settings = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
                Intent().putExtra("fragment_name", "DeviceSettingsFragment").putExtra("device_id", mac)).setup().get()
            AppDevices.idleUntil { settings.findViewById<ViewGroup>(R.id.lnlOther).childCount > 0 }
            settings.findViewById<TextView>(R.id.tvSetting).performClick()

            val before = System.currentTimeMillis()
            val measuring = Robolectric.buildActivity(FragmentFactoryActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
            val measure = measuring.get()
            val results = measure.findViewById<MeasureResultWidget>(R.id.measureDataRcv)
            AppDevices.idleUntil(20) { results.valueOf(3) == "97" }
            assertEquals(listOf("97", "72", "2.7"), listOf(results.valueOf(3), results.valueOf(1), results.valueOf(10)))
            // the recording runs the 3 seconds that the server asks for
            AppDevices.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(measure).peekNextStartedActivity() != null }

            val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, shadowOf(measure).nextStartedActivity).setup().get()
            // the recording screen has finished: gone, as Android destroys it, it measures no more while the next runs
            measuring.pause().stop().destroy()
            val sys = screen.findViewById<EditText>(R.id.edtBpSys)
            val dia = screen.findViewById<EditText>(R.id.edtBpDia)
            val submit = screen.findViewById<View>(R.id.btnSubmit)
            sys.setText("80"); dia.setText("120")
            AppDevices.idleUntil { screen.findViewById<View>(R.id.validateMsg).visibility == View.VISIBLE }
            assertEquals(screen.getString(R.string.blood_pressure_invalid_format), screen.findViewById<TextView>(R.id.validateMsg).text.toString())
            // a systolic out of range keeps its message though the diastolic is valid
            sys.setText("310"); dia.setText("95")
            AppDevices.idleUntil { screen.findViewById<TextView>(R.id.validateMsg).text.startsWith(screen.getString(R.string.range_value_validate).substringBefore("%")) }
            assertEquals(listOf(View.VISIBLE, false), listOf(screen.findViewById<View>(R.id.validateMsg).visibility, screen.findViewById<View>(R.id.btnAdd).isEnabled))
            for ((s, d) in listOf("121" to "79", "132" to "85")) {
                sys.setText(s); dia.setText(d)
                AppDevices.idleUntil { screen.findViewById<View>(R.id.btnAdd).isEnabled }
                screen.findViewById<View>(R.id.btnAdd).performClick()
                AppDevices.idleUntil { sys.text.isEmpty() }
            }
            AppDevices.idleUntil { submit.isEnabled }
            submit.performClick()
            val ann = AppBackend.backend.user("ann")!!
            AppDevices.idleUntil(20) { ann.uploads.size == (id - 6600).toInt() }

            val upload = ann.uploads.last()
            assertEquals("/api/v1/clinics/1/calibrations/spo2", upload.path)
            val body = String(upload.bytes, Charsets.ISO_8859_1)
            assertTrue(body.contains("""[{"sys":121,"dia":79},{"sys":132,"dia":85}]"""))
            assertTrue(body.contains(model) && body.contains(id.toString()))
            // the recording is named after the start of the measure, which is the upload's sent_date
            val started = Regex("""filename="chunk-(\d+)\.dat"""").find(body)!!.groupValues[1]
            assertTrue(started.toLong() in before..System.currentTimeMillis())
            assertEquals(started, Regex("""name="sent_date"[\s\S]*?\r\n\r\n(\d+)""").find(body)!!.groupValues[1])
            // the recording holds the 40 pleth samples after its header
            assertTrue(body.contains(String(ByteArray(40) { i -> (100 + i).toByte() }, Charsets.ISO_8859_1)))
        }
    }
}
