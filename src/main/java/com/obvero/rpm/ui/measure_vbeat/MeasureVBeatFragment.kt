/*
 * Runs the ECG measurement screen for one device: it inflates the layout, binds the view model and
 * sends button, progress and BLE events to view-model calls. It observes four LiveData streams
 * (state, error, result, ECG points) and passes each to its widget. When the device is ready, it
 * sets up the chart before the base handling runs. The binding exists only between onCreateView
 * and onDestroyView, and the measurement is stopped before the binding is released.
 */
package com.obvero.rpm.ui.measure_vbeat

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.databinding.FragmentMeasureEcgBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.calculateXAxis
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureVBeatFragment: Hilt_MeasureVBeatFragment<MeasureVBeatViewModel>() {
    companion object {
        const val CODE = "MeasureVBeatFragment"

        /**
         * Used when the hardware mapper has no ECG capability for the model, so the chart still
         * gets a value.
         */
        private const val DEVICE_TS = 8
        /**
         * Gives symmetric bounds: ±140 for the starting zoom and the chart's vertical range.
         */
        private const val DEFAULT_ECG_HEIGHT = 140f
    }

    private var _binding: FragmentMeasureEcgBinding? = null
    /**
     * Throws IllegalStateException if it is read before onCreateView or after onDestroyView, for
     * example by a late connection callback.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureEcgBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // When the progress widget finishes, the measurement stops without the user pressing Stop.
        binding.progress.setEventListener(object: ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })

        binding.buttonGroups.setNextButtonName(
            if (viewModel.isFromDmpFeature) getString(R.string.next) else getString(R.string.close)
        )
        binding.buttonGroups.setButtonClickListener(object: MeasureButtonListener {
            override fun start() {
                // If BLE is off, reset-and-start is handed to the BLE-off message as its callback
                // instead of running now.
                if (viewModel.isBleReady().not()) {
                    showBleOffMessageWithCallback { resetValuesAndStartMeasure() }
                } else {
                    resetValuesAndStartMeasure()
                }
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                finishMeasure { stopMeasureAndFinish() }
            }
        })
        // The first point matches the default ±140 chart range; the second allows up to ±400.
        binding.cvChart.setZoomLevel(
            PointF(DEFAULT_ECG_HEIGHT, -DEFAULT_ECG_HEIGHT),
            PointF(400f, -400f)
        )
        // Puts slot 1 into its initial state before any result arrives.
        resetMeasureResultView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach together with the view whose
        // binding they use.
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, ::onMeasureResultUpdate)
        viewModel.ecgPoints.observe(viewLifecycleOwner, ::onEcgPointsUpdate)
    }

    override fun onDestroyView() {
        // Stops the measurement first, while the binding still exists and before the base class
        // tears the view down.
        viewModel.stopMeasure()
        super.onDestroyView()
        _binding = null
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        // The `!!` throws if the device has no model; an unknown model gives null and falls
        // through to DEVICE_TS.
        val hardware = HardwareMapper.get(device.model!!)
        val vsCapabilities = hardware?.getCapability(VSCapability.ELECTRO_CARDIO_GRAM)
        // Example: with no capability mapped, the value is 8, and 8 is passed to calculateXAxis
        // and to the chart options.
        val ts = vsCapabilities?.ts ?: DEVICE_TS
        val xAxis = calculateXAxis(ts)
        val chartOptions = ECGLineChart.ChartOptions(
            xAxis, -DEFAULT_ECG_HEIGHT, DEFAULT_ECG_HEIGHT, ts
        )
        binding.cvChart.configChart(chartOptions)
        super.onDeviceReady(device)
    }

    private fun onEcgPointsUpdate(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    private fun onMeasureResultUpdate(record: MeasureRecord) {
        // Heart rates that fail validation are dropped, so slot 1 keeps its last valid value or
        // its reset state.
        if (VitalSignValidator.isValidHeartRate(heartRate = record.heartRate)) {
            // Slot 1 is the same slot that resetMeasureResultView initialises.
            binding.measureDataRcv.updateData(1, "${record.heartRate}")
        }
    }

    private fun onErrorMessageUpdate(errorMessage: String?) {
        binding.tvDeviceStatus.updateErrorMessage(errorMessage)
    }

    /**
     * Each state change goes to the buttons, the progress and the chart, which keeps all three in
     * step.
     */
    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        binding.cvChart.updateState(state)
    }

    private fun stopMeasureAndFinish() {
        viewModel.stopMeasure()
        // Stops the device before the screen returns its result and closes.
        setResultAndFinish()
    }

    private fun resetValuesAndStartMeasure() {
        resetMeasureResultView()
        viewModel.startMeasure()
    }

    private fun resetMeasureResultView() {
        binding.measureDataRcv.setInitData(1)
    }
}
