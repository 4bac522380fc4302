/*
 * Checks that PeripheralViewModel stores the hysteresis and the background autopilot switch
 * through PeripheralService into shared prefs, where a fresh PeripheralService reads them back.
 * Zero and null hysteresis are refused and leave the default in place.
 */
package com.obvero.rpm.ui.home_scope

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings screen's hysteresis and autopilot switch are what the home autopilot reads next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeripheralSettingTest {
    private val prefs = SharedPrefsApi(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("peripheral_test", Context.MODE_PRIVATE)
    )

    @Test
    fun settingsReachTheAutopilotAndBadHysteresisIsRefused() {
        val vm = PeripheralViewModel(PeripheralService(prefs))
        assertFalse(vm.setHysteresis(0))
        assertFalse(vm.setHysteresis(null))
        // A fresh service still reads the default after both refusals, showing nothing was stored.
        assertEquals(PeripheralService.DEFAULT_HYSTERESIS, PeripheralService(prefs).currentHysteresis)

        assertTrue(vm.setHysteresis(12))
        vm.setBgAutopilotEnable(false)

        // A new service has none of the view model's state, so these values can only come from
        // prefs.
        val readByHome = PeripheralService(prefs)
        assertEquals(12, readByHome.currentHysteresis)
        assertFalse(readByHome.bgAutopilotEnable)
    }
}
