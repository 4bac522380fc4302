/*
 * Covers the BYOD add flow against AppBackend.backend. openScaleForm publishes validation ranges
 * under version "5" and three device templates, starts main, and waits until the view model's
 * repository reports version "5". It then walks from device management through the add buttons to
 * the scale template's form. The first test saves from that form and reads the registered device
 * back from the backend's user "ann". The third test opens the add-more dialog and recreates the
 * activity. The second test shows SelectVitalSignDialog alone, in a bare FragmentActivity under a
 * plain Application, and records what its callback receives.
 */
package com.obvero.rpm.ui.byod_device

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home_scope.mainViewModel
import com.obvero.rpm.ui.home_scope.startMain
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.ui.byod_device.view.SelectVitalSignDialog
import com.obvero.rpm.ui.byod_device.view.SelectedVitalSign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Adding a BYOD device: from the device list's add button, the server's templates are listed,
 * one is picked and its vital signs are offered as ticked rows; saving refuses a blank name and
 * registers the named device with those capabilities. The vital signs picked in the "add more" dialog go back to the form.
 */
@RunWith(RobolectricTestRunner::class)
class AddMoreVitalSignsTest {

    /** The main screen on the add-BYOD form of the scale's template, picked from the server's three. */
    private fun openScaleForm(): MainActivity {
        val backend = AppBackend.backend
        // One "byod" model gets two ranges: heart_rate is required (30 to 250 bpm) and body_weight
        // is optional (20 to 300 kg).
        backend.publishValidationRanges("5", JsonParser.parseString("""[{"model":"byod","vitalSign":[
            {"name":"heart_rate","optional":false,"unit":"bpm","range":{"gte":30.0,"lte":250.0}},
            {"name":"body_weight","optional":true,"unit":"kg","range":{"gte":20.0,"lte":300.0}}]}]""").asJsonArray)
        // The templates are added in the order manual, scale, bpm. The test expects the scale's
        // row at index 1, as asserted below.
        listOf("""{"deviceType":"manual","vitalSigns":[{"name":"heart_rate"},{"name":"body_weight"}]}""",
            """{"deviceType":"scale","vitalSigns":[{"name":"body_weight","optional":false}]}""",
            """{"deviceType":"bpm","vitalSigns":[{"name":"heart_rate","optional":false}]}""")
            .forEach { backend.addDeviceTemplate(JsonParser.parseString(it)) }
        val main = startMain()
        // Navigation waits until the repository's check for version "5" returns true, meaning the
        // published ranges have reached the app.
        AppDevices.idleUntil(20) { main.mainViewModel.vitalSignRepository.checkExistedVersion("5").blockingGet() == true }
        main.navController!!.navigate(R.id.navigation_device_management)
        // Idling the main looper lets the navigation and its fragment transaction run before the
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btnAddDevice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btnAddByod).performClick()
        // The lambda looks the RecyclerView up again on each call, because the views change as the
        // flow moves on.
        val templates = { main.findViewById<RecyclerView>(R.id.byodDeviceRyc) }
        AppDevices.idleUntil(20) { templates().childCount == 3 }
        val names = (0 until 3).map { templates().getChildAt(it).findViewById<TextView>(R.id.deviceName).text.toString() }
        assertEquals(main.getString(HardwareMapper.getTypeDescription("scale")), names[1])

        // Row 1 is the scale template, per the description check just above.
        templates().getChildAt(1).findViewById<View>(R.id.csHolder).performClick()
        val vitalSigns = { main.findViewById<RecyclerView>(R.id.byodDeviceRyc) }
        // The same byodDeviceRyc id serves both the template list and the vital-sign list. The
        // wait therefore checks the destination as well as the row count of two.
        AppDevices.idleUntil(20) { main.navController!!.currentDestination?.id == R.id.navigation_add_byod_device && vitalSigns().childCount == 2 }
        return main
    }

    @Test
    fun aTemplateIsPickedAndRegisteredWithItsVitalSigns() {
        val backend = AppBackend.backend
        val main = openScaleForm()
        val vitalSigns = { main.findViewById<RecyclerView>(R.id.byodDeviceRyc) }
        // the scale's body weight, ticked, then the row that adds more
        assertEquals(main.getString(VSCapability.BODY_WEIGHT.nameRes), vitalSigns().getChildAt(0).findViewById<CheckBox>(R.id.checkVitalSign).text.toString())
        // Save (bound by tag, it has no id): a blank name is refused, a given one is registered
        val save = main.findViewById<ViewGroup>(R.id.btnArea).getChildAt(1)
        val name = main.findViewById<EditText>(R.id.inputDeviceName)
        // A single space is used as the blank name.
        name.setText(" ")
        save.performClick()
        AppDevices.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // The refusal is checked at the server: user "ann" still has no devices.
        assertTrue(backend.user("ann")!!.devices.isEmpty())
        name.setText("Bathroom scale")
        save.performClick()
        // The return to device management marks the end of the save.
        AppDevices.idleUntil(20) { main.navController!!.currentDestination?.id == R.id.navigation_device_management }

        // single() fails unless exactly one device was registered.
        val registered = backend.user("ann")!!.devices.values.single()
        assertEquals(listOf("byod", "Bathroom scale", VSCapability.BODY_WEIGHT.value), listOf(registered["model"].asString,
            registered["displayname"].asString, registered["capabilities"].asJsonArray.single().asJsonObject["vitalSign"].asString))
    }

    @Test
    @Config(application = Application::class)
    fun pickedVitalSignsAreHandedBack() {
        // No app screens are involved here, only a FragmentActivity to host the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The second range carries the same 20 to 300 bounds that openScaleForm publishes for
        // body_weight.
        val offered = arrayListOf(
            VitalSignRange("heart_rate", false, null, Range()),
            VitalSignRange("body_weight", true, null, Range(20.0, 300.0))
        )
        var picked: List<VitalSignRange>? = null
        SelectVitalSignDialog.newInstance(offered, object : SelectedVitalSign {
            override fun select(data: List<VitalSignRange>) {
                picked = data
            }
        }).show(activity.supportFragmentManager, "vital_signs")
        // Runs the show transaction now, so the dialog exists before getLatestAlertDialog is
        // called.
        activity.supportFragmentManager.executePendingTransactions()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Ticks only the second item, body_weight. heart_rate stays unticked.
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the positive button's handling reach the callback before the
        // check.
        ShadowLooper.idleMainLooper()

        // Only the ticked range comes back, in a one-element list.
        assertEquals(listOf(offered[1]), picked)
    }

    @Test
    fun theAddMoreDialogClosesWhenItsScreenIsRecreated() {
        val main = openScaleForm()
        // Row 1 of the form's list is the add-more row. Its btnAdd opens the dialog.
        main.findViewById<RecyclerView>(R.id.byodDeviceRyc).getChildAt(1).findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lives in the child fragment manager of the primary navigation fragment, under
        // the tag "dialog".
        assertTrue(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("dialog") is SelectVitalSignDialog)

        var recreated: MainActivity? = null
        // recreate() builds a new MainActivity, so the new instance is captured as it is created.
        main.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { recreated = activity as? MainActivity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val form = recreated!!.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // After recreation, the form's child fragment manager holds no fragment tagged "dialog".
        assertNull(form.findFragmentByTag("dialog"))
    }
}
