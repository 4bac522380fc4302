/*
 * Runs one body-temperature measurement screen. It inflates a data-bound layout tied to the view
 * model and routes the button group's start, stop and close events and the progress widget's
 * finish event into view-model calls. It shows the view model's state, error and result LiveData
 * in the widgets. Bluetooth readiness is checked before any start. Observers are registered in
 * onViewCreated and removed in onDestroyView, where the measurement is stopped before the binding
 * is cleared.
 */
package com.obvero.rpm.ui.measure_thermometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.rpm.R
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.databinding.FragmentMeasureTemperatureBinding
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class MeasureBodyTemperatureFragment : Hilt_MeasureBodyTemperatureFragment<MeasureBodyTemperatureViewModel>() {

    companion object {
        const val CODE = "MeasureBodyTemperatureFragment"
    }

    private var _binding: FragmentMeasureTemperatureBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureTemperatureBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        // With the view lifecycle as owner, layout expressions on vm follow LiveData only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // When the progress widget reports its end, the measurement is stopped through the view
        // model.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })
        // The label reads next when isFromDmpFeature is true, otherwise close.
        binding.buttonGroups.setNextButtonName(getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If Bluetooth is not ready, starting waits for the user's answer and runs only
                // when isEnabled is true; the return keeps the direct start below from running.
                if (!viewModel.isBleReady()) {
                    // Start measuring once bluetooth has been turned on
                    showBleOffMessageWithCallback { isEnabled ->
                        if (isEnabled) {
                            startMeasure()
                        }
                    }
                    return
                }
                startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // Stopping and finishing happen only after confirmation; a declined prompt leaves
                // the measurement running.
                finishMeasure { isConfirmed ->
                    if (isConfirmed) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }

            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every updateData call in this class uses this same row index 4.
        binding.measureDataRcv.setInitData(4)
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureDataResponse.observe(viewLifecycleOwner, ::onUpdateResultToUI)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The measurement is stopped first, while the view model observers are still attached.
        viewModel.stopMeasure()
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.measureDataResponse.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared after super, so any later binding access throws through the !! getter.
        _binding = null
    }

    internal fun startMeasure(){
        viewModel.startMeasure()
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        // On START the row shows a dash marked invalid, so the earlier reading is not shown during
        // a new run.
        if (state == MeasuringState.START) {
            binding.measureDataRcv.updateData(
                4,
                getString(R.string.measure_dash_text),
                isValid = false
            )
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onUpdateResultToUI(res: MeasureResult) {
        Timber.i("measure result: %s",res.toString())
        // Results without bodyTemperature leave the row unchanged.
        res.bodyTemperature?.let {
            binding.measureDataRcv.updateData(
                4,
                localizedUnit.getTemperatureDisplay1Digit(it.temperature.value),
                localizedUnit.getTemperatureUnitDisplay()
            )
        }
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }
}
