/*
 * Shows the details and settings of one health device, whose id comes from the host activity's
 * intent extra "device_id". onCreateView wires the buttons, builds the shared loading dialog and
 * observes the device record from DeviceSettingsViewModel. The first record creates the IDevice
 * driver, and every record redraws the screen. Test connection, set active, remove and the
 * model-specific rows (measure interval, calibration, stale-data sync) either call the driver
 * through RxJava or open FragmentFactoryActivity. Rx subscriptions go into one
 * CompositeDisposable, which onDestroyView clears before it drops the view binding.
 */
package com.obvero.rpm.ui.device_settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obvero.kforminput.KFormInput
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentDeviceDetailBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.ObjectUtils
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

@AndroidEntryPoint
class DeviceSettingsFragment : Hilt_DeviceSettingsFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragmentDeviceDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var vm: DeviceSettingsViewModel
    /**
     * Latest record from the view model's LiveData. It stays null until the first non-null
     * emission, and the click handlers use it with !!, so they expect that emission to have
     * arrived.
     */
    private var mDevice: HealthDevice? = null
    private var hwid: String? = null
    /**
     * Built once from the first record; later emissions of the same device reuse this driver
     * instead of creating a new one.
     */
    private var iDevice: IDevice? = null
    /**
     * Stops a second connection test from starting while one is still running; updateDeviceStatus
     * and handleConnectDeviceError set it back to false.
     */
    private var isTestingDeviceLock = false
    private val disposables = CompositeDisposable()
    /**
     * One loading dialog shared by every long action; callers set its message before show, and
     * each result or error path dismisses it.
     */
    private var spotsDialog: AlertDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDeviceDetailBinding.inflate(inflater, container, false)

        binding.lnlTestConnection.setOnClickListener { this.onTestConnectionClick() }

        binding.lnlRemoveDevice.setOnClickListener { this.onRemoveDeviceClick() }

        binding.lnlSetActive.setOnClickListener { this.onSetActiveClick() }
        // Read from the hosting activity's intent rather than from fragment arguments; it stays
        // null if the extra is absent.
        hwid = requireActivity().intent.getStringExtra("device_id")
        spotsDialog = SpotsDialog.Builder()
            .setContext(context)
            .setTheme(R.style.LoadingLoginDialog)
            .build()

        resetUI()

        vm = ViewModelProvider(this).get(DeviceSettingsViewModel::class.java)
        // Null emissions are ignored, so the screen keeps the last record it drew.
        vm.getDevice(hwid).observe(viewLifecycleOwner) {
            if (it != null) {
                // mDevice is still null only on the first record, which is why the driver is
                // created exactly once.
                if (mDevice == null) {
                    iDevice = DeviceFactory.create(requireContext(), it)
                }
                mDevice = it
                updateActivityTitle(it)
                updateDeviceInfoToUI(it)
            }
        }
        return binding.root
    }

    private fun updateActivityTitle(device: HealthDevice) {
        val typeName = HardwareMapper.getTypeDescription(device.type)
        requireActivity().title = getString(typeName)
        val activity = requireActivity()
        if (activity is BaseActivity) {
            val options = TutorialArg(
                device.model, TutorialKey.DEVICE_DETAIL.code + device.model +
                    TutorialKey.DEVICE_SETTING.code
            )
            activity.showTutorial(true, options)
        }
    }

    /**
     * Clearing the disposables before the binding is nulled disposes pending Rx chains, so their
     * main-thread callbacks cannot reach the released views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        spotsDialog!!.dismiss()
        disposables.clear()
        _binding = null
    }

    private fun testConnectToDevice() {
        // The dialog opened by onTestConnectionClick stays up; the test already running dismisses
        // it when it finishes.
        if (isTestingDeviceLock) {
            Timber.i("another test connection is running")
            return
        }
        // The caller has already shown the loading dialog, so this early exit must dismiss it.
        if (iDevice == null) {
            spotsDialog!!.dismiss()
            showWarning(R.string.unexpected_error)
            return
        }

        isTestingDeviceLock = true
        // firstOrError takes only the first reachability value; a stream that completes empty
        // arrives as an error in handleConnectDeviceError. The check runs on the io scheduler and
        // the results come back on the main thread.
        val d = iDevice!!.isConnectible(context, hwid, mDevice!!.deviceName)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        SimpleAlertDialog.success(
                            requireActivity(),
                            R.string.success_check_connection
                        ).show()
                    } else {
                        SimpleAlertDialog.warning(
                            requireActivity(),
                            R.string.connection_to_device_failed
                        ).show()
                    }
                    // Runs after either dialog, so the lock is released and the icon is refreshed
                    // on both outcomes.
                    updateDeviceStatus(it)
                },
                { this.handleConnectDeviceError(it) }
            )
        disposables.add(d)
    }

    /**
     * Three icon states. Reachable and active gives the green connected icon. Reachable but not
     * active, or with no record, gives the grey disconnected icon. Unreachable gives the warning
     * icon.
     */
    private fun updateDeviceStatus(isConnectible: Boolean) {
        isTestingDeviceLock = false
        spotsDialog!!.dismiss()
        if (isConnectible) {
            if (mDevice == null || mDevice!!.status != "active") {
                binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_disconnected)
                binding.imvDeviceIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.disabledColor
                    )
                )
            } else {
                binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_connected)
                binding.imvDeviceIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.successColor
                    )
                )
            }
        } else {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_warn)
            binding.imvDeviceIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.warningColor
                )
            )
        }
    }

    /**
     * Same warning icon as the unreachable branch of updateDeviceStatus, plus a logged error and a
     * warning message. It is also the error handler for onSetActiveClick.
     */
    private fun handleConnectDeviceError(throwable: Throwable) {
        Timber.w(throwable, "handleConnectDeviceError")
        isTestingDeviceLock = false
        spotsDialog!!.dismiss()
        showWarning(R.string.connection_to_device_failed)
        binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_warn)
        binding.imvDeviceIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.warningColor
            )
        )
    }

    private fun resetUI() {
    }

    private fun updateDeviceInfoToUI(mDevice: HealthDevice) {
        // A manual device shows the fixed label "BYOD" instead of a name built from the record.
        if (mDevice.type == "manual") {
            binding.tvDeviceName.text = "byod".uppercase()
        } else {
            val deviceName = MessageHelper.formatDeviceShortName(mDevice)
            binding.tvDeviceName.text = deviceName
        }

        binding.tvHwid.text = mDevice.hwid
        // Only "active" and "disabled" get localized labels. Any other status is shown raw, and a
        // null status leaves the text empty.
        val deviceStatus: String? = when (mDevice.status) {
            "active" -> getString(R.string.activated)
            "disabled" -> getString(R.string.disabled)
            else -> mDevice.status
        }
        binding.tvDeviceStatus.text = deviceStatus
        if (mDevice.status == "active") {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_connected)
            binding.imvDeviceIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.successColor
                )
            )
        } else {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_disconnected)
            binding.imvDeviceIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.disabledColor
                )
            )
        }
        // Shown in upper case only when it is non-empty. Otherwise the visibility is not touched,
        // so a row shown for an earlier record keeps its old visibility.
        if (mDevice.manufacturerData?.isNotEmpty() == true) {
            binding.tvManufacturerData.text = String.format(
                getString(R.string.manufacturer_data),
                mDevice.manufacturerData!!.uppercase(Locale.getDefault())
            )
            binding.tvManufacturerData.visibility = View.VISIBLE
        }
        if (mDevice.status != "active") {
            binding.lnlSetActive.visibility = View.VISIBLE
        } else {
            binding.lnlSetActive.visibility = View.GONE
        }
        // Every emission rebuilds the extra rows, so clearing them first stops duplicates when the
        // record changes.
        binding.lnlOther.removeAllViews()
        // The checks below are not exclusive. For example, "wea" gets an interval row and a
        // calibration row, while "bpma" only matches the stale-sync list and gets one row.
        if (mDevice.model == "wea" || mDevice.model == "web" || mDevice.model == "wec"
        ) {
            configUIForWEA()
            configCalibrationMenu()
        }
        if (SUPPORTED_STEAL_SYNC_MODELS.contains(mDevice.model)) {
            configForceSyncMenu(mDevice)
        }
        if (SUPPORTED_CALIBRATION_MODELS.contains(mDevice.model)) {
            configCalibrationSettingItem(mDevice)
        }
        // Runs last so that it overrides any visibility set above; cloud and manual devices have
        // no connection to test.
        if (mDevice.type == "cloud_glucose" || mDevice.type == "manual") {
            binding.lnlTestConnection.visibility = View.GONE
            binding.tvDeviceStatus.visibility = View.GONE
            binding.tvManufacturerData.visibility = View.GONE
        }
    }

    /**
     * Calibration row for SUPPORTED_CALIBRATION_MODELS. Model and hwid are captured from the
     * record at the moment the row is built.
     */
    private fun configCalibrationSettingItem(device: HealthDevice) {
        val inflater = requireActivity().layoutInflater
        // The container is passed only to resolve layout params (attachToRoot is false); the row
        // is then added to lnlOther instead.
        val v = inflater.inflate(R.layout.item_device_setting, binding.lnlContainer, false)
        val calibrationItem = v.findViewById<TextView>(R.id.tvSetting)
        calibrationItem.setText(R.string.device_calibration)
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sync_settings)
        calibrationItem.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        calibrationItem.setOnClickListener { navigateToCalibrationScreen(device.model, device.hwid) }
        binding.lnlOther.addView(v)
    }

    private fun navigateToCalibrationScreen(model: String?, hwid: String?) {
        val i = Intent(requireContext(), FragmentFactoryActivity::class.java)
        // For example, "spo2b" opens MeasureSPO2CalibFragment, while "holta", or any other model,
        // opens HolterCalibFragment.
        val fragmentName =
            if (model == "spo2a" || model == "spo2b") "MeasureSPO2CalibFragment" else "HolterCalibFragment"
        i.putExtra("fragment_name", fragmentName)
        i.putExtra("measure_type", 8)
        i.putExtra("device_id", hwid)
        i.putExtra("auto_start", true)
        requireContext().startActivity(i)
    }

    /**
     * Calibration entry for the wea, web and wec models. It opens CalibrationFragment with the
     * fragment's hwid field rather than the record's hwid.
     */
    private fun configCalibrationMenu() {
        val inflater = requireActivity().layoutInflater
        val v = inflater.inflate(R.layout.item_device_setting, binding.lnlContainer, false)
        val calibrationItem = v.findViewById<TextView>(R.id.tvSetting)
        calibrationItem.setText(R.string.device_calibration)
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sync_settings)
        calibrationItem.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        calibrationItem.setOnClickListener {
            val i = Intent(requireContext(), FragmentFactoryActivity::class.java)
            i.putExtra("fragment_name", "CalibrationFragment")
            i.putExtra("device_id", hwid)
            startActivity(i)
        }
        binding.lnlOther.addView(v)
    }

    private fun configForceSyncMenu(device: HealthDevice) {
        val inflater = requireActivity().layoutInflater
        val v = inflater.inflate(R.layout.item_device_setting, binding.lnlContainer, false)
        val forceSyncItem = v.findViewById<TextView>(R.id.tvSetting)
        forceSyncItem.setText(R.string.stale_data_synchronization)
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sync_24)
        forceSyncItem.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        forceSyncItem.setOnClickListener {
            moveToSync(device)
        }
        binding.lnlOther.addView(v)
    }

    private fun moveToSync(device: HealthDevice) {
        // The pairing time comes from the current mDevice, while the target fragment is chosen
        // from the record captured when the row was built.
        val pairTime = LocaleHelper.getDisplayPairTime(mDevice!!.pairedAt)
        val msg = StringHelper.format(getString(R.string.sync_stale_msg), pairTime)
        SimpleAlertDialog.warning(requireContext(), msg)
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                R.drawable.ic_check_white_24dp
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                val i = Intent(requireContext(), FragmentFactoryActivity::class.java)
                // Covers the same models as SUPPORTED_STEAL_SYNC_MODELS. For example, "thermoc"
                // opens SyncTemperatureFragment with is_force_sync set to true.
                val fragmentName = when (device.model) {
                    "glucoa", "glucoc" -> "SyncContureOneHistoryFragment"
                    "thermoc" -> "SyncTemperatureFragment"
                    "bpma", "bpmb", "bpmc", "bpmd" -> "SyncHistoryFragmentBp"
                    else -> ""
                }
                i.putExtra("fragment_name", fragmentName)
                i.putExtra("device_id", hwid)
                i.putExtra("is_force_sync", true)
                startActivity(i)
            }.setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    private fun configUIForWEA() {
        val inflater = requireActivity().layoutInflater
        val v = inflater.inflate(R.layout.item_device_setting, binding.lnlContainer, false)
        val measureIntervalItem = v.findViewById<TextView>(R.id.tvSetting)
        measureIntervalItem.setText(R.string.measure_interval)
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_timelapse_24)
        measureIntervalItem.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        // Unlike the other rows, this listener is set on the whole inflated row rather than on its
        // TextView.
        v.setOnClickListener {
            val intervalDialog = AlertDialog.Builder(requireContext())
            intervalDialog.setTitle(getString(R.string.measure_interval_min))
            val dialogView: View = inflater.inflate(
                R.layout.dialog_measure_interval, binding.lnlContainer, false
            )
            val kFormInput = dialogView.findViewById<KFormInput>(R.id.edtInterval)
            kFormInput.setInputType(InputType.TYPE_CLASS_NUMBER)
            // Pre-fills the dialog with the interval currently stored for the device.
            kFormInput.setText(
                mDevice!!.measureInterval.toString()
            )
            intervalDialog.setView(dialogView)
            intervalDialog.setPositiveButton(
                getString(R.string.ok)
            ) { _, _ ->
                if (ObjectUtils.isNotEmpty(kFormInput.getText())) {
                    try {
                        // toInt throws on non-digits or on values outside the Int range; the catch
                        // below turns that into a "should be a number" message.
                        val time = kFormInput.getText().toString().toInt()
                        // Ten is the lowest value accepted. For example, 5 shows the "must be
                        // higher than 10" error, and 15 continues.
                        if (time >= 10) {
                            spotsDialog!!.show()
                            // andThen runs the view-model update only after the driver's write
                            // completes. If the device write fails, the stored interval is left
                            // unchanged and the error toast shows.
                            val d = (iDevice as IBandDevice).setupMeasureInterval(time)
                                .subscribeOn(Schedulers.computation())
                                .andThen(
                                    vm.updateMeasureInterval(mDevice!!.hwid, time)
                                )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        Toasty.success(
                                            requireContext(), R.string.setup_measure_interval_success
                                        ).show()
                                        spotsDialog!!.dismiss()
                                    }
                                ) {
                                    Toasty.error(
                                        requireContext(), R.string.set_measure_interval_failed
                                    ).show()
                                    spotsDialog!!.dismiss()
                                }
                            disposables.add(d)
                        } else {
                            Toasty.error(
                                requireContext(), StringHelper.format(
                                    getString(R.string.measure_time_must_higher_than), 10
                                )
                            ).show()
                        }
                    } catch (e: Exception) {
                        Toasty.error(
                            requireContext(), R.string.measure_time_should_be_number
                        ).show()
                        spotsDialog!!.dismiss()
                        // This clears every subscription held by the fragment, not only the one
                        // started here.
                        disposables.clear()
                    }
                }
            }
            intervalDialog.setNegativeButton(
                getString(R.string.cancel)
            ) { dialogInterface, _ -> dialogInterface.dismiss() }
            intervalDialog.show()
        }
        binding.lnlOther.addView(v)
    }

    private fun onRemoveDeviceClick() {
        // Only an active device needs the confirmation dialog; any other status, or no record yet,
        // is removed at once.
        if (mDevice?.status == "active") {
            SimpleAlertDialog.Builder(requireActivity())
                .setTitle(resources.getString(R.string.remove_active_device_title))
                .setMessage(resources.getString(R.string.remove_active_device_confirm))
                .setCancelable(false).setPositiveButton(
                    resources.getString(R.string.delete), R.drawable.ic_delete_24
                ) { dialog: DialogInterface, _: Int ->
                    handleDeleteDevice()
                    dialog.dismiss()
                }.setNegativeButton(
                    getString(R.string.cancel), R.drawable.ic_close_24
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.build().show()
        } else {
            handleDeleteDevice()
        }
    }

    /**
     * Removal happens in order: first the driver removes the device (given the repository and
     * remote user repository), then the local record is deleted. toSingleDefault turns the
     * Completable into a Single so that flatMap can chain the view-model call. On success the
     * activity finishes with RESULT_OK and "is_skip_activity" set.
     */
    private fun handleDeleteDevice() {
        val d = iDevice!!
            .remove(vm.repo, getRemoteUserRepository())
            .subscribeOn(Schedulers.io())
            .toSingleDefault(1)
            .flatMap {
                vm.removeDevice(hwid).subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val intent = Intent()
                    intent.putExtra("is_skip_activity", true)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                },
                {
                    Timber.w(it, "delete device")
                    showWarning(R.string.unexpected_error_with_retry)
                }
            )
        disposables.add(d)
    }

    /**
     * Activation needs the device to answer first. The reachability check is given 30 seconds, and
     * a timeout arrives as an error in handleConnectDeviceError. This path does not use
     * isTestingDeviceLock.
     */
    private fun onSetActiveClick() {
        showSetActiveDevice()
        val d = iDevice!!
            .isConnectible(context, hwid, mDevice!!.deviceName)
            .firstOrError()
            .timeout(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An unreachable device stops the flow here, without calling setActive.
                if (!it) {
                    spotsDialog!!.dismiss()
                    showWarning(R.string.connection_to_device_failed)
                    return@subscribe
                }
                // The nested activation call reads the device type from mDevice. doOnEvent
                // dismisses the loading dialog on both success and failure.
                val sub = vm.setActive(hwid, mDevice!!.type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ -> spotsDialog!!.dismiss() }
                    .subscribe({}, { showWarning(R.string.unexpected_error) })
                // Added to the same composite, so onDestroyView also disposes this nested call.
                disposables.add(sub)
            }
            ) { this.handleConnectDeviceError(it) }
        disposables.add(d)
    }

    private fun showSetActiveDevice() {
        spotsDialog!!.setMessage(resources.getString(R.string.activating_device))
        spotsDialog!!.show()
    }

    /**
     * The dialog is shown before the test starts because every exit path of testConnectToDevice
     * assumes it is open and dismisses it.
     */
    private fun onTestConnectionClick() {
        showTestDeviceConnectionDialog()
        testConnectToDevice()
    }

    private fun showTestDeviceConnectionDialog() {
        spotsDialog!!.setMessage(resources.getString(R.string.testing_device_connection))
        spotsDialog!!.show()
    }

    companion object {
        const val CODE = "DeviceSettingsFragment"
        /**
         * Models that get the calibration row from configCalibrationSettingItem; "spo2a" and
         * "spo2b" pick the SPO2 screen in navigateToCalibrationScreen.
         */
        val SUPPORTED_CALIBRATION_MODELS = arrayOf(
            "spo2a", "spo2b", "holta"
        )

        /**
         * Models that get the stale-data sync row. Each one needs a matching branch in
         * moveToSync's when so that a fragment name is chosen.
         */
        val SUPPORTED_STEAL_SYNC_MODELS = arrayOf(
            "glucoa", "glucoc", "thermoc",
            "bpma", "bpmb", "bpmc",
            "bpmd"
        )
    }
}
