/*
 * Lists the devices of the selected DMP in two lists, still to measure and done, and takes the
 * user through measuring each one before moving to a review web page. onViewCreated wires
 * observers to the activity-scoped list view model and then calls initData; when renderDeviceReady
 * fires, the devices are split between two adapters. Tapping a device stores it as the processing
 * device in the shared view model, may detour through a pre-condition web page, and then starts
 * FragmentFactoryActivity for a result. A returned device id and session id mark the device done,
 * and finishing or skipping passes the collected session ids on before navigating. All three view
 * models are scoped to the activity, so their state outlives this fragment's navigation.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.annimon.stream.Stream
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.databinding.FragmentDmpWorkingBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@AndroidEntryPoint
class DmpListDeviceFragment : Hilt_DmpListDeviceFragment() {
    companion object {
        /**
         * Fragment-result key. Any result posted under it, normally by the pre-condition page,
         * triggers measurement of the processing device.
         */
        const val PRE_CONDITION_REQUEST = "_pre_condition_request"
    }

    /**
     * Kept so the exit confirmation can remove this callback before finishing the activity.
     */
    var callback: OnBackPressedCallback? = null
    private var _binding: FragmentDmpWorkingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds devices not yet in vm.doneDevices. doneAdapter holds the done ones in DISABLED mode,
     * and both get the same click handler.
     */
    private lateinit var adapter: DeviceAdapter
    private lateinit var doneAdapter: DeviceAdapter
    /**
     * Current loading dialog. It is dismissed and cleared before any replacement is created.
     */
    private var spotsDialog: Dialog? = null
    private val vm : DmpListDeviceViewModel by activityViewModels()
    private val shareDataViewModel : DmpShareDataViewModel by activityViewModels()
    private val submitDataViewModel : DmpSubmitDataViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner makes the back button ask for confirmation only
        // while the fragment is alive, instead of navigating back.
        callback = requireActivity()
            .onBackPressedDispatcher
            .addCallback(this) {
                handleBackPress()
            }
        Timber.i("onCreate")
    }

    private fun handleBackPress() {
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel), null) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok), null) { di, _ ->
                callback?.remove()
                di.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDmpWorkingBinding.inflate(inflater, container, false)
        Timber.i("onCreateView")
        prepareUI()
        return binding.root
    }

    /**
     * Runs from onCreateView, before onViewCreated adds observers, so both lateinit adapters exist
     * before renderDevices can be called.
     */
    private fun prepareUI() {
        val layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            layoutManager.orientation
        )
        adapter = DeviceAdapter(requireContext())
        adapter.setOnItemClick { redirectToPreCondition(it) }
        binding.apply {
            rcvDevices.layoutManager = layoutManager
            rcvDevices.addItemDecoration(dividerItemDecoration)
            rcvDevices.setHasFixedSize(true)
            rcvDevices.adapter = adapter
        }
        doneAdapter = DeviceAdapter(requireContext(), DeviceAdapter.AdapterMode.DISABLED)
        doneAdapter.setOnItemClick { redirectToPreCondition(it) }
        binding.apply {
            rcvDoneDevices.layoutManager = LinearLayoutManager(requireContext())
            rcvDoneDevices.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            rcvDoneDevices.setHasFixedSize(true)
            rcvDoneDevices.adapter = doneAdapter

            btnSkipMeasure.setOnClickListener { handleSkipMeasure() }
        }
    }

    /**
     * When the view model reports every device measured, this moves on without a warning.
     * Otherwise the user must confirm skipping the remaining devices.
     */
    private fun handleSkipMeasure() {
        if (vm.isFinishMeasuring) {
            doAfterMeasureCompleted()
            return
        }

        SimpleAlertDialog.warning(requireContext(), R.string.dmp_skip_measuring_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel), null) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok), null) { di, _ ->
                di.dismiss()
                doAfterMeasureCompleted()
            }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("onViewCreated")
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.loading.observe(viewLifecycleOwner) {
            // Dismissing first means two true values in a row never leave an earlier dialog open
            // without a reference.
            if (it == true) {
                dismissLoading()
                spotsDialog = CoreLoadingDialog(requireContext(), false, null)
            } else {
                dismissLoading()
            }
        }
        vm.renderDeviceReady.observe(viewLifecycleOwner) {
            renderDevices()
        }
        vm.renderDialogCheckingOldData.observe(viewLifecycleOwner) {
            // The emitted log must belong to a device the view model knows, or the non-null
            // assertion throws.
            val device = vm.findDeviceOfLog(it)!!
            showDialogToConfirmOldData(device, it)
        }
        // The previous screen must have set the selection, or this throws. optionControls may be
        // null at any step of the chain and is passed on as is.
        val dmpSelectResponse = shareDataViewModel.dmpSelectResponse!!
        val optionControls = submitDataViewModel.getCurrentDmp()?.dmpSetting?.dmpTemplate?.optionControls
        vm.initData(dmpSelectResponse, optionControls)
        val dmpName = shareDataViewModel.dmpSelectResponse?.dmpName ?: getString(R.string.dmp_activity_title)
        requireActivity().title = dmpName
    }

    private fun showDialogToConfirmOldData(
        device: HealthDevice,
        log: LocalPatientLog,
    ) {
        val c: Calendar = Calendar.getInstance()
        // Both the inner log and its start time are asserted non-null. The time is only formatted
        // for the message.
        c.timeInMillis = log.log!!.startTime!!
        val time = DateTimeHelper.convertToTimeString(c)
        SimpleAlertDialog.info(
            requireContext(),
            getString(
                R.string.dmp_old_db_detected_msg,
                HardwareMapper.get(device.model)?.commonName,
                time,
            ),
        )
            .setTitle(getString(R.string.dmp_old_db_detected_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.btn_yes), null) { di, _ ->
                di.dismiss()
                // Yes reuses the old log. After an optional pre-condition step, redirectToMeasure
                // marks the device done with the log's session id instead of starting a new
                // measurement.
                vm.confirmUseOldData(true, log)
                redirectToPreCondition(device, true, log)
            }
            .setNegativeButton(getString(R.string.btn_no), null) { di, _ ->
                di.dismiss()
                // No only informs the view model, and the user stays on the list.
                vm.confirmUseOldData(false, log)
            }
            .show()
    }

    /**
     * Reads the current value of allDeviceLiveData instead of observing it, so it shows whatever
     * is loaded when renderDeviceReady fires. The counter counts done devices too. For example,
     * with 3 devices of which 1 is done, i is 3, the first list gets 2 and the done list gets 1.
     */
    private fun renderDevices() {
        val devices = vm.allDeviceLiveData.value

        val validDevices = mutableListOf<HealthDevice>()
        val doneDevices = mutableListOf<HealthDevice>()
        val i = AtomicInteger()
        if (!devices.isNullOrEmpty()) {
            Stream.of(devices).forEach {
                i.getAndIncrement()

                if (vm.doneDevices.contains(it.hwid)) {
                    doneDevices.add(it)
                } else {
                    validDevices.add(it)
                }
            }
        }

        adapter.updateDevices(validDevices)
        doneAdapter.updateDevices(doneDevices)

        // Reached only when the device list is null or empty. Continue goes to the review page
        // with whatever session ids exist, and Cancel closes the activity.
        if (i.get() == 0) {
            SimpleAlertDialog.warning(requireContext(), R.string.dmp_no_qualified_devices)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continue_msg), null) { di, _ ->
                    di.dismiss()
                    doAfterMeasureCompleted()
                }
                .setNegativeButton(getString(R.string.cancel), null) { di, _ ->
                    di.dismiss()
                    requireActivity().finish()
                }
                .show()
        }
    }

    private fun dismissLoading() {
        spotsDialog?.dismiss()
        spotsDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any loading dialog before the view goes, so no dialog outlives the view.
        dismissLoading()
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.renderDeviceReady.removeObservers(viewLifecycleOwner)
        // Cleared last, after the observers that could touch the view are removed.
        _binding = null
    }

    /**
     * Registered as a property initializer, so the launcher exists during fragment construction,
     * as the Activity Result API requires. Only RESULT_OK with data counts. device_id must be
     * present, and session_id defaults to 0.
     */
    private val saveMeasureActivityIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val deviceId = result.data!!.getStringExtra("device_id")
                val sessionId = result.data!!.getLongExtra("session_id", 0L)

                vm.addDoneDevice(deviceId!!, sessionId)

                // Update UI
                binding.tvDoneDevicesLabel.visibility = View.VISIBLE
                // Once every device is done, the skip button reads as next. Pressing it then goes
                // straight on through handleSkipMeasure.
                if (vm.isFinishMeasuring) {
                    binding.btnSkipMeasure.text = getString(R.string.next)
                }
            }
        }

    /**
     * Session ids are saved before navigation so the review page can read them from the shared
     * view model. They come from the values of vm.sessionIds, in that map's iteration order.
     */
    private fun doAfterMeasureCompleted() {
        // Save to shared vm
        shareDataViewModel.setSessionIds(vm.sessionIds.values.toList())

        // Redirect
        val bundle = Bundle().apply {
            val advancePage = DMPVersionControl.getAdvancePage(
                requireContext(),
                DmpPage.REVIEW_AND_EDIT_VITAL_SIGNS_PAGE,
                submitDataViewModel.keyPage,
            )
            if (!DMPVersionControl.checkValidPage(advancePage)) {
                SimpleAlertDialog.warning(requireContext(), getString(R.string.api_error_unknown))
                    .setPositiveButton(getString(R.string.ok), null) { di, _ ->
                        di.dismiss()
                        requireActivity().finish()
                    }.show()
                // apply is inline, so this returns from doAfterMeasureCompleted itself and skips
                // navigation while the warning is shown.
                return
            }

            putString(
                "url_key",
                advancePage
            )
        }
        findNavController().safeNavigate(R.id.navigation_local_webpage, bundle)
    }

    /**
     * The device is stored first because the pre-condition listener reads processingDevice back,
     * not the device captured here.
     */
    private fun redirectToPreCondition(
        device: HealthDevice,
        isHasOldDb: Boolean = false,
        log: LocalPatientLog? = null,
    ) {
        shareDataViewModel.updateProcessingDevice(device)
        if (shareDataViewModel.shouldDoPreCondition()) {
            // Registered before navigating so the result from the web page is caught. A later
            // registration under the same key replaces this one.
            setFragmentResultListener(PRE_CONDITION_REQUEST) { _, _ ->
                redirectToMeasure(shareDataViewModel.processingDevice!!, isHasOldDb, log)
            }
            val bundle = Bundle().apply {
                val advancePage = DMPVersionControl.getAdvancePage(
                    requireContext(),
                    DmpPage.PRE_CONDITION_PAGE,
                    submitDataViewModel.keyPage,
                )
                if (!DMPVersionControl.checkValidPage(advancePage)) {
                    SimpleAlertDialog.warning(requireContext(), getString(R.string.api_error_unknown))
                        .setPositiveButton(getString(R.string.ok), null) { di, _ ->
                            di.dismiss()
                            requireActivity().finish()
                        }.show()
                    // As in doAfterMeasureCompleted, this returns from the whole method, so
                    // neither navigation nor direct measurement happens.
                    return
                }

                putString(
                    "url_key",
                    advancePage
                )
            }
            findNavController().safeNavigate(R.id.navigation_local_webpage, bundle)
            return
        }

        // No pre-condition needed, measure directly
        redirectToMeasure(shareDataViewModel.processingDevice!!, isHasOldDb, log)
    }

    private fun redirectToMeasure(
        device: HealthDevice,
        isUseOldDb: Boolean = false,
        log: LocalPatientLog? = null
    ) {
        // The old-data path launches no activity. The log's session id is asserted non-null and
        // recorded. If this was the last device, the flow continues to the review page at once.
        if (isUseOldDb) {
            vm.addDoneDevice(device.hwid, log?.sessionId!!)
            // Update UI
            binding.tvDoneDevicesLabel.visibility = View.VISIBLE
            if (vm.isFinishMeasuring) {
                binding.btnSkipMeasure.text = getString(R.string.next)
                doAfterMeasureCompleted()
            }
            return
        }
        // FragmentFactoryActivity reads the fragment_name and measure_type extras set below to
        // choose the measuring screen.
        val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
            putExtra("device_id", device.hwid)
            putExtra("auto_start", true)
            putExtra("is_from_dmp_feature", true)
        }

        // A null type throws here. A type outside the six listed returns silently, so tapping such
        // a device does nothing further.
        when (Objects.requireNonNull(device.type)) {
            "physical_glucose" -> {
                intent.putExtra("fragment_name", "MeasureGlucoseFragment")
                intent.putExtra("measure_type", 6)
            }
            "thermo" -> {
                intent.putExtra("fragment_name", "MeasureBodyTemperatureFragment")
                intent.putExtra("measure_type", 4)
            }
            "bpm" -> {
                intent.putExtra("fragment_name", "MeasureBPMFragment")
                intent.putExtra("measure_type", 2)
            }
            "spo2" -> {
                intent.putExtra("fragment_name", "MeasureSPO2Fragment")
                intent.putExtra("measure_type", 3)
            }
            "scale" -> {
                intent.putExtra("fragment_name", "MeasureScaleFragment")
                intent.putExtra("measure_type", 5)
            }
            "pedometer" -> {
                intent.putExtra(
                    "fragment_name",
                    "PedometerFragment"
                )
                intent.putExtra(
                    "measure_type",
                    11
                )
            }

            else -> return
        }

        // The result comes back to saveMeasureActivityIntent, which marks the device done.
        saveMeasureActivityIntent.launch(intent)
    }
}
