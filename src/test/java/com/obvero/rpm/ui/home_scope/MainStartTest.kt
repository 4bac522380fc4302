/*
 * Robolectric tests of what the main screen does as it starts, run against the shared AppBackend
 * server. Each test first changes the server: it publishes range versions, adds a consent form,
 * raises the contact version or stops the server before startMain. It then waits for the Room
 * rows, dialogs, navigation or prefs that result. Every test shares the server user "ann", so
 * resetServer clears her consents and devices and restores the contact and range versions after
 * each one.
 */
package com.obvero.rpm.ui.home_scope

import android.net.Uri
import android.widget.TextView
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.repository.MigrationRepository
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.SimpleAlertDialog
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The start of the main screen (MainViewModel.handleStartAppEvent): app version answer (new company
 * contact), risk and validation range sync into Room, consent enforcement, app data migrations.
 */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val backend = AppBackend.backend
    private val ann = backend.user("ann")!!

    @After
    fun resetServer() {
        ann.consents.clear()
        ann.devices.clear()
        backend.contactVersion = 1
        backend.currentRiskRangesVersion = null
        backend.currentValidationRangesVersion = null
    }

    /**
     * Scans every dialog shown so far, newest last, and returns the last one still showing whose
     * message equals the given string resource. Returns null if none does.
     */
    private fun shownDialog(message: Int): SimpleAlertDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<SimpleAlertDialog>().lastOrNull { it.isShowing && it.message() == App.self().getString(message) }

    private fun SimpleAlertDialog.message() = findViewById<TextView>(R.id.helpers_alert_message).text.toString()

    @Test
    fun startStoresTheRangesOfTheAnnouncedVersions() {
        backend.publishRiskRanges("2", JsonParser.parseString(
            """[{"vitalSign":"heart_rate","level":"high","gte":120.0}]""").asJsonArray)
        backend.publishValidationRanges("5", JsonParser.parseString(
            """[{"model":"spo2a","vitalSign":[{"name":"spo2","optional":false,"unit":"%","range":{"gte":70.0,"lte":100.0}}]}]""").asJsonArray)

        val vm = startMain().mainViewModel
        // Polls until both announced versions, "2" and "5", are recorded locally. blockingGet runs
        // each check on this thread.
        idleUntil("ranges") {
            vm.riskRangeRepository.checkExistedVersion("2").blockingGet() &&
                vm.vitalSignRepository.checkExistedVersion("5").blockingGet() == true
        }
        // The LiveData only delivers a value while it is observed, so an empty observer keeps it
        // active until the row arrives.
        val risk = vm.riskRangeRepository.getVitalRiskRange("heart_rate").apply { observeForever {} }
        idleUntil("risk rows") { risk.value != null }
        assertEquals(listOf("high" to 120.0), risk.value!!.map { it.level to it.gte })
        // The validation entry for model "spo2a" has one vital sign, whose upper bound of 100.0
        // comes from the published JSON.
        val oximeter = runBlocking { vm.vitalSignRepository.getVitalRiskRange("spo2a") }!!
        assertEquals(100.0, oximeter.vitalSign!!.single().range.lte)
    }

    @Test
    fun pendingConsentSendsThePatientToMyHealth() {
        backend.addConsent(ann, "Remote monitoring consent")
        val main = startMain(consentSigned = false)
        idleUntil("consent dialog") { shownDialog(R.string.require_sign_consent_form_msg) != null }
        val dialog = shownDialog(R.string.require_sign_consent_form_msg)!!

        dialog.findViewById<TextView>(R.id.helpers_alert_positive).performClick()
        idleUntil("my health") { main.navController!!.currentDestination?.id == R.id.navigation_my_health }
    }

    @Test
    fun signedConsentsLeaveThePatientHome() {
        val main = startMain(consentSigned = false)
        // With no consent on the server, the sync leaves the patient on home with consent marked
        // active in UserAuth.
        idleUntil("consent sync") { !main.mainViewModel.isConsentSyncing }
        idleUntil("home") { main.navController!!.currentDestination?.id == R.id.navigation_home }
        assertTrue(main.mainViewModel.userAuth.isConsentActive())
    }

    @Test
    fun consentIsAskedAgainAfterAFailedFirstCheck() {
        // Kept so the server can be restarted on the same port, which matches the base URL the
        // app's client already uses.
        val port = Uri.parse(AppBackend.baseUrl).port
        // the server is out of reach as the main screen starts, so the first check fails
        val main = startMain(consentSigned = false) { backend.stop() }
        idleUntil("first check") { !main.mainViewModel.isConsentSyncing }
        backend.start(port)
        // back home, the server has no consent form pending
        main.navController!!.navigate(R.id.navigation_profile)
        main.navController!!.navigate(R.id.navigation_home)
        idleUntil("consent status") { main.mainViewModel.flagConsentFormStatus.value != null }
        assertEquals(UserAuth.ConsentStatus.ACTIVE, main.mainViewModel.flagConsentFormStatus.value)
        assertTrue(main.mainViewModel.userAuth.isConsentActive())
    }

    @Test
    fun aNewCompanyContactVersionIsOfferedAndDeclinedOnce() {
        backend.contactVersion = 2
        val main = startMain()
        idleUntil("contact dialog") { shownDialog(R.string.contact_obvero_changed) != null }
        shownDialog(R.string.contact_obvero_changed)!!.findViewById<TextView>(R.id.helpers_alert_negative).performClick()
        // Declining stores the offered version 2, so the same contact change is not offered again.
        idleUntil("declined") { main.mainViewModel.versionRepo.contactVersion == 2 }
    }

    @Test
    fun migrationRegistersTheOximeterAgain() {
        // A device saved locally before startup, with hwIdentifier 42.
        AppDevices.add(HealthDevice(hwid = "C0:11:22:33:44:55", hwIdentifier = 42L, type = "spo2", model = "spo2a",
            userId = AppBackend.signIn().userId(), status = "active"))
        startMain()
        // The migration counts as done once the stored app migration version reaches 2.
        idleUntil("migration") { App.self().sharedPrefs.getInt(MigrationRepository.APP_MIGRATION_VERSION_KEY, 0) == 2 }
        // The server keeps the re-registered device under its hwIdentifier written as a string
        // key.
        assertEquals("spo2a", ann.devices["42"]?.get("model")?.asString)
    }
}
