/*
 * Runs a finger-oximeter measurement on screen. The layout is bound to MeasureSPO2ViewModel, and
 * the start, stop and close buttons and the progress bar are wired to it. Measure state drives the
 * buttons, progress bar and chart together, and results fill cells keyed 3, 1 and 10. Pleth points
 * go to the chart, whose container shows only while isSupportPleth is true. The chart gets the
 * device's pleth timing at view creation if the device is already known, otherwise in
 * onDeviceReady.
 */
package com.obvero.rpm.ui.measure_spo2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.databinding.LayoutMeasureSpo2Binding
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * SpO2 and pulse with a finger oximeter: SpO2, pulse and perfusion index as they arrive, and the
 * pleth wave for oximeters that send it.
 */
@AndroidEntryPoint
class MeasureSPO2Fragment : Hilt_MeasureSPO2Fragment<MeasureSPO2ViewModel>() {
    private var _binding: LayoutMeasureSpo2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the observers below use it safely because
     * they are tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutMeasureSpo2Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMeasureResultView()
        // Without a device yet, the chart stays unconfigured until onDeviceReady.
        if (viewModel.mDevice != null) binding.cvChart.configChart(ECGLineChart.ChartOptions(ts = viewModel.getDevicePlethTs()))
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // A progress bar that runs out ends the measurement just as the stop button does.
                viewModel.stopMeasure()
            }
        })
        // The same button reads "next" inside the DMP flow and "close" otherwise.
        binding.buttonGroups.setNextButtonName(getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                if (!viewModel.isBleReady()) {
                    // With Bluetooth off, measuring starts only if the prompt's callback reports
                    // true.
                    showBleOffMessageWithCallback { if (it) viewModel.startMeasure() }
                    return
                }
                viewModel.startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // Stops the measurement and returns the result only when finishMeasure's callback
                // reports true.
                finishMeasure {
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })
        viewModel.isSupportPleth.observe(viewLifecycleOwner) {
            binding.cvChartContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner) { binding.tvDeviceStatus.updateErrorMessage(it) }
        viewModel.measureResult.observe(viewLifecycleOwner, ::onMeasureResultUpdate)
        viewModel.graphStorageResult.observe(viewLifecycleOwner, ::updateGraph)
    }

    override fun onDestroyView() {
        // Stops first, while the view model still holds the device; the binding is cleared only
        // after super, so no view is reached once it is gone.
        viewModel.stopMeasure()
        viewModel.isSupportPleth.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResult.removeObservers(viewLifecycleOwner)
        viewModel.graphStorageResult.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _binding = null
    }

    private fun resetMeasureResultView() {
        // 3 oxygen saturation, 1 heart rate, 10 perfusion index
        binding.measureDataRcv.setInitData(3, 1, 10)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        binding.cvChart.updateState(state)
        // A new start clears the cells, so a second run does not show the first run's readings.
        if (state == MeasuringState.START) resetMeasureResultView()
    }

    private fun onMeasureResultUpdate(result: MeasureResult) {
        result.oxygenSaturation?.let {
            binding.measureDataRcv.updateData(3, it.oxygenSaturation.value.toString())
            // The perfusion index goes into key 10 and is cleared to an empty string when the
            // reading has none.
            binding.measureDataRcv.updateData(10, it.pi?.value?.let { pi -> StringHelper.formatFloat(pi) } ?: "")
        }
        result.heartRate?.let {
            // Fills key 1, the heart-rate cell set up in resetMeasureResultView.
            binding.measureDataRcv.updateData(1, it.heartRate.value.toString())
        }
    }

    private fun updateGraph(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    override fun onDeviceReady(device: HealthDevice) {
        // The device can be found before the view is made (onCreate starts the lookup).
        _binding?.cvChart?.configChart(ECGLineChart.ChartOptions(ts = viewModel.getDevicePlethTs()))
        super.onDeviceReady(device)
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    companion object {
        /**
         * Key that identifies this fragment.
         */
        const val CODE = "MeasureSPO2Fragment"
    }
}
