/*
 * Robolectric tests that drive the main activity to the profile tab and through the screens
 * reached from it. Each test checks what ends up in shared preferences, in a started intent, in a
 * web view's loaded URL or in a modem's recorded requests. Every test starts with profile(), and
 * open() then clicks a row and waits for the expected destination, so each check runs only after
 * navigation has settled. USB devices are registered with the shadow UsbManager before the
 * phone-line screen is opened, so they are already attached when that screen lists devices.
 */
package com.obvero.rpm.ui.home_scope

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.rxcom.ModemOnUsb
import com.calnebex.rxcom.StandInModem
import com.calnebex.rxcom.model.SerialResponseCode
import com.obvero.kforminput.KFormInput
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.R
import com.obvero.rpm.data.model.ConnectionMode
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.data.model.WiredConnectionConfig
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The profile tab and the settings it opens: profile (shown from the server, realtime-monitor and voice-over switches),
 * language (the app's strings in Spanish), help button, save the company contact, tutorial page,
 * phone-line setup (with the plugged USB modem listed).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    /**
     * Starts the main activity and moves it to the profile tab, returning only once the nav
     * controller reports that destination, so callers can look up the profile's views at once; the
     * !! assumes the activity has set navController.
     */
    private fun profile(): MainActivity {
        val main = startMain()
        main.navController!!.navigate(R.id.navigation_profile)
        idleUntil("profile") { main.navController!!.currentDestination?.id == R.id.navigation_profile }
        return main
    }

    /**
     * Clicks the view with id row and waits until the current destination is destination; a row
     * that leads elsewhere or nowhere makes the wait fail under the label "destination".
     */
    private fun MainActivity.open(row: Int, destination: Int) {
        findViewById<View>(row).performClick()
        idleUntil("destination") { navController!!.currentDestination?.id == destination }
    }

    @Test
    fun profileShowsTheServersPatientAndStoresTheMonitorSwitch() {
        val main = profile()
        // The name shown comes from the server profile, so waiting for it makes sure the switches
        // below are clicked on a loaded screen.
        idleUntil("profile name") { main.findViewById<TextView>(R.id.tvUserName).text.toString() == "Ann Lee" }
        main.findViewById<SwitchCompat>(R.id.swRealtimeMonitoring).performClick()
        // The default passed is true, so the wait ends only once a false value has actually been
        // written under "is_continuous_monitor_on"; a key that is never written keeps it waiting.
        idleUntil("switch stored") { !App.self().sharedPrefs.getBoolean("is_continuous_monitor_on", true) }
        // voice over is stored on (the default), and the hub's phone line row is not offered
        assertTrue(main.findViewById<SwitchCompat>(R.id.swEnableVoiceOver).isChecked)
        assertEquals(View.GONE, main.findViewById<View>(R.id.lnlSetUpPhoneLine).visibility)
        main.findViewById<SwitchCompat>(R.id.swEnableVoiceOver).performClick()
        // Same pattern for "_voice_over_enable": with a default of true, only a stored false ends
        // the wait, which shows the click turned the switch off from the on state asserted above.
        idleUntil("voice over stored") { !App.self().sharedPrefs.getBoolean("_voice_over_enable", true) }
    }

    @Test
    fun languageChosenInSettingsIsApplied() {
        val main = profile()
        main.open(R.id.lnlLanguage, R.id.navigation_language_set)
        val list = main.findViewById<RecyclerView>(R.id.rcvLanguages)
        // The list must show exactly two rows; the click picks the second one (index 1), which the
        // check below ties to the language code "es".
        idleUntil("languages") { list.childCount == 2 }
        list.getChildAt(1).performClick()
        main.findViewById<View>(R.id.btnSave).performClick()
        // The choice applies only after btnSave, and the wait reads the activity's
        // currentLanguage, not the list's selection.
        idleUntil("language") { main.currentLanguage.language == "es" }
        // the screens the app starts from now on speak Spanish
        assertEquals("Perfil", startMain().getString(R.string.nav_label_profile))
    }

    @Test
    fun companyContactGoesToTheContactsApp() {
        val main = profile()
        // The permission is granted on the shadow application before the contact screen opens, so
        // the save is tested with WRITE_CONTACTS already held.
        shadowOf(App.self()).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        main.open(R.id.lnlSaveContact, R.id.navigation_contact)
        main.findViewById<View>(R.id.btnSave).performClick()
        // No contacts provider runs here, so the code's own fallback hands the contact to the contacts app.
        var editor: Intent? = null
        idleUntil("contact editor") {
            // Each poll takes one started activity and skips intents with other actions; the ?:
            // editor keeps a match already found, so a later poll returning null cannot erase it.
            editor = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_INSERT_OR_EDIT } ?: editor
            editor != null
        }
        // The insert extras must carry the name and email that the contact screen saves.
        assertEquals("Care team", editor!!.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("care@localhost", editor!!.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
    }

    @Test
    fun tutorialPageOpensWithTheServersToken() {
        val main = profile()
        main.open(R.id.lnlTutorial, R.id.navigation_tutorial)
        val web = main.findViewById<WebView>(R.id.wvTutorial)
        // lastLoadedUrl stays null until the web view is given a URL, so the wait ends at the
        // first load.
        idleUntil("tutorial page") { shadowOf(web).lastLoadedUrl != null }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        // Clearing the query leaves the bare address, which must equal
        // BuildConfig.TUTORIAL_BASE_URL exactly; for example base?token=t&action=a becomes base.
        assertEquals(BuildConfig.TUTORIAL_BASE_URL, url.buildUpon().clearQuery().build().toString())
        // The token must be present and non-empty, while action only has to be present, so an
        // empty action value still passes.
        assertFalse(url.getQueryParameter("token").isNullOrEmpty())
        assertNotNull(url.getQueryParameter("action"))
    }

    /** The toolbar's help button of a settings screen opens the tutorial at that screen's page. */
    @Test
    fun helpButtonOpensTheTutorialOfTheScreen() {
        val main = profile()
        main.open(R.id.lnlLanguage, R.id.navigation_language_set)
        // The help button sits in the action bar's custom view rather than in the fragment's
        // layout, and it must be visible on the language screen before it is clicked.
        main.supportActionBar!!.customView.findViewById<View>(R.id.imbHelp).apply { assertTrue(isShown) }.performClick()
        idleUntil("tutorial") { main.navController!!.currentDestination?.id == R.id.navigation_tutorial }
        val web = main.findViewById<WebView>(R.id.wvTutorial)
        idleUntil("tutorial page") { shadowOf(web).lastLoadedUrl != null }
        // The action parameter must equal TutorialKey.LANGUAGE.code, which ties the opened page to
        // the screen the help button was pressed on.
        assertEquals(TutorialKey.LANGUAGE.code, Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("action"))
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough that the device list below the form gets room
    fun phoneLineSetupSavesTheNumberAndRejectsAnEmptyOne() {
        // a USB modem is plugged in: the screen lists it, its permission granted
        val modem = Shadow.newInstanceOf(UsbDevice::class.java)
        // UsbDevice has no public constructor, so Shadow.newInstanceOf creates one and
        // ReflectionHelpers writes its private fields, which the device row then shows.
        ReflectionHelpers.setField(modem, "mName", "/dev/bus/usb/001/002")
        ReflectionHelpers.setField(modem, "mProductName", "USB Modem")
        ReflectionHelpers.setField(modem, "mProductId", 5678)
        ReflectionHelpers.setField(modem, "mVendorId", 1234)
        // The true argument registers the device as already permitted; this happens before
        // profile() so the device is attached when the phone-line screen opens.
        shadowOf(App.self().getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(modem, true)
        val main = profile()
        // The profile's phone line row is GONE, as the first test checks, so the screen is reached
        // through its navigation action instead of a click.
        main.navController!!.navigate(R.id.action_navigation_profile_to_phoneline_setup)
        idleUntil("phone line") { main.navController!!.currentDestination?.id == R.id.navigation_phoneline_setup }
        idleUntil("modem row") { main.findViewById<RecyclerView>(R.id.rcvDevices).childCount == 1 }
        val row = main.findViewById<RecyclerView>(R.id.rcvDevices).getChildAt(0)
        assertEquals("USB Modem", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The subtitle joins the product id 5678 and the vendor id 1234 set on the device above,
        // in that order.
        assertEquals("Product id 5678, vendor id 1234", row.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        main.findViewById<KFormInput>(R.id.kfiPhoneNumber).setText("")
        idleUntil("validated") { true }
        main.findViewById<View>(R.id.btnSave).performClick()
        // With an empty number, the latest toast must end with unexpected_error_with_retry;
        // endsWith allows text before it, and a null toast keeps the wait going.
        idleUntil("error") { ShadowToast.getTextOfLatestToast()?.endsWith(main.getString(R.string.unexpected_error_with_retry)) == true }

        main.navController!!.navigate(R.id.action_navigation_profile_to_phoneline_setup)
        idleUntil("phone line") { main.navController!!.currentDestination?.id == R.id.navigation_phoneline_setup }
        main.findViewById<KFormInput>(R.id.kfiPhoneNumber).setText("15555550199")
        idleUntil("validated") { true }
        main.findViewById<View>(R.id.btnSave).performClick()
        // No wait comes before these reads, so the config must already be written by the click; a
        // new AppRepository over the same preferences reads back the number and AUTO mode.
        assertEquals("15555550199", AppRepository(App.self().sharedPrefs).getWiredConnectionConfig().phoneNumber)
        assertEquals(ConnectionMode.AUTO, AppRepository(App.self().sharedPrefs).getWiredConnectionConfig().mode)
    }

    /** A modem without permission, tapped, is asked for it under Android 14's receiver rules; once the phone grants it, its row turns allowed. */
    @Test
    @Config(qualifiers = "h800dp")
    fun modemWithoutPermissionIsAskedForIt() {
        val modem = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(modem, "mName", "/dev/bus/usb/001/003")
        ReflectionHelpers.setField(modem, "mProductId", 48879)
        ReflectionHelpers.setField(modem, "mVendorId", 4660)
        val usb = shadowOf(App.self().getSystemService(UsbManager::class.java))
        // The false argument attaches the device without permission, so its row starts with the
        // error tint checked below.
        usb.addOrUpdateUsbDevice(modem, false)
        val main = profile()
        main.navController!!.navigate(R.id.action_navigation_profile_to_phoneline_setup)
        idleUntil("modem row") { main.findViewById<RecyclerView>(R.id.rcvDevices)?.childCount == 1 }
        // Both lambdas look the row up again on each call, so every check reads the row as shown
        // at that moment instead of a view captured once.
        val row = { main.findViewById<RecyclerView>(R.id.rcvDevices).getChildAt(0) }
        val status = { row().findViewById<ImageView>(R.id.imvStatus).imageTintList!!.defaultColor }
        assertEquals(main.getColor(R.color.errorColor), status())
        // The broadcast action that the permission request is expected to register a receiver for;
        // the same string later finds the app's PendingIntent.
        val asked = "com.android.example.USB_PERMISSION"
        // Makes Robolectric check receiver export flags while the click registers its receiver;
        // the finally block clears it so later tests are unaffected even if the wait fails.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            row().findViewById<View>(R.id.lnlContainer).performClick()
            // Passes once any registered receiver's filter contains the permission action.
            idleUntil("asked") { shadowOf(App.self()).registeredReceivers.any { it.intentFilter.hasAction(asked) } }
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        // the phone's dialog: the patient allows it, and the phone answers through the app's own PendingIntent
        usb.addOrUpdateUsbDevice(modem, true)
        // FLAG_NO_CREATE returns the existing broadcast PendingIntent for request code 0 and this
        // action instead of creating one, so the !! fails if the app never made it; the device was
        // marked permitted just before send().
        PendingIntent.getBroadcast(App.self(), 0, Intent(asked), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE)!!.send()
        // The wait ends when the row's status tint turns to successColor.
        idleUntil("allowed") { status() == main.getColor(R.color.successColor) }
    }

    /** The line test sends the patient's packets, which carry the patient's id as a number, through the modem. */
    @Test
    @Config(shadows = [ModemOnUsb::class])
    fun phoneLineTestSendsThePatientsPacketsThroughTheModem() {
        // The modem is built with the line's number and a lambda that supplies
        // SerialResponseCode.ACK.code as its reply; it records each request for the assertion
        // below.
        val modem = StandInModem("15555550199") { SerialResponseCode.ACK.code }
        // Plugged in before any screen opens; the @Config shadows entry makes ModemOnUsb act as a
        // Robolectric shadow for this test.
        ModemOnUsb.plugIn(App.self(), modem)
        // A wired config with the same number and AUTO mode is saved before the screen opens.
        AppRepository(App.self().sharedPrefs).saveWiredConnectionConfig(WiredConnectionConfig("15555550199", ConnectionMode.AUTO))
        val main = profile()
        main.navController!!.navigate(R.id.action_navigation_profile_to_phoneline_setup)
        idleUntil("phone line") { main.navController!!.currentDestination?.id == R.id.navigation_phoneline_setup }
        main.findViewById<View>(R.id.btnTestConnection).performClick()
        idleUntil("a packet over the line") { modem.requests.isNotEmpty() }
        // The first request must contain "userId": followed by the backend user's id without
        // quotes, so id 7 passes as "userId":7 but a quoted "7" fails; the data is given as the
        // message so it is printed on failure.
        assertTrue(modem.requests.first().data, modem.requests.first().data.contains("\"userId\":${AppBackend.backend.user("ann")!!.id}"))
        main.navController!!.popBackStack() // the screen's view goes, and the test's sending with it
        // Waiting for the profile destination ensures the pop has finished before the test ends.
        idleUntil("profile") { main.navController!!.currentDestination?.id == R.id.navigation_profile }
    }
}
