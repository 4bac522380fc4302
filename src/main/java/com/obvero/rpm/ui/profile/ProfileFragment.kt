/*
 * Shows the signed-in user's profile screen and routes its rows to settings, tools and account
 * actions. The view binding is created in onCreateView, listeners and LiveData observers are
 * attached in onViewCreated, and the binding is dropped again in onDestroyView. On each resume the
 * view model's login check runs; its result reaches userTokenListener, which either sends the user
 * to the login activity or loads the profile that updateUserDataUI then renders. Background work
 * (the monitoring toggle, the hub version check and the update download) goes into one
 * CompositeDisposable, which is cleared with the view so no callback touches a released binding.
 */
package com.obvero.rpm.ui.profile

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.HubVersionInfo
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.databinding.FragmentProfileBinding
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
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.user_login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    private val mViewModel: ProfileViewModel by viewModels()

    /**
     * The binding is held only while a view exists: set in onCreateView and reset to null in
     * onDestroyView.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreateView or after
     * onDestroyView, so only view-lifecycle callbacks may use it.
     */
    private val binding get() = _binding!!

    /**
     * The loading dialog that is currently shown, if any, kept so handleLoading can dismiss it
     * later.
     */
    private var spotsDialog: Dialog? = null

    @Inject
    lateinit var remoteHubRepository: RemoteHubRepository

    @Inject
    lateinit var remoteDmpRepository: RemoteDmpRepository

    /**
     * Holds every Rx subscription started here; clear() in onDestroyView cancels them while
     * leaving the container usable for the next view.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Each included section layout has its own binding, so the view model is handed to the
        // root and to each section separately.
        binding.vm = mViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.sectionUtility.vm = mViewModel
        binding.sectionUtility.lifecycleOwner = viewLifecycleOwner
        binding.sectionBottom.vm = mViewModel
        binding.sectionUserSetting.vm = mViewModel
        binding.sectionTop.vm = mViewModel
        binding.sectionDmpSetting.vm = mViewModel
        return binding.root
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state
     * has been restored in to the view.  This gives subclasses a chance to initialize themselves
     * once they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isRealtimeMonitoring
        // version text
        val isRealtimeMonitoring = isRealtimeMonitoring
        binding.sectionBottom.tvVersion.text = String.format(
            getString(R.string.version_text),
            DeviceDetails.appVersionName
        )
        // sw realtime monitoring
        binding.sectionTop.swRealtimeMonitoring.isChecked = isRealtimeMonitoring

        /** Set on click listener*/
        binding.sectionTop.swRealtimeMonitoring.setOnCheckedChangeListener { _, isChecked: Boolean ->
            realtimeMonitoringChange(
                isChecked
            )
        }
        // handle logout and login button clicks
        binding.sectionBottom.lnlLogout.setOnClickListener { handleLogOutClicked() }
        binding.sectionBottom.lnlLogin.setOnClickListener { handleLoginClicked() }
        binding.sectionUtility.lnlReportLog.setOnClickListener { onReportLogClicked() }
        binding.sectionUserSetting.lnlMeasureUnit
            .setOnClickListener { onMeasureUnitClicked() }
        binding.sectionUtility.lnlUtilities.setOnClickListener { onUtilityToolClicked() }
        binding.sectionUserSetting.lnlUpdateInfo
            .setOnClickListener { onUpdateUserInformationClick() }

        binding.sectionUtility.lnlPermissions.setOnClickListener { onPermissions() }
        binding.sectionUtility.lnlTutorial.setOnClickListener { onTutorial() }

        binding.sectionUserSetting.lnlLanguage.setOnClickListener { onLanguageClicked() }
        binding.sectionUserSetting.lnlChangePassword.setOnClickListener { onChangePassword() }
        binding.sectionUserSetting.lnlChangePasswordByOTP
            .setOnClickListener { onSetPasswordByOTP() }
        binding.sectionUtility.lnlSaveContact.setOnClickListener { onSaveContact() }

        binding.sectionUtility.lnlPeripheralSetting.setOnClickListener {
            navigateToPeripheralSetup()
        }

        // A null profile is ignored by updateUserDataUI, so the header keeps its current contents
        // until real data arrives.
        mViewModel.userData.observe(viewLifecycleOwner) { updateUserDataUI(it) }

        mViewModel.checkLogin.observe(viewLifecycleOwner) { checkLogin: Boolean? ->
            userTokenListener(
                checkLogin!!
            )
        }

        mViewModel.errorLiveData
            .observe(viewLifecycleOwner) { throwable: Throwable -> handleError(throwable) }

        mViewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            handleLoading(isLoading)
        }

        // A toast is shown on every emission, whatever Boolean value is emitted.
        mViewModel.fetDmpSuccess
            .observe(viewLifecycleOwner) { _: Boolean ->
                Toasty.success(
                    requireContext(),
                    R.string.update_dmp_finished
                ).show()
            }
        // These run after the observers are attached; setupHubConfigs posts isFingerSupport, which
        // the data-bound layout can then observe.
        setupHubConfigs()
        setupVaConfigs()
    }

    /**
     * Turns any error from the view model into a warning toast; ErrorHandler chooses the text and
     * receives no_internet as the fallback string.
     */
    private fun handleError(throwable: Throwable) {
        Toasty.warning(
            requireContext(),
            ErrorHandler.getMessage(
                requireContext(),
                throwable,
                R.string.no_internet
            )
        ).show()
    }

    private fun handleLoading(isLoading: Boolean?) {
        // The previous dialog is dismissed before a new one is created, so two true values in a
        // row leave one dialog on screen rather than a stacked one that could not be dismissed.
        if (isLoading == true) {
            spotsDialog?.dismiss()
            spotsDialog = CoreLoadingDialog.load(requireContext())
        } else {
            spotsDialog?.dismiss()
        }
    }

    /**
     * Inside with(mViewModel) the feature checks resolve against the view model. Rows for features
     * it does not support get no click listener, and the whole DMP section is hidden.
     */
    private fun setupVaConfigs() = with(mViewModel) {
        if (isSupportReminder()) {
            binding.sectionTop.lnlReminderManager.setOnClickListener { openReminderManager() }
        }
        if (isSupportDMP()) {
            binding.sectionDmpSetting.root.visibility = View.VISIBLE
            if (isSupportPhoneLine()) {
                binding.sectionDmpSetting.lnlSetUpPhoneLine.setOnClickListener {
                    navigateToPhoneLine(
                        it
                    )
                }
            }
            binding.sectionDmpSetting.swEnableVoiceOver.setOnCheckedChangeListener { _, isEnable ->
                onVoiceOverToggled(
                    isEnable
                )
            }
            binding.sectionDmpSetting.lnlFetchDmpContainer.setOnClickListener {
                // The row is disabled only while the dialog is being built. show() returns without
                // waiting for a button, so the row is enabled again straight away, and the
                // non-cancelable dialog stays up until Close or Fetch is pressed.
                it.isEnabled = false
                // If no version has been stored under this key, the dialog shows 1.0.0.
                val version =
                    sharedPrefs.getString("_current_www_version", "1.0.0")
                SimpleAlertDialog.info(
                    requireContext(),
                    String.format(getString(R.string.version_text), version)
                )
                    .setTitle(getString(R.string.update_new_dmp_version))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.close), R.drawable.ic_close_24) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(
                        getString(R.string.fetch),
                        R.drawable.ic_upgrade_24
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is dismissed first, and the fetch result comes back through
                        // fetDmpSuccess or errorLiveData, which onViewCreated observes.
                        fetchDmpSetting(requireContext())
                    }
                    .show()
                it.isEnabled = true
            }
        } else {
            binding.sectionDmpSetting.root.visibility = View.GONE
        }
    }

    private fun setupHubConfigs() {
        // Non-hub products return early, so the new-version and fingerprint rows keep no click
        // listener.
        if (!mViewModel.isHubProduct()) return
        binding.sectionUtility.lnlNewVersion.setOnClickListener { checkNewHubVersionApi() }
        val hasFinger = BiometricUtils.hasFingerFeature(requireContext())
        // postValue is used, so observers receive the value on a later main-thread pass and not
        // during this call.
        mViewModel.isFingerSupport.postValue(hasFinger)
        if (hasFinger) binding.sectionUtility.lnlFingerPrintSetup.setOnClickListener {
            navigateToFingerPrintSetup()
        }
    }

    /**
     * The controller is looked up from the clicked view and not through findNavController(), which
     * gives the same graph this fragment belongs to.
     */
    private fun navigateToPhoneLine(it: View) {
        val action = ProfileFragmentDirections.actionNavigationProfileToPhonelineSetup()
        Navigation.findNavController(it).safeNavigate(action)
    }

    private fun navigateToFingerPrintSetup() {
        BiometricUtils.startFingerprintSetup(requireActivity())
    }

    private fun onSaveContact() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToNavigationContact()
        findNavController().safeNavigate(direction)
    }

    private fun navigateToPeripheralSetup() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToNavigationPeripheral()
        findNavController().safeNavigate(direction)
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [Activity.onStart] of the containing
     * Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen checks the login again and
        // refreshes the profile through the checkLogin observer.
        mViewModel.checkUserLogin()
    }

    private fun onChangePassword() {
        val directions = ProfileFragmentDirections.actionNavProfileToChangePasswrod()
        findNavController().safeNavigate(directions)
    }

    private fun onSetPasswordByOTP() {
        val directions = ProfileFragmentDirections.actionNavigationProfileToChangePassword()
        // The same destination is used for the OTP flow; the isChangePassword argument set to true
        // is what tells it apart from the plain change-password action.
        directions.setIsChangePassword(true)
        findNavController().safeNavigate(directions)
    }

    /**
     * get setting is real time monitoring status
     */
    private val isRealtimeMonitoring: Boolean
        get() = sharedPrefs.getBoolean("is_continuous_monitor_on", true)

    /**
     * The Single exists only to move the preference read and write off the main thread. The
     * service is restarted only when the new value differs from the stored one, so toggling back
     * to the current state does nothing.
     */
    private fun realtimeMonitoringChange(isRealtimeMonitoring: Boolean) {
        compositeDisposable.add(
            Single.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe { _: Int?, _: Throwable? ->
                    if (isRealtimeMonitoring != this.isRealtimeMonitoring) {
                        sharedPrefs.put("is_continuous_monitor_on", isRealtimeMonitoring)
                        (requireActivity() as BaseActivity).restartService()
                    }
                }
        )
    }

    /**
     * User token listener
     *
     * @param checkLogin is login
     */
    private fun userTokenListener(checkLogin: Boolean) {
        // Called for each checkLogin emission: false leaves for the login activity, true loads the
        // profile, which arrives through userData.
        if (!checkLogin) {
            // user not logged in yet -> redirect login page
            redirectToLoginPage()
        } else {
            // user already logged in -> get user information
            mViewModel.fetchUserInformation()
        }
    }

    /**
     * Handle login button clicked
     */
    private fun handleLoginClicked() {
        // The login button first clears the current session through the same logout path, then
        // runs the login check again, whose result reaches userTokenListener and decides the next
        // screen.
        mViewModel.handleLogOut(requireContext())
        mViewModel.checkUserLogin()
        (requireActivity() as BaseActivity).restartService()
    }

    /**
     * Handle log out button clicked
     */
    private fun handleLogOutClicked() {
        SimpleAlertDialog.warning(requireContext(), resources.getString(R.string.logout_message))
            .setTitle(resources.getString(R.string.logout))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.ok),
                R.drawable.ic_baseline_exit_to_app_24
            ) { dialog: DialogInterface, _: Int ->
                mViewModel.handleLogOut(requireContext())
                (requireActivity() as BaseActivity).restartService()
                // The header is reset before leaving, so the screen shows the logged-out state
                // even while the activity is finishing.
                updateUILogOut()
                redirectToLoginPage()
                dialog.dismiss()
            }
            .setNegativeButton(
                resources.getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cancelled before the binding is released, so no Rx callback can run
        // against a null binding.
        compositeDisposable.clear()
        _binding = null
    }

    private fun onReportLogClicked() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToReportProblem()
        findNavController().safeNavigate(direction)
    }

    private fun onMeasureUnitClicked() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToNavigationSettingUnits()
        findNavController().safeNavigate(direction)
    }

    private fun onUtilityToolClicked() {
        // This screen is opened in a separate activity and not through the nav graph; the extras
        // name the fragment that activity should host, the asset to load and the title to show.
        val intent = Intent(
            requireActivity(),
            FragmentFactoryActivity::class.java
        )
        intent.putExtra("fragment_name", "AssetWebViewFragment")
        intent.putExtra("asset_url", "https://d3.vendor.example/password-generator")
        intent.putExtra("activity_title", getString(R.string.password_generator))
        startActivity(intent)
    }

    private fun onUpdateUserInformationClick() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToNavigationUpdateProfile()
        findNavController().safeNavigate(direction)
    }

    private fun onPermissions() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToPermisions()
        findNavController().safeNavigate(direction)
    }

    private fun onTutorial() {
        // The tutorial is reached by action id with a hand-built bundle; the TutorialArg has a
        // null first field and HOME as its key.
        val destinationTag = TutorialArg(null, TutorialKey.HOME.code)
        val bundle = Bundle()
        bundle.putSerializable("destination_tag", destinationTag)
        findNavController().safeNavigate(R.id.action_navigate_to_tutorial, bundle)
    }

    private fun onLanguageClicked() {
        val direction = ProfileFragmentDirections.actionNavigationProfileToNavigationLanguageSet()
        findNavController().safeNavigate(direction)
    }

    /**
     * Update user information
     */
    private fun updateUserDataUI(user: UserProfile?) {
        // A null profile returns at once and leaves every view as it is.
        if (user == null) return

        // The name is capitalised with StringUtils, which returns null when given null.
        binding.sectionTop.tvUserName.text = StringUtils.capitalize(user.name)
        binding.sectionTop.tvUserEmail.text = user.mail
        binding.sectionTop.tvUid.text = String.format(getString(R.string.welcome_uid), user.id)
        binding.sectionTop.tvUid.visibility = View.VISIBLE
        binding.sectionTop.tvLogin.text =
            String.format(getString(R.string.welcome_username), user.username)
        binding.sectionTop.tvLogin.visibility = View.VISIBLE
        binding.sectionBottom.lnlLogout.visibility = View.VISIBLE
        binding.sectionBottom.lnlLogin.visibility = View.GONE
    }

    private fun updateUILogOut() {
        // Placeholders are restored and the user-specific rows hidden; the logout and login rows
        // swap visibility, mirroring updateUserDataUI.
        binding.sectionTop.tvUserName.setText(R.string.hello_user)
        binding.sectionTop.tvUserEmail.setText(R.string.example_email_placeholder)
        binding.sectionTop.tvUserEmail.visibility = View.GONE
        binding.sectionTop.tvUid.setText(R.string.example_id_placeholder)
        binding.sectionTop.tvUid.visibility = View.GONE
        binding.sectionTop.tvLogin.visibility = View.GONE
        binding.sectionBottom.lnlLogin.visibility = View.VISIBLE
        binding.sectionBottom.lnlLogout.visibility = View.GONE
    }

    private fun redirectToLoginPage() {
        val intent = Intent(getContext(), LoginActivity::class.java)
        // finish() only schedules the activity to close, so the same activity can still start the
        // login screen on the next line.
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * check new hub version
     */
    private fun checkNewHubVersionApi() {
        // The installed version name is sent to the hub API and also kept for the comparison in
        // the success callback.
        val versionName = DeviceHelper.getVersionName(requireContext())
        compositeDisposable.add(
            remoteHubRepository.hubVersion(versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hubVersion ->
                    Timber.d("Check version response: $hubVersion")
                    // A negative compareAppVersion result is treated as the installed version
                    // being older than latestVersion, which offers the upgrade; zero or positive
                    // means no upgrade is needed.
                    if (versionName.compareAppVersion(hubVersion.latestVersion) < 0) {
                        showUpgradeDialog(hubVersion)
                    } else {
                        showWarning("Your application is the latest version!")
                    }
                }, { e: Throwable ->
                    if (e is NetworkConnectionInterceptor.NoConnectivityException) {
                        // With no connection the user is told there is no internet.
                        Timber.i("Skip check new version! reason = No internet")
                        showWarning(getString(R.string.no_internet))
                    } else {
                        Timber.e(e, "Check for new version failed! ")
                        showWarning("Check for new version failed!")
                    }
                })
        )
    }

    /**
     * show upgrade dialog
     *
     * @param appVersionInfo HubVersionInfo
     */
    private fun showUpgradeDialog(appVersionInfo: HubVersionInfo) {
        val messageDialog = SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.new_version_upgrade_guide)
        ).setCancelable(false)
            .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                remoteDownloadAndInstall(appVersionInfo)
            }
        // When forkUpdate is true, no cancel button is added and the dialog cannot be cancelled,
        // so Upgrade is the only way out.
        if (!appVersionInfo.forkUpdate!!) {
            messageDialog
                .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                    dialog.dismiss()
                }
        }
        messageDialog.show()
    }

    /**
     * remote download and install
     */
    private fun remoteDownloadAndInstall(appVersionInfo: HubVersionInfo) {
        // The context is captured once, so the map step and doFinally on the IO thread do not call
        // requireContext() after the fragment may have been detached.
        val context = requireContext()
        compositeDisposable.add(
            InternalDownloadController()
                .enqueueDownloadRx(context, appVersionInfo, userAuth.token)
                .subscribeOn(Schedulers.io())
                .map { file: File ->
                    Timber.i("Download file done -> decrypting")
                    InternalDownloadController.notification(
                        context,
                        "Checking hash file information",
                        "Update processing"
                    )
                    // The file is decrypted using the hash from the version response. A failure
                    // here skips installation and tells the user.
                    AESHelper.decryptFileApk(context, file, appVersionInfo.hash)
                }
                .doFinally { InternalDownloadController.cancelNotification(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apkFile: File -> PlaySdkHelper.installFile(context, apkFile) },
                    { e ->
                        Timber.e(e, "Decrypting file failed")
                        // Errors from both the download and the decryption end up here.
                        showWarning("Update failed!")
                    })
        )
    }

    /**
     * Navigates by action id, not by a generated directions class.
     */
    private fun openReminderManager() {
        val navController = findNavController()
        navController.safeNavigate(R.id.action_navigation_profile_to_navigation_scheduler)
    }
}
