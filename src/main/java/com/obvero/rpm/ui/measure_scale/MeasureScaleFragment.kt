/*
 * Drives the weight-scale measurement screen: once the device is ready, it collects the vital-sign
 * codes to show, checks that a user height is known, and may start measuring on its own. The view
 * model is the single source of state; scale stage, measuring state, errors and results arrive
 * through LiveData observers that redraw the progress widget, the button group and the result
 * views. Button, progress and dialog callbacks send commands back to the view model. The binding
 * and observers live only between onCreateView and onDestroyView, and measuring is stopped before
 * the view goes away.
 */
package com.obvero.rpm.ui.measure_scale

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.VitalSigns
import com.obvero.rpm.databinding.DialogUserHeightBinding
import com.obvero.rpm.databinding.FragmentMeasureScaleBinding
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.adapter.BodyPropertiesAdapter
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

/**
 * Flow to start measure a Weight Scale Device
 */
@AndroidEntryPoint
class MeasureScaleFragment : Hilt_MeasureScaleFragment<MeasureScaleViewModel>() {
    companion object {
        const val CODE = "MeasureScaleFragment"
    }

    private var _binding: FragmentMeasureScaleBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: BodyPropertiesAdapter
    /**
     * Codes passed to the result view on reset; 5 is seeded at construction so it always comes
     * first.
     */
    private val deviceVitalSigns = mutableListOf<Int>()

    init {
        deviceVitalSigns.add(5)
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)

        val myVitals = VitalSigns.fromCapabilities(viewModel.mHardware.capabilities)
        // Capability codes are appended after the seeded 5, and 5 is filtered out so it is not
        // listed twice.
        deviceVitalSigns.addAll(myVitals.filter { it != 5 })
        resetMeasureResultView()

        checkRequirementsForMeasure()
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback ignores the result code and simply
     * re-runs the height check, so the dialog comes back if no height was saved.
     */
    private var requestUserHeightData = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { checkRequirementsForMeasure() }

