/*
 * Hosts a single screen chosen by an intent extra. onCreate sets the toolbar layout, configures
 * the action bar and, on first creation, builds the fragment whose key is in "fragment_name". The
 * whole extras bundle becomes that fragment's arguments, so each screen reads its own extras from
 * it. A TutorialArg under "destination_tag", if present, shows the help button in the custom
 * toolbar and is handed to navigateToTutorial when tapped. The up arrow is routed to the back
 * dispatcher, so it behaves like the system back action.
 */
package com.obvero.rpm.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment
import com.obvero.rpm.ui.dmp.DmpSetupFragment
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentFactoryActivity : Hilt_FragmentFactoryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        setUpToolbar()
        // On recreation the fragment manager restores the fragment already added, so adding again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            loadFragmentView()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Goes through the dispatcher so any registered back callbacks get the event before
            // the default back handling.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpToolbar() {
        val supportActionBar = supportActionBar


        // There is no action bar when the theme supplies none; then no toolbar or help button is
        // set up.
        if (supportActionBar == null) return

        supportActionBar.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM
        )
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.toolbar_autopilot)
        supportActionBar.elevation = 0f
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowHomeEnabled(true)

        // The help button lives in the custom view set above, so it can only be looked up after
        // setCustomView.
        val imbHelp = supportActionBar.customView.findViewById<ImageButton>(R.id.imbHelp)

        imbHelp.setOnClickListener {
            navigateToTutorial(tutorialArg)
        }

        // tutorialArg is read from the intent on each access, so the listener and this check each
        // read it separately.
        imbHelp.visibility = if (tutorialArg == null) View.GONE else View.VISIBLE
    }

    private val tutorialArg: TutorialArg?
        get() {
            // The typed overload exists from API 33; below it the extra is cast, which throws if
            // the extra holds some other Serializable type.
            return if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
                "destination_tag",
                TutorialArg::class.java
            )
            else intent.getSerializableExtra("destination_tag") as TutorialArg?
        }

    private fun loadFragmentView(){
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        val className = intent.getStringExtra("fragment_name")
        // Includes fragment_name and destination_tag themselves, which the fragment therefore also
        // receives.
        val args = intent.extras

        // Keys are matched exactly and need not equal the class name. "SyncTemperatureFragment"
        // builds SyncForaIr20Fragment and "SyncHistoryFragmentBp" builds SyncBPMHistoryFragment,
        // so callers must use these keys as written.
        val fragment: BaseFragment? = when (className) {
            "DeviceManualInputFragment" -> DeviceManualInputFragment()
            "MeasureWatchFragment" -> MeasureWatchFragment()
            "AddBYODDeviceFragment" -> AddBYODDeviceFragment()
            "SyncTemperatureFragment" -> SyncForaIr20Fragment()
            "SpirometerFragment" -> SpirometerFragment()
            "DevicePreviewFragment" -> DevicePreviewFragment()
            "MeasureScaleFragment" -> MeasureScaleFragment()
            "MeasureHolterFragment" -> MeasureHolterFragment()
            "MeasureSPO2CalibFragment" -> MeasureSPO2CalibFragment()
            "SyncVBeatFragment" -> SyncVBeatFragment()
            "MeasureGlucoseFragment" -> MeasureGlucoseFragment()
            "DmpSetupFragment" -> DmpSetupFragment()
            "MeasureVBeatFragment" -> MeasureVBeatFragment()
            "CalibrationSPO2Fragment" -> CalibrationSPO2Fragment()
            "CalibrationFragment" -> CalibrationFragment.newInstance()
            "MeasureSPO2Fragment" -> MeasureSPO2Fragment()
            "MeasureECGFragment" -> MeasureECGFragment()
            "AssetWebViewFragment" -> AssetWebViewFragment()
            "HolterCalibFragment" -> HolterCalibFragment.newInstance()
            "PermissionsFragment" -> PermissionsFragment(1)
            "MeasureBPMFragment" -> MeasureBPMFragment()
            "SyncContureOneHistoryFragment" -> SyncContureOneHistoryFragment()
            "SyncHolterFragment" -> SyncHolterFragment()
            "UpdateProfileFragment" -> UpdateProfileFragment()
            "SyncHistoryFragmentBp" -> SyncBPMHistoryFragment()
            "PedometerFragment" -> PedometerFragment()
            "DeviceSettingsFragment" -> DeviceSettingsFragment()
            "SyncE80Fragment" -> SyncE80Fragment()
            "BYODDeviceListFragment" -> BYODDeviceListFragment()
            "MeasureBodyTemperatureFragment" -> MeasureBodyTemperatureFragment()
            else -> null
        }

        // A missing or unknown key throws during onCreate; with no extra the message reads
        // "Unexpected value: null".
        if (fragment != null) {
            fragment.arguments = args
            // Added into the R.id.fragment container of activity_toolbar; commit schedules the
            // transaction rather than running it at once.
            ft.add(R.id.fragment, fragment)
            ft.commit()
        } else throw IllegalStateException("Unexpected value: $className")
    }

}
