/*
 * Launch screen that gates the app's start flow. Setup runs once in onCreate, and the gate checks
 * run again on every resume. On hub products it requires, in order, permission to install unknown
 * apps, storage permission, and being the default launcher unless the user chose to skip that
 * check. A failed check shows a dialog and stops the flow, so returning from settings or the
 * launcher chooser re-enters onResume and repeats the checks. Once every check passes, a user who
 * has not finished onboarding goes to OnBoardingActivity, and any other user is sent on through
 * RouteManager.
 */
package com.obvero.rpm.ui.splash

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.databinding.DialogSetLauncherBinding
import com.obvero.rpm.databinding.DialogUnknownSourcesBinding
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.services.BackgroundScanManager
import com.obvero.rpm.ui.activity.FakeLauncherActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var repository: HealthDeviceRepository
    /**
     * Created in onCreate before any check runs; the !! uses in the storage methods depend on
     * that.
     */
    private var rxPermissions: RxPermissions? = null

    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)
        // Runs once per creation, not on every resume, so services and scanning are reconfigured
        // only when the activity is created.
        configEnvironment()
    }

    override fun onResume() {
        super.onResume()
        // Checking here rather than in onCreate lets the flow resume after the user comes back
        // from a settings screen or the launcher chooser.
        checkConditionStartApp()
    }

    override fun onDestroy() {
        // Disposes any pending permission request so that its callback cannot show dialogs for an
        // activity being destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun checkConditionStartApp() {
        if (!checkPermissionsForHubApp()) {
            return
        }

        checkNavigateOnBoarding()
    }

    private fun checkNavigateOnBoarding() {

        // A missing flag defaults to false, so a fresh install always goes to onboarding.
        if (!sharedPrefs.getBoolean(
                "is_completed_onboarding", false
            )
        ) {
            val intent = Intent(this, OnBoardingActivity::class.java)
            // Only the extras are copied; the launching intent's data URI is not passed to
            // OnBoardingActivity.
            intent.putExtras(getIntent())
            startActivity(intent)
            finish()
        } else {
            // intent here is the activity's own launching intent, so RouteManager sees its data
            // URI and extras.
            RouteManager.routeToActivities(this, intent)
        }
    }

    private fun checkPermissionsForHubApp(): Boolean {

        // Non-hub products skip every check below.
        if (!DeviceHelper.isHubProduct()) return true

        // Each failure returns at once, so at most one of these dialogs appears per resume.
        if (!checkUnknownSources()) return false

        if (!checkStoragePermission()) return false

        // This flag is set by the checkbox in the launcher dialog; once it is true the launcher
        // check is skipped for good.
        if (!sharedPrefs.getBoolean("is_skip_check_default_launcher", false)) {
            if (!FakeLauncherActivity.isMyLauncherDefault(this)) {
                showGuideSetLauncherDialog()
                return false
            }
        }

        return true
    }

    private fun configEnvironment() {
        try {
            // Any exception is only logged, so a setup failure does not stop the start flow.
            restartService()

            BackgroundScanManager.reConfigScan(repository, sharedPrefs)

        } catch (ex: Exception) {
            Timber.e(ex, "can not set up android environment")
        }
    }

    private fun checkUnknownSources(): Boolean {
        var canInstallUnknownApps = PlaySdkHelper.canInstallPackages(this)
        if (!canInstallUnknownApps) {
            // The dialog is shown and false is returned; the check is repeated when the user
            // returns and onResume runs.
            createAndShowUnknownSourcesDialog()
            canInstallUnknownApps = false
        }
        return canInstallUnknownApps
    }


    private fun createAndShowUnknownSourcesDialog() {
        val dialog = Dialog(this)
        val binding: DialogUnknownSourcesBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.dialog_unknown_sources,
                null,
                false
            )
        binding.continueUnknownSources.setOnClickListener {
            dialog.dismiss()
            // Below API 26 unknown sources is a device-wide security setting; from API 26 it is
            // granted per app, so the settings page is opened for this package.
            if (Build.VERSION.SDK_INT < 26) {
                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            } else {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                )
            }
        }
        // Not cancelable, so the only way out is the button that leads to settings.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun checkStoragePermission(): Boolean {
        if (rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true
        }
        // The user is asked to confirm before the system prompt appears, and false is returned at
        // once, whatever the later outcome.
        SimpleAlertDialog.warning(
            context = this,
            msg = getString(R.string.storage_access_required)
        ).setCancelable(false)
            .setPositiveButton(getString(R.string.grant_permission)) { dialog, _ ->
                dialog.dismiss()
                requestStoragePermission()
            }.show()
        return false
    }

    private fun requestStoragePermission() {
        // The request is subscribed on io and observed on the main thread, so the dialogs and
        // toasts below run on the UI thread.
        compositeDisposable.add(rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // when granted, onResume continues the start flow
                if (!it) {
                    // A denial leads to a dialog that opens this app's details page in settings,
                    // where the permission can be granted by hand.
                    val warningMessage = getString(R.string.storage_access_required)
                    showPermissionRequiredDialog(
                        this,
                        warningMessage
                    )
                }
            }, {
                // An error in the request stream only shows a toast; the check runs again on the
                // next resume.
                Toasty.error(
                    this,
                    R.string.storage_access_required
                ).show()
            })
        )
    }

    /**
     * Function for showing permission undetermined dialog
     *
     * @param context       current context
     * @param warningString warning message that will be displayed
     */
    private fun showPermissionRequiredDialog(context: Context, warningString: String) {
        val packageName = context.packageName
        SimpleAlertDialog.warning(context, warningString)
            .setTitle(getString(R.string.application_message_dialog_title))
            .setCancelable(false).setPositiveButton(getString(R.string.grant_permission)) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI makes settings open the details page of this app rather than
                    // the general app list.
                    data = Uri.fromParts(
                        "package",
                        packageName, null
                    )
                }
                startActivity(intent)
            }
            .show()
    }

    private fun showGuideSetLauncherDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val binding =
            DialogSetLauncherBinding.inflate(LayoutInflater.from(this), null, false).also {
                // The view is attached to the builder before create, because the dialog takes its
                // content from the builder.
                builder.setView(it.root)
            }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()

        binding.buttonOk.setOnClickListener {
            if (binding.cbSkipRequestAgain.isChecked) {
                // Both buttons store the skip choice when the box is ticked, so the choice holds
                // whichever button is pressed.
                sharedPrefs.put("is_skip_check_default_launcher", true)
            }
            dialog.dismiss()
            // After the chooser the user returns through onResume; if this app is still not the
            // default and skip is not stored, the dialog appears again.
            FakeLauncherActivity.resetPreferredLauncherAndOpenChooser(this)
        }

        binding.buttonCancel.setOnClickListener {
            if (binding.cbSkipRequestAgain.isChecked) {
                sharedPrefs.put("is_skip_check_default_launcher", true)
            }
            dialog.dismiss()
            // Cancel continues straight to onboarding or routing without passing the launcher
            // check, even when the skip box is not ticked.
            checkNavigateOnBoarding()
        }
    }
}
