/*
 * Runs the Bluetooth LE scan for the device model chosen on an earlier screen, lists the devices
 * it finds and registers the one the user taps. The view model publishes Bluetooth state, scan
 * stage, results and errors as LiveData, and this fragment reacts to each one: the READY state
 * starts a scan, a tap stops it and registers the device, and the register response either reads
 * stored readings straight away or returns to device management. The activity-scoped
 * shareViewModel supplies deviceModel. The spinner dialog stays up from the tap until a response,
 * an error or view destruction dismisses it.
 */
package com.obvero.rpm.ui.connect_ble

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.RegisterDeviceResponse
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.FragmentAddDeviceScannerBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HWAttribute
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.exceptions.RegisterDeviceFailException
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.obvero.rpm.helper.extension.toThrowable
import com.obvero.rpm.ui.adapter.BLEDeviceScanAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint
class DeviceScanFragment : Hilt_DeviceScanFragment() {
    /**
     * Scoped to this fragment, while shareViewModel is scoped to the activity, so the deviceModel
     * set by the previous screen is still readable here.
     */
    private val vm: DeviceScanViewModel by viewModels()
    private val shareViewModel: AddDeviceShareViewModel by activityViewModels()
    private var _binding: FragmentAddDeviceScannerBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so binding must only be touched
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Kept so the guide can be dismissed when a device is found, when the scan fails and when the
     * view is destroyed.
     */
    private var guideLineDialog : GuideLineDialogFragment? = null

    /**
     * Created once with the fragment and reused across view recreations; taps on a row are routed
     * to onBluetoothDevicePress.
     */
    private var adapter = BLEDeviceScanAdapter(::onBluetoothDevicePress)
    /**
     * Lazy because requireContext() cannot be called while the fragment is being constructed.
     */
    private val spotsDialog by lazy {
        SpotsDialog.Builder()
                .setContext(requireContext())
                .setTheme(R.style.LoadingLoginDialog)
                .build()
    }

