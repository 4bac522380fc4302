/*
 * Drives a watch measurement screen. It reads the measure type from the hosting activity's intent,
 * passes it to the view model, and routes button and progress events to start or stop the
 * measurement. State, error text and results come back through view-model LiveData observed in
 * onViewCreated and are written into the button group, progress, status view and result grid. The
 * binding exists only between onCreateView and onDestroyView, so every handler that touches it
 * assumes the view is alive. resetMeasureResultView chooses which vital rows the grid shows before
 * a measurement.
 */
package com.obvero.rpm.ui.measure_watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.databinding.FragmentMeasureWatchBinding
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureWatchFragment : Hilt_MeasureWatchFragment<MeasureWatchViewModel>() {
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view tree; the binding
     * getter throws while it is null.
     */
    private var _binding: FragmentMeasureWatchBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    companion object {
        const val CODE = "MeasureWatchFragment"
    }

    override fun mqttOnConnected(isConnected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isConnected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureWatchBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // A missing extra gives 0, which resetMeasureResultView treats as showing several vitals
        // instead of one.
        val type = requireActivity().intent.getIntExtra("measure_type", 0)
        val title = ResourceHelper.getMeasureName(requireContext(), type)
        requireActivity().title = title
        viewModel.setMeasureType(type)
        // When the progress view finishes, the measurement is stopped.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })
        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature) R.string.next else R.string.close
            )
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If Bluetooth is not ready, the start is deferred to the callback and happens
                // only when it reports ready; the return stops the code below from starting a
                // second time.
                if (!viewModel.isBleReady()) {
                    showBleOffMessageWithCallback { bleReady ->
                        if (bleReady) {
                            resetMeasureResultView()
                            viewModel.startMeasure()
                        }
                    }
                    return
                }
                resetMeasureResultView()
                viewModel.startMeasure()
            }

            override fun stop() {
                viewModel.stopMeasure()
            }

            override fun close() {
                // The first lambda stops the measurement and then returns the result; the second
                // lambda does nothing.
                finishMeasure({
                    viewModel.stopMeasure()
                    setResultAndFinish()
                }, {})
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop before the binding is cleared.
        viewModel.measureState.observe(
            viewLifecycleOwner, this::onMeasureStateUpdate
        )
        viewModel.errorMessage.observe(viewLifecycleOwner, this::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, this::onMeasureResultUpdate)
    }

    override fun onDestroyView() {
        // The measurement is stopped before the binding is nulled.
        viewModel.stopMeasure()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only values that pass validation overwrite a row, so an invalid reading leaves the previous
     * value shown.
     */
    private fun onMeasureResultUpdate(record: MeasureRecord) {
        // 1: heart rate, 2: blood pressure, 3: blood oxygen, 4: body temperature
        if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
            binding.measureDataRcv.updateData(
                1,
                record.heartRate.toString()
            )
        }
        if (VitalSignValidator.isValidBloodPressure(record.systolic, record.diastolic)) {
            binding.measureDataRcv.updateData(
                2,
                "${record.systolic}/${record.diastolic}"
            )
        }
        if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
            binding.measureDataRcv.updateData(
                3,
                record.bloodOxygen.toString()
            )
        }
        if (VitalSignValidator.isValidTemp(record.bodyThermal)) {
            binding.measureDataRcv.updateData(
                4,
                record.bodyThermal.toString()
            )
        }
    }

    private fun onErrorMessageUpdate(s: String?) {
        binding.tvDeviceStatus.updateErrorMessage(s)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        resetMeasureResultView()
    }

    fun resetMeasureResultView() {
        // Type 0 shows heart rate, blood oxygen and blood pressure rows in that order; with no
        // device yet, the grid is left unchanged.
        if (viewModel.measureType == 0) {
            val device = viewModel.mDevice
            if (device != null) {
                // heart rate, blood oxygen, blood pressure
                val measureTypes =
                    mutableListOf(
                        1,
                        3,
                        2
                    )
                // Models "wva" and "wvb" get three rows, and every other model gets a fourth
                // temperature row.
                if (device.model != "wva" && device.model != "wvb") {
                    // body temperature
                    measureTypes.add(4)
                }
                binding.measureDataRcv.setInitData(*measureTypes.toIntArray())
            }
        } else {
            // A specific measure type shows only its own row.
            binding.measureDataRcv.setInitData(viewModel.measureType)
        }
    }
}
