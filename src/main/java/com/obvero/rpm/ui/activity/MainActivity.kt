/*
 * Hosts the app's main screen: a bottom navigation bar and a custom action-bar toolbar, both tied
 * to a NavController whose destination changes decide toolbar, action bar and bottom bar
 * visibility. At creation it builds the toolbar and navigation, passes itself to
 * MainViewModel.handleStartAppEvent, fetches the FCM token, subscribes to the view model's
 * LiveData flags, and acts on any "feature" extra in the launching intent. The flags drive dialogs
 * for upgrades, a changed contact, a loading spinner and an unsigned consent form. Each dialog
 * answer goes back to the view model or becomes navigation. On every resume it sends the user to a
 * permissions screen or to login when either is required.
 */
package com.obvero.rpm.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.HubVersionInfo
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityMainBinding
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.DmpActivity
import com.obvero.rpm.ui.home.AssistantAction
import com.obvero.rpm.ui.user_login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NavController.OnDestinationChangedListener {

    /**
     * Assigned first in onCreate; every later method that reads views depends on that having run.
     */
    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModels()

    /**
     * Holds the loading dialog created when flagLoading turns true, so the later false value can
     * dismiss that same instance.
     */
    private var dialog: Dialog? = null
    /**
     * Cleared in onDestroy, ahead of detaching the LiveData observers and calling super.
     */
    private val compositeDisposable = CompositeDisposable()

    // views of the custom toolbar, set in setUpToolbar
    private var imvLogo: View? = null
    /**
     * These toolbar view fields stay null when setUpToolbar finds no action bar, which is why
     * every use goes through a safe call.
     */
    private var imbAutoPilot: Button? = null
    private var tvTitle: TextView? = null

    /**
     * The content view must be set before setUpToolbar and setupNavigationController, since both
     * look up views that only exist once the layout is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setupNavigationController()

        handleStartAppEvent()
        checkFcmKey()
        doObserveLiveData()

        detectOpenFeature()
    }

    private fun handleStartAppEvent() {
        viewModel.handleStartAppEvent(this)
    }

    /**
     * Runs on every resume, so coming back from the permissions screen or from the background
     * re-checks permissions and login each time.
     */
    override fun onResume() {
        super.onResume()
        checkApplicationPermission()
    }

    private fun doObserveLiveData() {
        viewModel.run {
            // A true value shows the Play Store dialog; choosing Upgrade finishes this activity
            // after the store is opened, while Cancel leaves the app running. A false value does
            // nothing.
            flagShowPlayStoreUpgradeDialog.observe(this@MainActivity) {
                if (it) {
                    showPlayStoreUpgradeDialog {
                        if (it) finish()
                    }
                }
            }

            // Save navigates to the contact screen. Cancel stores currentContactVersion, which
            // throws if null, and only then calls checkNewHubVersion, so the hub version check is
            // chained behind this dialog.
            flagShowNewContactDialog.observe(this@MainActivity) { app ->
                // show confirm dialog
                showNewContactDialog {
                    if (it) {
                        navController?.safeNavigate(R.id.action_home_to_navigation_contact)
                    } else {
                        viewModel.setContactVersion(app.currentContactVersion!!)
                        viewModel.checkNewHubVersion(this@MainActivity)
                    }
                }
            }

            // Only a positive answer starts the remote download; its result comes back as a file
            // through flagRemoteDownloadDone below.
            flagShowUpgradeDialog.observe(this@MainActivity) { app ->
                // download and install from remote source
                showUpgradeDialog(app) {
                    if (it) viewModel.remoteDownloadAndInstall(this@MainActivity, app)
                }
            }

            // The downloaded file is handed straight to PlaySdkHelper for installation.
            flagRemoteDownloadDone.observe(this@MainActivity) { file ->
                PlaySdkHelper.installFile(this@MainActivity, file)
            }

            // True creates and shows a new loading dialog and stores it in dialog; false dismisses
            // whatever dialog currently holds.
            flagLoading.observe(this@MainActivity) { isLoading ->
                if (isLoading) {
                    dialog = CoreLoadingDialog.load(this@MainActivity)
                    dialog?.show()
                } else {
                    CoreLoadingDialog.dismiss(dialog)
                }
            }

            // check and show dialog
            flagConsentFormStatus.observe(this@MainActivity) {
                // Only INACTIVE reacts: a non-cancelable warning whose OK moves to My Health,
                // hides the action bar and selects the matching bottom bar item so the UI agrees
                // with the destination.
                when (it) {
                    UserAuth.ConsentStatus.INACTIVE -> {
                        // show dialog that ask to add consent form

                        SimpleAlertDialog.warning(
                            this@MainActivity,
                            R.string.require_sign_consent_form_msg
                        )
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                                dialogInterface.dismiss()

                                // move to My Health
                                navController?.safeNavigate(R.id.navigation_my_health)

                                hideActionBar()
                                // Setting selectedItemId also fires the item-selected listener
                                // installed in setupNavigationController.
                                getBottomNavigationView().selectedItemId = R.id.navigation_my_health
                            }
                            .show()
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }
        }
    }

    /**
     * Detaches each observer added in doObserveLiveData; called from onDestroy.
     */
    private fun doClearObserveLiveData() {
        viewModel.run {
            flagShowPlayStoreUpgradeDialog.removeObservers(this@MainActivity)
            flagShowNewContactDialog.removeObservers(this@MainActivity)
            flagShowUpgradeDialog.removeObservers(this@MainActivity)
            flagRemoteDownloadDone.removeObservers(this@MainActivity)
            flagLoading.removeObservers(this@MainActivity)
            flagConsentFormStatus.removeObservers(this@MainActivity)
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        doClearObserveLiveData()
        super.onDestroy()
    }

    /**
     * Returns early when the theme supplies no action bar. Otherwise it replaces the bar content
     * with the toolbar_home custom view, keeps title and custom display, removes elevation and
     * show/hide animation, and wires the autopilot button to open AutoPilotActivity.
     */
    private fun setUpToolbar() {
        if (supportActionBar == null) return
        supportActionBar!!.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.toolbar_home)
            elevation = 0.0f
            setIcon(R.drawable.obvero_logo)
            setShowHideAnimationEnabled(false)
        }
        // The views are looked up inside the custom toolbar view, not in the activity layout.
        supportActionBar!!.customView.run {
            imvLogo = findViewById(R.id.imvLogo)
            imbAutoPilot = findViewById(R.id.imbAutoPilot)
            tvTitle = findViewById(R.id.toolbar_title)
        }

        imbAutoPilot?.setOnClickListener {
            AutoPilotActivity.start(this)
        }
    }

    /**
     * Asks the user to upgrade; cancel is offered only when the update is not forced.
     */
    private fun showUpgradeDialog(appVersionInfo: HubVersionInfo, onResult: (Boolean) -> Unit) {
        val upgradeDialog =
            SimpleAlertDialog.warning(this, getString(R.string.new_version_upgrade_guide))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.upgrade),
                    R.drawable.ic_upgrade_24
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    onResult.invoke(true)
                }
        // When forkUpdate is true no Cancel button is added, and since the dialog is
        // non-cancelable, Upgrade becomes the only way out. A null forkUpdate throws.
        if (!appVersionInfo.forkUpdate!!) {
            upgradeDialog.setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onResult.invoke(false)
            }
        }
        upgradeDialog.show()
    }

    /**
     * Opens the store listing for this package. The market URI is tried first; if no activity can
     * handle it, the https store page is opened instead. onResult(true) is reported after either
     * launch, and Cancel reports false.
     */
    private fun showPlayStoreUpgradeDialog(onResult: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(this, getString(R.string.new_version_upgrade_guide))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.upgrade),
                R.drawable.ic_upgrade_24
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                onResult.invoke(true)
            }
            .setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onResult.invoke(false)
            }
            .show()
    }

    /**
     * Save reports true and Cancel reports false; the observer of flagShowNewContactDialog decides
     * what each answer does.
     */
    private fun showNewContactDialog(onResult: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(this, getString(R.string.contact_obvero_changed))
            .setTitle(getString(R.string.application_alert))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.save),
                R.drawable.ic_upgrade_24
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onResult.invoke(true)
            }
            .setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onResult.invoke(false)
            }
            .show()
    }

    /**
     * All five checks must pass: fine location, BLE permission, battery optimization off,
     * background data optimization off, and notification posting. If any one fails,
     * FragmentFactoryActivity is started with fragment_name set to PermissionsFragment, and login
     * is not checked on this pass.
     */
    private fun checkApplicationPermission() {
        val rxPermissions = RxPermissions(this)

        val locationPermissionGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val bluetoothPermissionGranted = DeviceHelper.blePermissionGranted(rxPermissions)
        val batteryOptimization = DeviceHelper.isBatteryOptimizeOff(this)
        val backgroundDataOptimization = DeviceHelper.isInternetOptimizeOff(this)
        val postNotificationGranted = DeviceHelper.isPostNotificationGranted(rxPermissions)

        if (!batteryOptimization || !backgroundDataOptimization
            || !locationPermissionGranted || !bluetoothPermissionGranted
            || !postNotificationGranted
        ) {
            // show permission activity
            val intent = Intent(this, FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "PermissionsFragment")
            startActivity(intent)
        } else {
            // -- check login account --
            if (!userAuth.isUserLogin()) {
                val loginIntent = Intent(this, LoginActivity::class.java)
                startActivity(loginIntent)
                finish()
                return
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new intent the one detectOpenFeature reads, so a feature extra
        // delivered to an already running activity is still acted on.
        setIntent(intent)
        detectOpenFeature()
        // re-check consent form
        viewModel.checkConsentFormStatus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's Up button is treated as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * navController is force-unwrapped in this method, so a null controller throws here during
     * onCreate.
     */
    private fun setupNavigationController() {
        val navView: BottomNavigationView = getBottomNavigationView()

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home, R.id.navigation_my_health, R.id.navigation_profile
        )
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController!!, appBarConfiguration)

        navView.setupWithNavController(navController!!)
        // Installed after setupWithNavController so it replaces the listener that call sets; item
        // selection is routed through NavigationUtils instead.
        navView.setOnItemSelectedListener {
            NavigationUtils.onNavDestinationSelected(it, navController!!)
        }
        // The NavController calls this activity's onDestinationChanged for every destination
        // change, including the current destination when the listener is added.
        navController?.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        // single control the navigation UI when navigation
        imbAutoPilot?.visibility = View.GONE
        tvTitle?.text = destination.label

        // For example, moving to navigation_profile shows the action bar and logo, while moving to
        // any destination outside the three listed shows the action bar and bottom bar but hides
        // the logo.
        when (destination.id) {
            // MY HEALTH
            R.id.navigation_my_health -> {
                disableToolbarAnimation()
                hideActionBar()
            }
            R.id.navigation_home, R.id.navigation_profile -> {
                showActionBar()
                imvLogo?.visibility = View.VISIBLE
            }
            else -> {
                showActionBar()
                getBottomNavigationView().visibility = View.VISIBLE
                imvLogo?.visibility = View.GONE
            }
        }


        // check consent form every time user moves to Home page
        if (destination.id == R.id.navigation_home) {
            viewModel.checkConsentFormStatus()
        }

        updateTutorialMark(destination.id)
    }

    /**
     * The destination id is mapped to a tutorial action by TutorialArg.getTutorialAction and
     * passed to showTutorial with true and a TutorialArg whose first value is null.
     */
    private fun updateTutorialMark(pageId: Int) {
        val tutorialAction = TutorialArg.getTutorialAction(pageId)
        showTutorial(true, TutorialArg(null, tutorialAction))
    }

    /**
     * Looked up on each call rather than cached.
     */
    private fun getBottomNavigationView() = findViewById<BottomNavigationView>(R.id.nav_view)

    /**
     * The token fetch is asynchronous and its result is only logged; a failure is logged together
     * with its exception.
     */
    private fun checkFcmKey() {
        Timber.i("checkFcmKey Start")
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e(task.exception, "Fetching FCM registration token failed")
                } else {
                    // the token itself is kept out of the log
                    Timber.i("fcm token received")
                }
            }
    }

    /**
     * Reads the optional feature extra as JSON and deserializes it into an AssistantAction with
     * Gson. The key is removed and the extras written back before dispatching, so a later call on
     * the same intent does not open the feature again. Missing extras do nothing, and a missing or
     * unmatched value falls into the ignored branch.
     */
    private fun detectOpenFeature() {
        Timber.tag("LDEV").i("MainActivity detectOpenFeature")
        intent.extras?.let { bundle ->
            val openFeature = bundle.getString("feature")
            val openFeatureAction = Gson().fromJson(openFeature, AssistantAction::class.java)
            // update current intent with new data
            bundle.remove("feature")
            intent.replaceExtras(bundle)

            when (openFeatureAction) {
                // All four DMP cases behave alike: the action's param is passed to DmpActivity
                // under _open_special_dmp. Inside these branches the local intent shadows the
                // activity's intent.
                AssistantAction.DMP -> {
                    val specialDMP = Bundle().apply {
                        putString("_open_special_dmp", openFeatureAction.param)
                    } // add param value to open special screen
                    val intent = // open DmpActivity
                        Intent(this, DmpActivity::class.java)
                    intent.putExtras(specialDMP)
                    startActivity(intent)
                }
                AssistantAction.DMP_HTN -> {
                    val specialDMP = Bundle().apply {
                        putString("_open_special_dmp", openFeatureAction.param)
                    } // add param value to open special screen
                    val intent = // open DmpActivity
                        Intent(this, DmpActivity::class.java)
                    intent.putExtras(specialDMP)
                    startActivity(intent)
                }
                AssistantAction.DMP_CHF -> {
                    val specialDMP = Bundle().apply {
                        putString("_open_special_dmp", openFeatureAction.param)
                    } // add param value to open special screen
                    val intent = // open DmpActivity
                        Intent(this, DmpActivity::class.java)
                    intent.putExtras(specialDMP)
                    startActivity(intent)
                }
                AssistantAction.DMP_DM -> {
                    val specialDMP = Bundle().apply {
                        putString("_open_special_dmp", openFeatureAction.param)
                    } // add param value to open special screen
                    val intent = // open DmpActivity
                        Intent(this, DmpActivity::class.java)
                    intent.putExtras(specialDMP)
                    startActivity(intent)
                }
                AssistantAction.AUTOPILOT -> {
                    // open AutopilotActivity
                    val intent = Intent(this, AutoPilotActivity::class.java)
                    startActivity(intent)
                }
                AssistantAction.REMINDER -> {
                    // REMINDER and SCAN_DEVICE navigate within this activity, whereas the DMP and
                    // AUTOPILOT cases start other activities.
                    navController?.safeNavigate(R.id.action_navigation_to_scheduler)
                }
                AssistantAction.SCAN_DEVICE -> {
                    navigateToAddDevice()
                }
                else -> {
                    // ignore other cases
                }
            }
        }
    }

    /**
     * Opens device management with should_move_add_device set to true in its arguments.
     */
    private fun navigateToAddDevice() {
        val bundle = Bundle()
        bundle.putBoolean("should_move_add_device", true)
        navController?.safeNavigate(
            R.id.navigation_device_management,
            bundle
        )
    }
}