    /**
     * Must be registered while the fragment is being constructed. When the scan permissions are
     * granted, the callback re-runs the whole GPS, then permission, then scan check.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) { if (vm.isBluetoothPermissionGranted()) verifyScanPermissions() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddDeviceScannerBinding.inflate(layoutInflater, container, false)

        initView()

        binding.tvRetry.setOnClickListener { restartBluetoothAndTryAgain() }

        // Shows the guide automatically only for models that have a guide page and that the view
        // model has not marked as skipped.
        if(shouldShowDialog())showGuideLine()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and binding is no longer valid.
        vm.scanStage.observe(viewLifecycleOwner, ::onScanStageUpdate)
        vm.retrySignal.observe(viewLifecycleOwner, ::onRetrySignalUpdate)
        vm.scanResponse.observe(viewLifecycleOwner, ::onScanResultReceived)
        vm.haveLogDataResponse.observe(viewLifecycleOwner, ::logDataResponseReceived)
        vm.addDeviceResponse.observe(viewLifecycleOwner, ::onAddDeviceResponse)
        vm.bluetoothState.observe(viewLifecycleOwner, ::onBluetoothStageUpdate)
        vm.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        vm.exception.observe(viewLifecycleOwner, ::onErrorReceived)
    }

    override fun onDestroyView() {
        // The dialogs and the activity's help handler are cleared before super runs, and _binding
        // is nulled last so nothing can reach the view afterwards.
        spotsDialog.dismiss()
        hideGuideLine()
        (requireActivity() as BaseActivity).setOnHelpPress(null)
        super.onDestroyView()
        _binding = null
    }


    private fun initView() {
        binding.rvDiscoveredDevices.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DeviceScanFragment.adapter
        }

        // The toolbar help action opens the guide only for models that have one; otherwise the
        // handler is cleared so no stale action remains.
        if(haveGuidePage()) {
            (requireActivity() as BaseActivity).setOnHelpPress {
                showGuideLine()
            }
        } else {
            (requireActivity() as BaseActivity).setOnHelpPress(null)
        }

    }

    private fun haveGuidePage():Boolean{
        // Returns false when the model has no HardwareMapper entry or its guideLinePage is empty.
        HardwareMapper.get(shareViewModel.deviceModel)?.let{
            return it.guideLinePage.isNotEmpty()
        }
        return false
    }

    private fun shouldShowDialog():Boolean{
        if(haveGuidePage()) return !vm.isSkipConnectGuide(shareViewModel.deviceModel)
        else return false
    }

    private fun showGuideLine(){
        guideLineDialog = GuideLineDialogFragment.newInstance(deviceModel = shareViewModel.deviceModel!!)
        guideLineDialog?.show(requireActivity().supportFragmentManager, GuideLineDialogFragment.TAG)
    }

    private fun hideGuideLine(){
        guideLineDialog?.dismiss()
    }

    private fun onBluetoothStageUpdate(stage: RxBleClient.State) {
        Timber.i("bluetooth state: $stage")
        // LOCATION states go through the GPS and permission checks. BLUETOOTH_NOT_ENABLED turns
        // the adapter on, and READY starts scanning for the shared model.
        when (stage) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                showError(getString(R.string.bluetooth_is_not_available_guide))
            }
            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED,
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> verifyScanPermissions()
            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> BluUtils.enable(requireContext())
            RxBleClient.State.READY -> vm.scanDevices(shareViewModel.deviceModel)
        }
    }

    private fun onRetrySignalUpdate(retry: Boolean?){
        // Null or false is ignored. On true the scan is stopped and the adapter turned off, and
        // the BLUETOOTH_NOT_ENABLED and READY branches of onBluetoothStageUpdate then switch it
        // back on and rescan.
        if(retry != null && retry){
            vm.stopScanDevicesSilently()
            turnOffBluetooth()
        }
    }

    private fun onScanStageUpdate(scanStage: DeviceScanViewModel.ScanStage) {
        when(scanStage){
            DeviceScanViewModel.ScanStage.INIT -> {
                with(binding){
                    lnlRetry.isVisible = false
                    // isInvisible keeps the progress bar's layout space, so the list does not jump
                    // when scanning starts.
                    pbScanning.isInvisible = true
                    rvDiscoveredDevices.isVisible = false
                }
            }
            DeviceScanViewModel.ScanStage.SCANNING -> {
                with(binding){
                    lnlRetry.isVisible = false
                    pbScanning.isVisible = true
                    rvDiscoveredDevices.isVisible = true
                }
            }
            // STOP keeps the list visible so the user can still pick a device that was already
            // found.
            DeviceScanViewModel.ScanStage.STOP -> {
                with(binding){
                    lnlRetry.isVisible = false
                    pbScanning.isInvisible = true
                    rvDiscoveredDevices.isVisible = true
                }
            }
            // ERROR swaps the list for the retry row and opens the diagnostic dialog.
            DeviceScanViewModel.ScanStage.ERROR -> {
                with(binding){
                    lnlRetry.isVisible = true
                    pbScanning.isInvisible = true
                    rvDiscoveredDevices.isVisible = false
                }
                showScanErrorDialog()
            }
        }
    }

    private fun onErrorMessageUpdate(message: String?){
        // Null or blank messages leave the previously shown text in place.
        message?.let{ msg ->
            if(!msg.isBlank()) binding.tvErrorMessage.text = msg
        }
    }

    private fun onAddDeviceResponse(response: Response<RegisterDeviceResponse>){
        // A successful response with no selected device also falls to the else branch. Its error
        // body is null, so onErrorReceived only dismisses the spinner.
        if (response.isSuccessful && vm.selectedDevice != null) {
            val healthDevice = vm.selectedDevice!!
            HardwareMapper.get(healthDevice.model)?.let{
                // SYNC_IMMEDIATE models keep the spinner up and read stored readings, and the
                // result arrives through logDataResponseReceived.
                if(it.attributes.contains(HWAttribute.SYNC_IMMEDIATE)){
                    val device = DeviceFactory.create(requireContext(), healthDevice)!!
                    vm.readLogData(device, healthDevice)
                } else {
                    spotsDialog.dismiss()
                    val navController = Navigation.findNavController(binding.root)
                    // inclusive is false, so device management stays on the stack and becomes the
                    // visible screen; PPG models then get calibration pushed on top.
                    navController.popBackStack(R.id.navigation_device_management, false)

                    if(it.attributes.contains(HWAttribute.PPG)){
                        CalibrationFragment.navigate(navController, healthDevice)
                    }
                }
            }

        } else onErrorReceived(response.errorBody()?.toThrowable())
    }

    private fun onErrorReceived(throwable: Throwable?) {
        // The spinner is dismissed first, so every error ends the connecting state; a null
        // throwable does nothing else.
        spotsDialog.dismiss()
        throwable?.let {
            if (throwable is CompositeException) {
                val throwables = throwable.exceptions
                // Only the last inner exception of a CompositeException is checked, so a bonding
                // failure reported earlier in the list gets the generic message.
                if (throwables.last() is BondingHelper.BondingFailedException) {
                    Timber.e(throwable)
                    showWarning(R.string.cannot_pair_device)
                    return
                }
            }
            // A disconnect counts as an adapter fault only when its GATT status is GATT_FAILURE;
            // other disconnect statuses fall through to the generic warning.
            if(throwable is BleDisconnectedException && throwable.state == BluetoothGatt.GATT_FAILURE){
                showWarning(R.string.bluetooth_adapter_error)
                return
            }
            if(throwable is RegisterDeviceFailException){
                showWarning(R.string.register_device_failed)
            } else {
                Timber.e(throwable, "Connection to device could not be established")
                // Unlike the specific cases above, the generic warning also receives the throwable
                // itself.
                showWarning(it, R.string.cannot_connect_device)
            }
        }
    }


    private fun onScanResultReceived(bluetoothDevice: HealthDevice?){
        bluetoothDevice.let {
            if(it != null){
                // Each non-null result is passed to the adapter, and the guide is dismissed as
                // soon as any device shows up.
                adapter.updateDataSet(it)
                hideGuideLine()
            }
        }
    }


    //================================ Bluetooth ================================
    private fun restartBluetoothAndTryAgain(){
        // Restores the scanning layout immediately, before the adapter cycles off and on, so the
        // user sees progress during the restart.
        with(binding){
            lnlRetry.isVisible = false
            pbScanning.isVisible = true
            rvDiscoveredDevices.isVisible = true
        }

        turnOffBluetooth()
        // Resets the view model's retry counter so the automatic retries start again from zero
        // after a manual retry.
        vm.resetRetryCount()
    }

    private fun turnOffBluetooth() {
        BluUtils.disable(requireContext())
    }

    private fun verifyScanPermissions(){
        // GPS is checked first, then permissions, then the scan runs. With GPS off, the error goes
        // through the view model and no scan or permission request follows.
        when {
            !DeviceHelper.isGPSEnabled(requireContext()) -> {
                vm.setError(getString(R.string.gps_disabled_guide))
            }
            // The launcher's callback re-runs this check once permissions are granted.
            !vm.isBluetoothPermissionGranted() ->  requestPermissionLauncher.launch(vm.bluPermissions)
            else -> vm.scanDevices(shareViewModel.deviceModel)
        }
    }

    private fun showScanErrorDialog(){
        hideGuideLine()
        Timber.i("show scan error dialog")
        SimpleAlertDialog.error(requireContext(), getString(R.string.scan_bluetooth_devices_error))
                .setPositiveButton(getString(R.string.diagnostic)){ dialog, _ ->
                    dialog.dismiss()
                    // The positive button leads to the permissions diagnostic screen instead of
                    // retrying here.
                    PermissionsFragment.navigate(findNavController())
                }.show()
    }

    internal fun onBluetoothDevicePress(healthDevice: HealthDevice) {
        spotsDialog.setMessage(resources.getString(R.string.connecting_to_device))
        // This spinner is dismissed by onAddDeviceResponse, onErrorReceived or onDestroyView.
        spotsDialog.show()

        vm.stopScanDevices()

        registerDevice(healthDevice)
    }

    private fun registerDevice(healthDevice: HealthDevice) {
        val device = DeviceFactory.create(requireContext(), healthDevice)
        // A null device from DeviceFactory means the model is not handled, so the tap ends with a
        // warning and no register call.
        if(device == null){
            spotsDialog.dismiss()
            showWarning(R.string.not_supported_ble_device)
            return
        }

        vm.registerDevice(healthDevice, device)
    }

    private fun logDataResponseReceived(data: Pair<HealthDevice, Any>?) {
        data?.let {
            val (healthDevice, result) = it
            // A non-empty list means the device holds readings. Anything else, including an empty
            // list or a non-list result, just returns to device management.
            if(result is List<*> && result.isNotEmpty()) {
                // The message shows the current time formatted as a pairing time.
                val dateFormat = LocaleHelper.getDisplayPairTime(System.currentTimeMillis())
                // The dialog cannot be cancelled, so the user must choose either sync or skip.
                SimpleAlertDialog.warning(requireContext(), StringHelper.format(getString(R.string.old_data_detected), dateFormat))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { dialog, _ ->
                            dialog.dismiss()
                            syncDeviceHistory(healthDevice)
                        }
                        .setNegativeButton(getString(R.string.skip), R.drawable.ic_close_24) { dialog, _ ->
                            dialog.dismiss()
                            skipSyncHistory(healthDevice)
                        }.show()
            } else findNavController().popBackStack(R.id.navigation_device_management, false)
        }
    }

    private fun skipSyncHistory(device: HealthDevice){
        // The skip is stored against the device's hwid.
        vm.storeSkipStaleFlag(device.hwid)
        findNavController().popBackStack(R.id.navigation_device_management, false)
    }

    private fun syncDeviceHistory(device: HealthDevice){
        // Popping first means the sync screen is pushed on top of device management. Types other
        // than thermo and physical_glucose only pop.
        findNavController()
            .popBackStack(R.id.navigation_device_management, false)
        when(device.type){
            "thermo" -> SyncForaIr20Fragment.navigate(findNavController(), device)
            "physical_glucose" -> SyncContureOneHistoryFragment.navigate(findNavController(), device)
        }
    }

}
