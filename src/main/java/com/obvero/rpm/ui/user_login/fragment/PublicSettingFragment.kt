package com.obvero.rpm.ui.user_login.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.HubVersionInfo
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.databinding.FragmentPublicSettingBinding
import com.obvero.rpm.helper.AESHelper
import com.obvero.rpm.helper.BiometricUtils
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.InternalDownloadController
import com.obvero.rpm.helper.NetworkConnectionInterceptor
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.compareAppVersion
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Settings screen built from a data-bound layout with two included sections; every utility row
 * navigates elsewhere, and hub products also get a server version check that can download, decrypt
 * and install an update.
 */
@AndroidEntryPoint
class PublicSettingFragment : Hilt_PublicSettingFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentPublicSettingBinding? = null
    @Inject
    lateinit var remoteDmpRepository: RemoteDmpRepository
    @Inject
    lateinit var remoteHubRepository: RemoteHubRepository

    /**
     * Holds the loading dialog currently on screen, so a later loading signal can replace it
     * instead of stacking a second one.
     */
    private var spotsDialog: Dialog? = null
    private val binding get() = _binding!!
    private val mViewModel:PublicSettingViewModel by viewModels()
    /**
     * Gathers the version-check and download subscriptions; clear() in onDestroyView disposes them
     * but keeps the container usable when the view is recreated.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPublicSettingBinding.inflate(inflater, container, false)
        // Each included section's binding is given the view model on its own; sectionBottom
        // receives the view model but no lifecycle owner of its own.
        binding.vm = mViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.sectionUtility.lifecycleOwner = viewLifecycleOwner
        binding.sectionUtility.vm = mViewModel
        binding.sectionBottom.vm = mViewModel
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app version name is placed into the format string from R.string.version_text.
        binding.sectionBottom.tvVersion.text = String.format(getString(R.string.version_text), DeviceDetails.appVersionName)
        binding.sectionUtility.lnlReportLog.setOnClickListener {
            onReportLogClicked()
        }
        binding.sectionUtility.lnlPermissions.setOnClickListener {
            onPermissions()
        }
        binding.sectionUtility.lnlTutorial.setOnClickListener {
            onTutorial()
        }
        binding.sectionUtility.lnlLanguage.setOnClickListener {
            onLanguageClicked()
        }
        binding.sectionUtility.lnlSaveContact.setOnClickListener {
            onSaveContact()
        }

        // Every emitted error becomes a warning toast whose text ErrorHandler builds from the
        // error, with R.string.no_internet passed along.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.warning(requireContext(),
                ErrorHandler.getMessage(requireContext(),it, R.string.no_internet)).show()
        }

        mViewModel.loading.observe(viewLifecycleOwner) {
            // A true value dismisses any open dialog before creating a new one, so repeated true
            // emissions leave one dialog; false or null only dismiss.
            if(it == true){
                spotsDialog?.dismiss()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            }else{
                spotsDialog?.dismiss()
            }
        }
        setupHubConfigs()
    }

    private fun setupHubConfigs(){
        // Non-hub products return here, so the new-version and fingerprint rows get no click
        // listeners and isFingerSupport is never set.
        if(!mViewModel.isHubProduct) return
        // postValue delivers the value on a later main-thread pass, not during this call.
        mViewModel.isFingerSupport.postValue(BiometricUtils.hasFingerFeature(requireContext()))

        binding.sectionUtility.lnlNewVersion.setOnClickListener {
            checkNewHubVersionApi()
        }
        binding.sectionUtility.lnlFingerPrintSetup.setOnClickListener {
            navigateToFingerPrintSetup()
        }
    }
    private fun navigateToFingerPrintSetup(){
        BiometricUtils.startFingerprintSetup(requireActivity())
    }

    private fun onSaveContact(){
        findNavController().safeNavigate(R.id.action_navigation_setting_to_navigation_contact)
    }
    /**
     * Clearing the subscriptions stops in-flight checks and downloads from reaching this view
     * after it is gone; the dialog is dismissed and dropped so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        spotsDialog?.dismiss()
        spotsDialog = null
        _binding = null
    }

    private fun onReportLogClicked() {
        findNavController().safeNavigate(
            R.id.action_navigation_setting_to_report_problem
        )
    }

    private fun onPermissions() {
        findNavController().safeNavigate(
            R.id.action_navigation_setting_to_permisions
        )
    }

    private fun onTutorial() {
        findNavController().safeNavigate(
            R.id.action_navigate_to_tutorial, Bundle().apply {
                putSerializable(
                    "destination_tag",
                    TutorialArg(null, TutorialKey.HOME.code)
                )
            }
        )
    }

    private fun onLanguageClicked() {
        findNavController().safeNavigate(
            R.id.action_navigation_setting_to_navigation_language_set
        )
    }

    private fun checkNewHubVersionApi(){
        // The same installed version name is sent to the server and later compared against the
        // returned latestVersion.
        val currentVersion = DeviceHelper.getVersionName(requireContext())

        val disposableCheckUpdate = remoteHubRepository.hubVersion(currentVersion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { appVersionInfo ->
                    Timber.d("Check version response: $appVersionInfo")
                    // A negative comparison result shows the upgrade dialog; zero or positive
                    // shows the up-to-date message.
                    if (compareAppVersion(currentVersion, appVersionInfo.latestVersion) < 0) {
                        showUpgradeDialog(appVersionInfo)
                    } else {
                        showWarning("Your application is the latest version!")
                    }
                },
                { e ->
                    if (e is NetworkConnectionInterceptor.NoConnectivityException) {
                        // Losing connectivity is expected here, so it is logged at info level and
                        // the user is told there is no internet.
                        Timber.i("Skip check new version! reason = No internet")
                        showWarning(getString(R.string.no_internet))
                    } else {
                        Timber.e(e, "Check for new version failed! ")
                        showWarning("Check for new version failed!")
                    }
                }
            )
        // Added to the shared container so onDestroyView can dispose it.
        compositeDisposable.add(disposableCheckUpdate)
    }

    private fun showUpgradeDialog(appVersionInfo: HubVersionInfo) {
        // Not cancelable, so back and outside touches do nothing; the user must press a button,
        // and whether a cancel button exists depends on forkUpdate.
        SimpleAlertDialog.warning(requireContext(), getString(R.string.new_version_upgrade_guide))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { di, _ ->
                di.dismiss()
                // The dialog is closed before the download starts; progress is then reported only
                // through notifications.
                remoteDownloadAndInstall(appVersionInfo)
            }
            .apply {
                // A forced update offers no cancel option
                if (!appVersionInfo.forkUpdate!!) {
                    this.setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { di, _ ->
                        di.dismiss()
                    }
                }
            }
            .show()
    }

    private fun remoteDownloadAndInstall(appVersionInfo: HubVersionInfo) {
        val context = requireContext()
        // The download starts on the io scheduler, and the map step runs on that same background
        // thread, so decryption stays off the main thread; only the final result is delivered on
        // the main thread.
        val disposableDownload = InternalDownloadController()
            .enqueueDownloadRx(
                context,
                appVersionInfo,
                getUserAuth().token
            )
            .subscribeOn(Schedulers.io())
            .map { file ->
                Timber.i("Download file done -> decrypting")
                // Replaces the download notification text before decryption begins.
                InternalDownloadController.notification(
                    context,
                    "Checking hash file information",
                    "Update processing"
                )

                // The file returned by decryptFileApk, not the downloaded one, is what gets
                // installed; the expected hash from the server is passed in for it to use.
                AESHelper.decryptFileApk(
                    context,
                    file,
                    appVersionInfo.hash
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { apkFile, e ->
                InternalDownloadController.cancelNotification(context)
                // Errors from both the download and the decryption step arrive here, and both show
                // the same message.
                if (e != null) {
                    Timber.e(e, "Decrypting file failed")
                    showWarning("Update failed!")
                } else {
                    // Installation is attempted only when apkFile arrived without an error.
                    PlaySdkHelper.installFile(context, apkFile)
                }
            }

        compositeDisposable.add(disposableDownload)
    }
}
