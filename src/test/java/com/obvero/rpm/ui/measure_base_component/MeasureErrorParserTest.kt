/*
 * Robolectric tests of MeasureErrorParser's mapping from device errors to messages. The overload
 * taking a context returns the string to show, while the overload taking only a Throwable returns
 * a resource id. The tests cover a cuff error matched by its message, a loose cuff mapped to the
 * general blood pressure warning, a scale step-off recognised by its exception type, and unknown
 * or null errors, which both map to measure_cancelled.
 */
package com.obvero.rpm.ui.measure_base_component

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.R
import com.obvero.rpm.devices.device_api.bp.ErrorMessage
import com.obvero.rpm.exceptions.ScaleStepOffException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What a measure screen shows when the device reports a problem (cuff errors, scale). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasureErrorParserTest {
    /**
     * The application context resolves the expected strings with the same resources the parser
     * uses.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun cuffErrorsShowTheirOwnMessage() {
        // The Throwable carries only ErrorMessage.EEPROM_ABNORMAL's message text, so the match is
        // made on the message, not on the exception type.
        assertEquals(
            context.getString(R.string.eeporm_abnormal),
            MeasureErrorParser.getErrorMessage(context, Throwable(ErrorMessage.EEPROM_ABNORMAL.message))
        )
        // A loose cuff is reported with the general blood pressure warning.
        assertEquals(
            context.getString(R.string.blood_pressure_warning),
            MeasureErrorParser.getErrorMessage(context, Throwable("CUFF IS LOOSE"))
        )
    }

    @Test
    fun scaleStepOffAndUnknownErrors() {
        // ScaleStepOffException has no message here, so it is recognised by its type.
        assertEquals(R.string.scale_step_off_exception, MeasureErrorParser.getErrorMessage(ScaleStepOffException()))
        assertEquals(R.string.measure_cancelled, MeasureErrorParser.getErrorMessage(Throwable("something else")))
        // The cast to Throwable? selects the nullable overload, and a null error gives the same
        // measure_cancelled as an unknown message.
        assertEquals(R.string.measure_cancelled, MeasureErrorParser.getErrorMessage(null as Throwable?))
    }
}
