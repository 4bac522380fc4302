/*
 * Drives an ECG measurement screen. Button and progress events call into the view model to start
 * or stop measuring, while its LiveData feeds state, error text, results and streamed ECG points
 * into the bound widgets. The chart is configured only once the device is known, from its
 * hardware's sample spacing. The binding is usable only between onCreateView and onDestroyView,
 * where measuring stops, observers are removed and the device's Bluetooth lock is released.
 */
package com.obvero.rpm.ui.measure_ecg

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
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.helper.bluetooth.BluetoothState
import com.obvero.rpm.helper.calculateXAxis
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureECGFragment : Hilt_MeasureECGFragment<MeasureECGViewModel>() {
    private var _binding: FragmentMeasureEcgBinding? = null
    /**
     * Throws if used outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMeasureEcgBinding.inflate(inflater, container, false).apply {
            viewModel = this@MeasureECGFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            progress.setEventListener(object : ProgressListener {
                override fun onFinish() {
                    this@MeasureECGFragment.viewModel.stopMeasure()
                }
            })
            // The label reads Next when the screen is opened from the DMP feature and Close
            // otherwise.
            buttonGroups.setNextButtonName(getString(if (this@MeasureECGFragment.viewModel.isFromDmpFeature) R.string.next else R.string.close))
            buttonGroups.setButtonClickListener(object : MeasureButtonListener {
                override fun start() {
                    // When Bluetooth is not ready, measuring starts only if the message callback
                    // reports true.
                    if (!this@MeasureECGFragment.viewModel.isBleReady()) {
                        showBleOffMessageWithCallback {
                            if (it) {
                                this@MeasureECGFragment.viewModel.startMeasure()
                            }
                        }
                        return
                    }
                    this@MeasureECGFragment.viewModel.startMeasure()
                }

                override fun stop() {
                    stopWithDelay()
                }

                override fun close() {
                    // Stops and returns a result only when the finishMeasure callback confirms.
                    finishMeasure {
                        if (it) {
                            this@MeasureECGFragment.viewModel.stopMeasure()
                            setResultAndFinish()
                        }
                    }
                }
            })
            cvChart.setZoomLevel(PointF(140f, -140f), PointF(400f, -400f))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, ::updateResultToUI)
        viewModel.ecgDataPoints.observe(viewLifecycleOwner, ::updateGraphPoints)
        // The same reset runs whenever a measurement starts; updateResultToUI later writes into
        // entries 1 and 2.
        binding.measureDataRcv.setInitData(1, 2)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops measuring and detaches each observer before the view goes away, then releases the
        // Bluetooth lock held for hwid.
        viewModel.stopMeasure()
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.ecgDataPoints.removeObservers(viewLifecycleOwner)
        BluetoothState.unlock(hwid, 1L)
        super.onDestroyView()
        _binding = null
    }

    private fun updateGraphPoints(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        binding.cvChart.updateState(state)
        // Both start states reset the result list so values from an earlier run do not remain.
        if (state == MeasuringState.START || state == MeasuringState.START_AND_WAIT_DATA_RESPONSE) {
            binding.measureDataRcv.setInitData(1, 2)
        }
    }

    private fun updateResultToUI(record: MeasureRecord) {
        // A value is shown only if the validator accepts it; a rejected reading leaves the
        // previous text, and blood pressure appears as systolic/diastolic.
        if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
            binding.measureDataRcv.updateData(1, record.heartRate.toString())
        }
        if (VitalSignValidator.isValidBloodPressure(record.systolic, record.diastolic)) {
            binding.measureDataRcv.updateData(2, "${record.systolic}/${record.diastolic}")
        }
    }

    override fun onDeviceReady(device: HealthDevice) {
        // A null device model throws here. Without a hardware entry or ECG capability, the spacing
        // falls back to DEFAULT_ECG_TS; the visible x range comes from calculateXAxis of that
        // spacing, with y fixed from -140 to 140.
        val hw = HardwareMapper.get(device.model!!)
        val ecgSpec = hw?.getCapability(VSCapability.ELECTRO_CARDIO_GRAM)
        val deviceTs = ecgSpec?.ts ?: DEFAULT_ECG_TS
        val xAxis = calculateXAxis(deviceTs)
        val options = ECGLineChart.ChartOptions(xAxis, -140f, 140f, deviceTs)
        binding.cvChart.configChart(options)
        super.onDeviceReady(device)
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    companion object {
        const val CODE = "MeasureECGFragment"
        private const val DEFAULT_ECG_TS = 12
        private const val MAX_XAXIS = 300

        /**
         * Arguments go under device_id and auto_start; a null autoStart throws
         * NullPointerException.
         */
        fun getInstance(hwid: String?, autoStart: Boolean?): MeasureECGFragment {
            val bundle = Bundle().apply {
                putString("device_id", hwid)
                putBoolean("auto_start", autoStart!!)
            }
            return MeasureECGFragment().apply {
                arguments = bundle
            }
        }
    }
}
