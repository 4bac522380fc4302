/*
 * Runs a holter measuring screen that draws live ECG and PPG waveforms and fills a list of
 * vital-sign slots while a measurement is in progress. Waveform points, results, errors and
 * measuring state arrive as LiveData from the screen's own view model. Blood pressure and
 * respiratory rate come instead from a separate PPGSocketViewModel, whose connection is opened in
 * onViewCreated and closed in onDestroyView. The charts get their axis setup only once
 * onDeviceReady fires. Every handler writes through the view binding, so it works only between
 * onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.measure_holter

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.databinding.FragmentMeasureHolterBinding
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.ui.base.PPGSocketViewModel
import com.obvero.rpm.ui.base.ProcessedPPGData
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureHolterFragment : Hilt_MeasureHolterFragment<MeasureHolterViewModel>() {

    companion object {
        const val CODE = "MeasureHolterFragment"
        /**
         * X-axis widths and the shared fourth chart option, passed to ChartOptions in
         * onDeviceReady.
         */
        private const val MAX_XAXIS_ECG = 300
        private const val PADDING_SIZE_ECG = 20
        private const val DEVICE_TS = 8
        private const val MAX_XAXIS_SPO = 400
        private const val PADDING_SIZE_SPO = 5
    }

    private val ppgSocketViewModel: PPGSocketViewModel by viewModels()
    private var _binding: FragmentMeasureHolterBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        // ECG chart is 300 units wide with a y range of -140 to 140. The PPG chart below is 400
        // wide with a y range of 0 to 200.
        val ecgOptions = ECGLineChart.ChartOptions(
            MAX_XAXIS_ECG.toFloat(),
            -140f,
            140f,
            DEVICE_TS
        )
        binding.cvEcg.configChart(ecgOptions)
        val spoOptions = ECGLineChart.ChartOptions(
            MAX_XAXIS_SPO.toFloat(),
            0f,
            200f,
            DEVICE_TS
        )
        binding.cvPpg.configChart(spoOptions)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMeasureHolterBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Stops the measurement when the progress widget reports it has finished.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }

        })
        // The last button is labelled "next" when the screen was opened from the DMP feature, and
        // "close" otherwise.
        binding.buttonGroups.setNextButtonName(getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // With Bluetooth off, the user is prompted first. Results are cleared and
                // measuring starts only if they enable it. Declining leaves the screen untouched.
                if (!viewModel.isBleReady()) {
                    showBleOffMessageWithCallback { enabled ->
                        if (enabled) {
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
                stopWithDelay()
            }

            override fun close() {
                // The first callback stops measuring before the result is set and the screen
                // finishes. The second callback does nothing.
                finishMeasure({
                    viewModel.stopMeasure()
                    setResultAndFinish()
                }, {})
            }
        })
        binding.cvEcg.setZoomLevel(PointF(140f, -140f), PointF(400f, -400f))
        // Shows empty slots before any data arrives, using the same layout that start() restores
        // on each new run.
        resetMeasureResultView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so callbacks never reach a destroyed binding.
        viewModel.measureState.observe(viewLifecycleOwner, this::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, this::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, this::onMeasureResultsUpdate)
        viewModel.ecgPoints.observe(viewLifecycleOwner, this::onEcgPointsUpdate)
        viewModel.ppgPoints.observe(viewLifecycleOwner, this::onPpgPointsUpdate)
        // The socket is connected before its data is observed. Its updates write into slots 2 and
        // 9 on their own, separate from the measurement results.
        ppgSocketViewModel.connect()
        ppgSocketViewModel.processedData.observe(viewLifecycleOwner, this::onReceiveSocketData)
    }

    private fun resetMeasureResultView() {
        // Result slots: heart rate (1), blood pressure (2), SpO2 (3), respiratory rate (9) and PI (10)
        binding.measureDataRcv.setInitData(
            1,
            2,
            3,
            9,
            10
        )
    }

    override fun onDestroyView() {
        // Measuring stops before the observers are detached and the socket closes. The binding is
        // cleared last, after super.
        viewModel.stopMeasure()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.ecgPoints.removeObservers(viewLifecycleOwner)
        viewModel.ppgPoints.removeObservers(viewLifecycleOwner)
        ppgSocketViewModel.disconnect()
        super.onDestroyView()
        _binding = null
    }

    private fun onEcgPointsUpdate(points: List<Point>) {
        binding.cvEcg.pushDataPoints(points)
    }

    private fun onPpgPointsUpdate(points: List<Point>) {
        binding.cvPpg.pushDataPoints(points)
    }

    private fun onMeasureResultsUpdate(record: MeasureRecord) {
        // A value that fails validation is skipped, so the slot keeps whatever it showed before.
        if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
            binding.measureDataRcv.updateData(1, record.heartRate.toString())
        }
        // PI shares the SpO2 check, so a valid PI is still hidden whenever SpO2 is invalid.
        if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
            binding.measureDataRcv.updateData(3, record.bloodOxygen.toString())
            binding.measureDataRcv.updateData(10, StringHelper.formatFloat(record.pi))
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        binding.cvEcg.updateState(state)
        binding.cvPpg.updateState(state)
    }

    private fun onReceiveSocketData(data: ProcessedPPGData?) {
        // A null emission is ignored. Each vital is written only if it is present.
        data?.let {
            // For example, a systolic value of 120 and a diastolic value of 80 become "120/80".
            it.bloodPressure?.let { bp ->
                val bpString = "${bp.systolic.value}/${bp.diastolic.value}"
                // Slot 2: blood pressure
                binding.measureDataRcv.updateData(2, bpString)
            }
            // The respiratory-rate value is shown as its plain toString form.
            it.respiratoryRate?.let { rr ->
                // Slot 9: respiratory rate
                binding.measureDataRcv.updateData(9, rr.rr.value.toString())
            }
        }
    }
}
