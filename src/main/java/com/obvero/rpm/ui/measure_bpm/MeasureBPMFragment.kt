/*
 * Runs a blood pressure measurement on top of MeasureBPMViewModel. onCreateView binds the layout
 * to the view model. onViewCreated resets the result cells, shows the device, ties the progress
 * widget and the buttons to view-model calls, and observes the state, error and result LiveData.
 * State updates drive the buttons and progress, and each result fills the pressure and pulse
 * cells. onDestroyView removes the observers before dropping the binding.
 */
package com.obvero.rpm.ui.measure_bpm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.LayoutMeasureBpmBinding
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

/** Blood pressure measurement screen: start, the cuff's reading (blood pressure and pulse), close. */
@AndroidEntryPoint
class MeasureBPMFragment : Hilt_MeasureBPMFragment<MeasureBPMViewModel>() {
    private var _binding: LayoutMeasureBpmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. A read outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutMeasureBpmBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's binding expressions observe LiveData for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same reset runs again when a new reading is awaited. updateData later writes cells 2
        // and 1.
        binding.measureDataRcv.setInitData(2, 1)
        viewModel.mDevice?.let { binding.deviceView.updateDevice(it, viewModel.mHardware) }
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })
        // In a DMP flow the last button reads Next, otherwise Close.
        binding.buttonGroups.setNextButtonName(getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                if (!viewModel.isBleReady()) {
                    // The measurement starts only if the Bluetooth prompt's callback gets true.
                    // False leaves the state as it was.
                    showBleOffMessageWithCallback { if (it) viewModel.startMeasure() }
                    return
                }
                viewModel.startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // The measurement is stopped and the result returned only when finishMeasure
                // passes true.
                finishMeasure {
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })
        // Observers tied to viewLifecycleOwner resubscribe with each new view and receive the
        // current values.
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner) { binding.tvDeviceStatus.updateErrorMessage(it) }
        viewModel.measureResults.observe(viewLifecycleOwner, ::onMeasureResultUpdate)
    }

    override fun onDestroyView() {
        // The observers are removed before the binding is nulled, so no late update reaches the
        // binding getter and throws.
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _binding = null
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        if (state == MeasuringState.START_AND_WAIT_DATA_RESPONSE) {
            // A fresh wait clears the cells, so values from an earlier reading are not left
            // showing.
            binding.measureDataRcv.setInitData(2, 1)
        }
    }

    private fun onMeasureResultUpdate(record: BloodPressureRecord) {
        // For sys 120 and dia 80, cell 2 shows "120/80". A pulse of 72 shows "72" in cell 1.
        binding.measureDataRcv.updateData(2, "${record.sys}/${record.dia}")
        binding.measureDataRcv.updateData(1, record.pul.toString())
    }

    override fun onDeviceReady(device: HealthDevice) {
        // The device can be found before the view is made (onCreate starts the lookup).
        _binding?.deviceView?.updateDevice(device, viewModel.mHardware)
        super.onDeviceReady(device)
    }

    override fun mqttOnConnected(connected: Boolean) {
        // Goes through binding, so this throws if it runs after onDestroyView.
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    companion object {
        const val CODE = "MeasureBPMFragment"
    }
}
