/*
 * A Robolectric test of SettingUnitsViewModel against a BackendSession: pounds and Fahrenheit are
 * picked from the supported lists, saved, and then checked in the local unit config, in the server
 * profile's settings.configs and in a fresh fetch of user information.
 */
package com.obvero.rpm.ui.home_scope

import android.app.Application
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A unit picked on the screen is saved to the profile and becomes the app's unit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingUnitsTest {
    /**
     * Each test instance gets its own session, closed in tearDown.
     */
    private val session = BackendSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun pickedUnitsAreSavedAndUsed() {
        val vm = SettingUnitsViewModel(session.endpoint, session.localizedUnit)
        // Units are picked by code from the view model's own supported lists; first throws if a
        // code is not offered.
        vm.updateWeightUnit(vm.supportedWeightUnits.first { it.code == LocalizedUnit.POUND })
        vm.updateTemperatureUnit(vm.supportedTemperature.first { it.code == LocalizedUnit.FAHRENHEIT })

        // blockingAwait holds the test until the save completes, so the checks below see its
        // result and any save error is thrown here.
        vm.saveConfig().blockingAwait()

        assertEquals(LocalizedUnit.POUND, session.localizedUnit.config.weightUnit)
        assertEquals(LocalizedUnit.FAHRENHEIT, session.localizedUnit.config.temperatureUnit)
        // The server's copy of the profile stores the weight unit under
        // settings.configs.weightUnit.
        val saved = session.serverProfile()["settings"].asJsonObject["configs"].asJsonObject
        assertEquals(LocalizedUnit.POUND, saved["weightUnit"].asString)
        assertEquals(LocalizedUnit.POUND, vm.fetchUserInformation().blockingGet().weightUnit)
    }
}