    private fun checkRequirementsForMeasure() {
        // Models named "scalec", compared case-insensitively, skip the height requirement. Any
        // other model without a stored height gets the dialog, and measuring does not start.
        if (!viewModel.isUserHasHeight() && viewModel.mDevice?.model?.lowercase() != "scalec") {
            showRequireUserHeightDialog()
            return
        }

        viewModel.loadUserInfo()

        // Measuring starts here only when autoStart is set; otherwise the user presses start.
        if (autoStart)
            viewModel.startMeasure()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureScaleBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // When the progress widget reports it has finished, the measurement is stopped.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })
        // Callers from the DMP feature see "next" on the finishing button; all others see "close".
        binding.buttonGroups.setNextButtonName(
            if (viewModel.isFromDmpFeature) {
                getString(R.string.next)
            } else {
                getString(R.string.close)
            }
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // With Bluetooth off, measuring starts only if the message callback reports true;
                // any other answer leaves the screen idle.
                if (!viewModel.isBleReady()) {
                    showBleOffMessageWithCallback {
                        if (it) {
                            resetMeasureResultView()
                            viewModel.startMeasure()
                        }
                    }
                } else {
                    resetMeasureResultView()
                    viewModel.startMeasure()
                }
            }

            override fun stop() {
                viewModel.stopMeasure()
            }

            override fun close() {
                // The first lambda stops the measurement and returns a result to the caller; the
                // second lambda does nothing.
                finishMeasure({
                    viewModel.stopMeasure()
                    setResultAndFinish()
                }, {})
            }
        })
        binding.tvGuest.setOnClickListener { measureAsAGuest() }

        binding.rcvBodyProperties.setHasFixedSize(true)
        binding.rcvBodyProperties.layoutManager = LinearLayoutManager(context)
        adapter = BodyPropertiesAdapter(requireContext(), localizedUnit)
        binding.rcvBodyProperties.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.scaleStage.observe(viewLifecycleOwner, this::onScaleStageUpdate)
        viewModel.measureState.observe(viewLifecycleOwner, this::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, this::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, this::onMeasureResultUpdate)
    }

    override fun onDestroyView() {
        // Stopping first means no further updates reach observers whose views are about to be torn
        // down.
        viewModel.stopMeasure()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.scaleStage.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
        // Cleared after super so later callbacks cannot touch a destroyed view hierarchy.
        _binding = null
    }

    private fun onScaleStageUpdate(scaleState: MeasureScaleStage) {
        when (scaleState) {
            // Ready and Done clear the progress title; the other stages show a status text.
            MeasureScaleStage.Ready -> binding.progress.setTitle(null)
            MeasureScaleStage.Measuring -> binding.progress.setTitle(getString(R.string.measuring))
            MeasureScaleStage.TestingHR -> binding.progress.setTitle(getString(R.string.measuring_heart_rate))
            MeasureScaleStage.TestingHRFailed -> binding.progress.setTitle(getString(R.string.heart_rate_test_failed))
            MeasureScaleStage.Done -> binding.progress.setTitle(null)
        }
    }

    /**
     * Alert user to make sure user height data available
     */
    private fun showRequireUserHeightDialog() {
        with(AlertDialog.Builder(requireContext())) {
            setTitle(getString(R.string.application_message_dialog_title))
            setMessage(getString(R.string.user_height_required_desc))
            setPositiveButton(resources.getString(R.string.update_information)) { _, _ ->
                val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
                intent.putExtra("fragment_name", "UpdateProfileFragment")
                requestUserHeightData.launch(intent)
            }
            setNegativeButton(R.string.back) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Declining the height update leaves the screen, since measuring cannot go on
                // without a height.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            show()
        }
    }

    /**
     * Open Dialog for Guest User
     */
    private fun measureAsAGuest() {
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(R.string.enter_guest_height)

        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_user_height, view as ViewGroup?, false)
        val heightBinding = DialogUserHeightBinding.bind(layoutView)
        dialog.setView(layoutView)

        // Prefilled with the current height, so pressing OK with no edits keeps it.
        heightBinding.kfiHeight.setText(viewModel.userInfo.height.toString())

        dialog.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()

            val s = Objects.requireNonNull(heightBinding.kfiHeight.text).toString()
            // Valid input replaces userInfo.height, and the latest result is rendered again so the
            // body properties are recomputed with the new height.
            if (VitalSignValidator.isValidHeight(s)) {
                viewModel.userInfo.height = if (s.isNotEmpty()) s.toInt() else 0
                viewModel.measureResults.value?.let { onMeasureResultUpdate(it) }
            } else {
                showWarning(R.string.user_height_input_incorrect)
            }
        }
        dialog.setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
            dialogInterface.cancel()
        }

        dialog.show()
    }

    private fun onMeasureResultUpdate(data: ScaleResponse) {
        // Weight is always written to slot 5, in the localized unit, whatever its validity.
        binding.measureDataRcv.updateData(
            5,
            localizedUnit.getWeightDisplay(data.weight),
            localizedUnit.getWeightUnitDisplay()
        )

        // Heart rate is shown only when it passes validation, so a failed heart-rate stage keeps
        // the previous text.
        if (VitalSignValidator.isValidHeartRate(data.heartRate)) {
            binding.measureDataRcv.updateData(1, data.heartRate.toString())
        }

        // Body properties need both a valid weight and a positive impedance; with zero impedance
        // the list keeps its last values.
        if (VitalSignValidator.isValidWeight(data.weight) && data.impedance > 0) {
            val peopleGeneral = viewModel.getPeopleGeneral(data)
            adapter.updateResult(data, peopleGeneral)
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        when (state) {
            // This title competes with the one set by onScaleStageUpdate, and whichever update
            // arrives last wins.
            MeasuringState.START -> binding.progress.setTitle(getString(R.string.measuring))
            MeasuringState.STOP -> binding.progress.setTitle(null)
            else -> {}
        }
        // Buttons and progress follow every state, including the ones that leave the title
        // unchanged.
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
    }

    private fun resetMeasureResultView() {
        // Reinitializes the result view with the current code list, clearing values from a
        // previous run.
        binding.measureDataRcv.setInitData(deviceVitalSigns.toIntArray())
    }
}
