package com.obvero.rpm.ui.watch_calibration

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J58 watch blood-pressure calibration, opened as "CalibrationFragment": the reference pressure
 * typed in is checked as it is typed (the code's range and order messages) and submit follows it.
 * Sending the calibration to the watch is not run: the build holds no device class for the
 * watches (their vendor library is not part of it), and the screen builds its device privately
 * from DeviceFactory, so it is opened for an id it does not find.
 */
@RunWith(RobolectricTestRunner::class)
class WatchCalibrationTest {

    @Test
    fun theReferencePressureIsCheckedAsItIsTyped() {
        AppBackend.signIn()
        val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
            Intent().putExtra("fragment_name", "CalibrationFragment").putExtra("device_id", "A0:00:00:00:58:00")).setup().get()
        val sys = screen.findViewById<EditText>(R.id.edtBpSys)
        val dia = screen.findViewById<EditText>(R.id.edtBpDia)
        val message = screen.findViewById<TextView>(R.id.validateMsg)
        val submit = screen.findViewById<View>(R.id.btnSubmit)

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
        assertTrue(submit.isEnabled)
    }
}
