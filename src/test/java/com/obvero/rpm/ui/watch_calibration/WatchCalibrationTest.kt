package com.obvero.rpm.ui.watch_calibration

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGattBand
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Watch blood-pressure calibration, opened as "CalibrationFragment" for a stored E80: the
 * reference pressure typed in is checked as it is typed (the code's range and order messages);
 * submit sends the calibration to the band (the app's own band class, over a stand-in E80
 * peripheral) and stores it with the device.
 */
@RunWith(RobolectricTestRunner::class)
class WatchCalibrationTest {

    @Test
    fun theReferencePressureIsCheckedAndTheCalibrationSent() {
        val user = AppBackend.signIn().userId()!!
        val mac = "E8:0E:80:00:00:58"
        AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 58, userId = user, type = "band", model = "wea", name = "E80", status = "active"))
        val band = StandInGattBand(App.self(), mac)
        val controller = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "CalibrationFragment").putExtra("device_id", mac)).setup()
        val screen = controller.get()
        val sys = screen.findViewById<EditText>(R.id.edtBpSys)
        val dia = screen.findViewById<EditText>(R.id.edtBpDia)
        val message = screen.findViewById<TextView>(R.id.validateMsg)
        val submit = screen.findViewById<View>(R.id.btnSubmit)
        // the defaults are filled in first
        AppDevices.idleUntil { sys.text.isNotEmpty() }

        sys.setText("15")
        AppDevices.idleUntil { message.text.isNotEmpty() }
        assertEquals(String.format(screen.getString(R.string.range_value_validate), 20, 300), message.text.toString())
        assertFalse(submit.isEnabled)

        sys.setText("80"); dia.setText("120")
        AppDevices.idleUntil { message.text.toString() == screen.getString(R.string.blood_pressure_invalid_format) }
        assertEquals(screen.getString(R.string.blood_pressure_invalid_format), message.text.toString())
        assertFalse(submit.isEnabled)

        sys.setText("125")
        AppDevices.idleUntil { submit.isEnabled }
        submit.performClick()
        // 0x06, skin colour (light brown), left hand, systolic 125, diastolic 120
        AppDevices.idleUntil(20) { band.commands.isNotEmpty() && AppDevices.database().healthDeviceDAO().getDeviceByIdAwaitAsync(mac).watchCalib != null }
        assertEquals(listOf<Byte>(0x06, 3, 0, 125, 0, 120, 0), band.commands.single().toList())
        assertEquals(125 to 120, AppDevices.database().healthDeviceDAO().getDeviceByIdAwaitAsync(mac).watchCalib!!.bpCalibration.let { it.sys to it.dia })
        // the band now takes its readings behind the countdown; the user leaves the screen
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        controller.pause().stop().destroy()
    }

    /** Valid systolic and diastolic entered (Submit enabled), then the systolic cleared -> Submit is disabled. */
    @Test
    fun clearingTheSystolicDisablesSubmit() {
        val user = AppBackend.signIn().userId()!!
        val mac = "E8:0E:80:00:00:59"
        AppDevices.add(HealthDevice(hwid = mac, hwIdentifier = 59, userId = user, type = "band", model = "wea", name = "E80", status = "active"))
        StandInGattBand(App.self(), mac)
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "CalibrationFragment").putExtra("device_id", mac)).setup().get()
        val sys = screen.findViewById<EditText>(R.id.edtBpSys)
        val submit = screen.findViewById<View>(R.id.btnSubmit)
        AppDevices.idleUntil { sys.text.isNotEmpty() }
        sys.setText("125"); screen.findViewById<EditText>(R.id.edtBpDia).setText("80")
        AppDevices.idleUntil { submit.isEnabled }

        sys.setText("")
        AppDevices.idleUntil { !submit.isEnabled }
        assertFalse(submit.isEnabled)
    }
}
