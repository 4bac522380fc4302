/*
 * Lists the supported device types for adding a device, sends the chosen type to the next step,
 * and handles Dexcom account linking and device registration. onCreateView builds the views and
 * dialog, then onViewCreated resets the activity-scoped share model, subscribes to the screen
 * model's LiveData and only then calls loadData. Registration is started in registerDevice, which
 * shows spotsDialog, and its outcome returns through the observers. A completed registration leads
 * to a log read and an old-data prompt, to calibration, or back. Errors become warnings.
 */
package com.obvero.rpm.ui.connect_ble

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.ConnectedAccountResponse
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.ConnectedAccount
import com.obvero.rpm.databinding.FragmentAddDeviceListTypesBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.devices.hardware.HWAttribute
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.exceptions.RegisterDeviceFailException
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.obvero.rpm.helper.extension.getSingleTopNavOptions
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.connect_ble.adapter.BLEDeviceTypeAdapter
import com.obvero.rpm.ui.connect_ble.adapter.OnItemTypeClickListener
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel
import com.obvero.rpm.ui.device_management.DeviceManagementFragmentDirections
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class SelectDeviceTypeFragment : Hilt_SelectDeviceTypeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentAddDeviceListTypesBinding? = null
    private val binding get() = _binding!!

    /**
     * Built in initView and shown only by registerDevice. It is dismissed by the result callbacks
     * and onDestroyView, and the !! uses there assume initView has run.
     */
    private var spotsDialog: AlertDialog? = null
    private var adapter: BLEDeviceTypeAdapter? = null

    /**
     * vm lives as long as this fragment; shareViewModel is shared with the activity, so the chosen
     * device type outlives navigation to the next step.
     */
    private val vm by viewModels<SelectDeviceTypeViewModel>()
    private val shareViewModel by activityViewModels<AddDeviceShareViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddDeviceListTypesBinding.inflate(layoutInflater)
        // Must follow the inflate because initView reads binding.
        initView()
        binding.btnAddDexcom.setOnClickListener { v: View -> navigateToAddDexcom(v) }
        // Feature flags hide the BYOD and scan-nearby buttons; their listeners are still attached
        // below, but hidden buttons cannot be tapped.
        if (!DeviceHelper.isSupportBYOD) {
            binding.btnAddByod.visibility = View.GONE
        }
        if (!DeviceHelper.isSupportScanNearBy) {
            binding.btnScanAll.visibility = View.GONE
        }

        binding.btnAddByod.setOnClickListener { v: View? ->
            val action =
                SelectDeviceTypeFragmentDirections.actionConnectDeviceToByodList()
            findNavController(binding.root).safeNavigate(action)
        }

        binding.btnScanAll.setOnClickListener { v: View? ->
            val action: NavDirections =
                SelectDeviceTypeFragmentDirections.actionConnectDeviceToScan()
            findNavController(binding.root).safeNavigate(action)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared before any observer is attached, so state from an earlier add-device run is not
        // carried into this one.
        shareViewModel.resetProcess()

        vm.throwableMutableLiveData.observe(
                viewLifecycleOwner,
                this::onErrorReceived
        )
        vm.isRegisterCompleted.observe(
                viewLifecycleOwner,
                this::onRegisterCompletedChanged
        )
        vm.haveLogDataResponse.observe(
                viewLifecycleOwner,
                this::logDataResponseReceived
        )
        // Each emission is re-sorted by localized display name before the adapter sees it.
        vm.supportedTypesLive.observe(viewLifecycleOwner) {
            adapter?.setData(preSortTypes(it))
        }
        vm.hasMoreTypesLive.observe(viewLifecycleOwner) { adapter?.setHasMoreData(it) }

        // Called after all observers are registered, so every emission reaches this view.
        vm.loadData()
    }

    /**
     * Keys a map by localized name and returns the types in name order. Types with the same
     * display name collapse to the last one, so the result can be shorter than the input. Example:
     * ["x","y"] named "Scale" and "Blood pressure" gives ["y","x"].
     */
    private fun preSortTypes(types: List<String>): List<String> {
        val map = HashMap<String, String>()
        for (type in types) {
            val name = requireContext().getString(HardwareMapper.getTypeDescription(type))
            map[name] = type
        }
        return map.keys.sorted().map { name -> map[name]!! }.toList()
    }

    override fun onDestroyView() {
        // Releases the screen model before the loading dialog and observers are torn down.
        vm.release()

        spotsDialog?.dismiss()
        vm.throwableMutableLiveData.removeObservers(viewLifecycleOwner)
        vm.isRegisterCompleted.removeObservers(viewLifecycleOwner)
        vm.haveLogDataResponse.removeObservers(viewLifecycleOwner)
        vm.supportedTypesLive.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared last so nothing above touches a null binding.
        _binding = null
    }

    /**
     * The pair holds the registered device and the raw log-read result; null emissions are
     * ignored.
     */
    private fun logDataResponseReceived(data: Pair<HealthDevice, Any?>?) {
        if (data == null) {
            return
        }
        val device = data.first
        val logData = data.second
        // Only a non-empty List counts as old data. A null, empty or non-list result goes straight
        // back.
        if (logData is List<*> && logData.size > 0) {
            // The time shown in the message is the current time, formatted for display, not a time
            // taken from the log data.
            val pairTime = System.currentTimeMillis()
            val pairTimeDisplay = LocaleHelper.getDisplayPairTime(pairTime)
            val mgs = getString(R.string.old_data_detected)
            val message = StringHelper.format(mgs, pairTimeDisplay)
            SimpleAlertDialog.warning(requireContext(), message)
                    .setCancelable(false)
                    .setPositiveButton(
                            getString(R.string.ok),
                            R.drawable.ic_check_white_24dp
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        val navController = findNavController(binding.root)
                        // Carries the device hwid and two flags as arguments to the sync
                        // destination.
                        val bundle = Bundle()
                        bundle.putString("device_id", device.hwid)
                        bundle.putBoolean("is_skip_activity", true)
                        bundle.putBoolean("is_force_sync", true)
                        // Pops this screen first so the sync screen opens above the previous one.
                        // Types other than physical_glucose and thermo only navigate up.
                        navController.navigateUp()
                        if (device.type == "physical_glucose") {
                            navController.navigate(
                                    R.id.action_navigation_home_to_sync_contour1,
                                    bundle,
                                    getSingleTopNavOptions()
                            )
                        } else if (device.type == "thermo") {
                            navController.navigate(
                                    R.id.action_navigation_home_to_sync_temperature,
                                    bundle,
                                    getSingleTopNavOptions()
                            )
                        }
                    }
                    .setNegativeButton(
                            getString(R.string.skip),
                            R.drawable.ic_close_24
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        // Skipping stores a per-hwid flag through the model, then leaves the
                        // screen.
                        vm.storeSkipStaleFlag(device.hwid)
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }.show()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * An unknown model returns without dismissing the loading dialog. SYNC_IMMEDIATE hardware
     * starts a log read instead, and the dialog stays up while its result arrives through
     * haveLogDataResponse.
     */
    private fun onRegisterCompletedChanged(healthDevice: HealthDevice) {
        val hardware = HardwareMapper.get(healthDevice.model) ?: return
        if (hardware.attributes.contains(HWAttribute.SYNC_IMMEDIATE)) {
            // The !! asserts DeviceFactory can build this model; registerDevice already checked
            // that for the same HealthDevice.
            val device = DeviceFactory.create(requireContext(), healthDevice)!!
            vm.readLogData(healthDevice, device)
            return
        }
        spotsDialog!!.dismiss()
        // Calibrate PPG device
        if (hardware.attributes.contains(HWAttribute.PPG)) {
            // require calibration
            val navController = findNavController(binding.root)
            // Only the action id is used, and the arguments come from a hand-built bundle with the
            // hwid.
            val actionId: NavDirections =
                    DeviceManagementFragmentDirections.actionNavigationHomeToNavigationCalibration()
            val bundle = Bundle()
            bundle.putString("device_id", healthDevice.hwid)
            bundle.putBoolean("is_skip_activity", true)
            // Same pop-then-navigate order as the sync path, so calibration replaces this screen.
            navController.navigateUp()
            navController.navigate(actionId.actionId, bundle, getSingleTopNavOptions())
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /// Display connection error message from [throwable]
    private fun onErrorReceived(throwable: Throwable?) {
        // Null emissions are ignored.
        if (throwable == null) {
            return
        }
        spotsDialog!!.dismiss()
        if (throwable is CompositeException) {
            // Checking is bad bonding or not
            val compositeException = throwable as CompositeException
            // Only the last inner exception is checked. A bonding failure there gets the pairing
            // warning, and any other composite falls through to the generic branch.
            if (compositeException.exceptions[compositeException.size() - 1] is BondingHelper.BondingFailedException) {
                Timber.e(throwable)
                showWarning(R.string.cannot_pair_device)
                return
            }
            // flow fall through
        }
        if (throwable is BleDisconnectedException) {
            // Only this one state value gets the adapter warning; other disconnect states fall
            // through.
            if (throwable.state == 0x101) {
                // Bluetooth adapter error
                showWarning(R.string.bluetooth_adapter_error)
                return
            }
            // flow fall-through
        }
        // Registration failures get their own message without logging. Everything else is logged
        // and passed to showWarning together with the generic text.
        if (throwable is RegisterDeviceFailException) {
            showWarning(R.string.register_device_failed)
        } else {
            Timber.e(throwable, "Connection to device could not be established")
            showWarning(throwable, R.string.cannot_connect_device)
        }
    }

    /**
     * Loading dialog for the Dexcom account lookup, separate from spotsDialog.
     */
    private var mDialog: Dialog? = null

    /**
     * Fetches connected accounts on the io scheduler and handles them on the main thread. With no
     * connected Dexcom account it starts authentication, otherwise it asks the user what to do.
     * The disposable goes to vm.disposables. The third callback dismisses mDialog on completion,
     * and the error path dismisses it in handleDexcomError.
     */
    private fun navigateToAddDexcom(view: View) {
        mDialog = CoreLoadingDialog.load(requireContext())
        vm.disposables.add(
                remoteUserRepository.getConnectedAccount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: ConnectedAccountResponse? ->
                            val dexcomAccount = getDexcomAccount(response!!.data)
                            if (dexcomAccount == null) {
                                triggerAuthenticateFlow(view)
                            } else {
                                handleUserAlreadyHaveDexcom(view, dexcomAccount)
                            }
                        }, { throwable: Throwable -> handleDexcomError(throwable) }) { mDialog!!.dismiss() }
        )
    }

    /**
     * Scans every account and keeps the last one that is both "connected" and "dexcom". An empty
     * list, or one with only a "disconnected" Dexcom entry, returns null.
     */
    private fun getDexcomAccount(data: List<ConnectedAccount>): ConnectedAccount? {
        var dexcomAccount: ConnectedAccount? = null
        for (account in data) {
            if (account.status == "connected" && account.service == "dexcom") {
                dexcomAccount = account
            }
        }
        return dexcomAccount
    }

    private fun handleUserAlreadyHaveDexcom(
            view: View,
            dexcomAccount: ConnectedAccount
    ) {
        // "Add new account" restarts authentication. "Use the existing device" builds a Dexcom
        // HealthDevice from the account id and current user id and registers it here.
        SimpleAlertDialog.warning(
                requireContext(),
                getString(R.string.dexcom_account_already_exist)
        )
                .setTitle(getString(R.string.connect_dexcom))
                .setPositiveButton(
                        getString(R.string.add_new_account)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    triggerAuthenticateFlow(view)
                }
                .setNegativeButton(
                        getString(R.string.use_the_existing_device)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    val dexcomDevice = DeviceModelDetector.buildDexcomDevice(
                            dexcomAccount.id,
                            userAuth.userId()
                    )
                    registerDevice(dexcomDevice)
                }.show()
    }

    private fun triggerAuthenticateFlow(view: View) {
        // Start Dexcom authentication
        val action =
            SelectDeviceTypeFragmentDirections.actionNavigationConnectDeviceToNavigationConnectDexcom()
        // Uses the clicked button's view to find the controller rather than binding.root.
        val navController = findNavController(view)
        navController.safeNavigate(action)
    }

    private fun handleDexcomError(throwable: Throwable) {
        Timber.e(throwable, "connect dexcom error")
        // Dismisses the lookup dialog here because the completion callback does not run after an
        // error.
        CoreLoadingDialog.dismiss(mDialog)
        SimpleAlertDialog.error(
                requireActivity(),
                getString(R.string.connection_failed)
        ).onDismiss {
            val navController = findNavController(binding.root)
            // On dismissal, pops back to device management and keeps that destination on the stack
            // (inclusive is false).
            navController.popBackStack(R.id.navigation_device_management, false)
        }.show()
    }

    private fun registerDevice(healthDevice: HealthDevice) {
        val device = DeviceFactory.create(requireContext(), healthDevice)
        // Models with no driver are rejected before any dialog is shown or registration is
        // attempted.
        if (device == null) {
            spotsDialog!!.dismiss()
            showWarning(R.string.not_supported_ble_device)
            return
        }
        spotsDialog!!.show()
        // The outcome arrives later through isRegisterCompleted or throwableMutableLiveData.
        vm.registerDevice(healthDevice, device)
    }

    private fun initView() {
        // Built once per view and reused for every registration on this screen.
        spotsDialog = SpotsDialog.Builder().setContext(requireContext())
                .setTheme(R.style.LoadingLoginDialog).build()
        binding.rvDeviceTypes.setHasFixedSize(true)
        binding.rvDeviceTypes.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.rvDeviceTypes.addItemDecoration(
                DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                )
        )
        adapter = BLEDeviceTypeAdapter()
        binding.rvDeviceTypes.setAdapter(adapter)
        // Row taps pass the raw type string; "see more" asks the model for more types.
        adapter!!.setBleItemOnclick(object : OnItemTypeClickListener {
            override fun onItemClick(data: String) {
                bleItemClick(data)
            }

            override fun onSeeMoreClick() {
                vm.doShowMore()
            }
        })
    }

    private fun bleItemClick(deviceType: String) {
        showListDevice(deviceType)
    }

    private fun showListDevice(deviceType: String) {
        // Stored before navigating so the step-2 screen gets the type through the activity-scoped
        // model rather than through navigation arguments.
        shareViewModel.setDeviceType(deviceType)
        val navController = findNavController(binding.root)
        val step2 =
                SelectDeviceTypeFragmentDirections.actionNavigationConnectDeviceStep2()
        navController.safeNavigate(step2)
    }
}
