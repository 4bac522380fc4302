/*
 * Shows a calibration screen that streams plethysmograph points and vital-sign readings from the
 * view model into a chart, a progress bar and a result list. When the base class reports a ready
 * device, the fragment configures the chart and fetches calibration settings behind a loading
 * dialog. The reply closes the dialog and either shows an error or sets the progress bar's time
 * limit. When the progress bar finishes, measuring stops, the pleth data is stored, and a new
 * activity is launched while this one finishes.
 */
package com.obvero.rpm.ui.calib_holter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.databinding.FragmentCalibrationHolterBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class HolterCalibFragment : Hilt_HolterCalibFragment<HolterCalibViewModel>() {
    // view binding
    private var _binding: FragmentCalibrationHolterBinding? = null

    /**
     * Throws IllegalStateException whenever it is read before onCreateView or after onDestroyView,
     * because checkNotNull fails on the cleared field.
     */
    private val binding: FragmentCalibrationHolterBinding
        get() = checkNotNull(_binding)

    /**
     * Created in fetchCalibrationInfo and dismissed when the calibration reply arrives; the
     * null-safe dismiss covers a reply that comes without a dialog having been shown.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        requireActivity().setTitle(requireContext().getString(R.string.device_calibration))
        _binding = FragmentCalibrationHolterBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // On finish, measuring is stopped first, then navigation stores the pleth data and leaves
        // this screen.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
                navigateToInputBP()
            }
        })

        // Seeds the result list with entries 3 and 10, which the codes noted in
        // onMeasureResultsUpdate give as oxygen saturation and perfusion index.
        resetMeasureResultView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is bound to viewLifecycleOwner, so updates reach the binding only while
        // the view exists.
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, ::onMeasureResultsUpdate)
        viewModel.ppgPoints.observe(viewLifecycleOwner, ::onPpgPointsUpdate)
        viewModel.progressStep.observe(viewLifecycleOwner, ::onProgressStepUpdate)
        viewModel.calibrationConfig.observe(viewLifecycleOwner) { onReceiveCalibrationInfo(it) }
    }

    override fun onDestroyView() {
        // Measuring stops and the observers are removed before _binding is cleared, so no update
        // arrives once the binding is gone.
        viewModel.stopMeasure()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.ppgPoints.removeObservers(viewLifecycleOwner)
        viewModel.progressStep.removeObservers(viewLifecycleOwner)
        viewModel.calibrationConfig.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _binding = null
    }


    private fun onProgressStepUpdate(step: Int) {
        binding.indicator.setStep(step)
    }

    private fun onPpgPointsUpdate(points: List<Point>) {
        binding.cvPpg.pushDataPoints(points)
    }

    private fun onMeasureResultsUpdate(record: MeasureRecord) {
        // 1 = heart rate, 3 = oxygen saturation, 10 = perfusion index
        if (VitalSignValidator.isValidHeartRate(record.heartRate))
            // Each value is shown only if it passes validation; the perfusion index is shown only
            // together with a valid oxygen saturation.
            binding.measureDataRcv.updateData(1, record.heartRate.toString())
        if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
            binding.measureDataRcv.updateData(3, record.bloodOxygen.toString())
            binding.measureDataRcv.updateData(10, StringHelper.formatFloat(record.pi))
        }

    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.progress.updateState(state)
        binding.cvPpg.updateState(state)
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }


    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)

        // config
        val config = ECGLineChart.ChartOptions(
            MAX_XAXIS_SPO.toFloat(), 0f, 200f, DEVICE_TS
        )
        // The options are MAX_XAXIS_SPO (400) as a float, then 0f, 200f and DEVICE_TS (8), passed
        // in the order ChartOptions takes them.
        binding.cvPpg.configChart(config)

        binding.deviceView.updateDevice(device, viewModel.mHardware)

        // Opens the loading dialog; onReceiveCalibrationInfo closes it when calibrationConfig
        // emits.
        fetchCalibrationInfo(device)
    }

    private fun resetMeasureResultView() {
        binding.measureDataRcv.setInitData(3, 10)
    }

    private fun onReceiveCalibrationInfo(info: CalibrationConfigStatus) {

        loadingDialog?.dismiss()
        // On failure the throwable is asserted non-null, so a failed status that carries no
        // throwable throws NullPointerException.
        if (!info.status) {
            showError(
                ErrorHandler.parseServerError(info.throwable!!),
                R.string.unexpected_error
            )
        } else {
            // The time limit is set only on success, from the view model's minPlethTime.
            binding.progress.configLimitTime(viewModel.minPlethTime)
        }
    }

    private fun fetchCalibrationInfo(device: HealthDevice) {
        loadingDialog = CoreLoadingDialog.load(requireContext())
        // Throws NullPointerException if the device has no model.
        viewModel.fetchCalibrationInfo(device.model!!)
    }


    private fun navigateToInputBP() {
        try {
            // Stores the pleth data under measure type 8, the same value sent below as the
            // measure_type extra.
            val fileInfo = viewModel.storePlethData(8)
            val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
                putExtra("fragment_name", "CalibrationSPO2Fragment")
                putExtra("measure_type", 8)
                putExtra("hwid", viewModel.mDevice!!.hwid)
                putExtra("asset_url", fileInfo.path)
                putExtra("start_measure_time", viewModel.getStartTime())
                putExtra("BP_MIN", viewModel.minBloodPressureItems)
            }

            // Starting the next activity and then finishing this one takes this screen off the
            // back stack.
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            Timber.d("can not navigate to input bp fragment")
        } catch (e: Exception) {
            Timber.e(e, "navigate to input bp failed")
        }
    }

    companion object {
        const val CODE = "HolterCalibFragment"
        private const val FPS = 30
        private const val DEVICE_TS = 8
        private const val MAX_XAXIS_ECG = 300
        private const val MAX_XAXIS_SPO = 400
        private const val MAX_XAXIS = 800
        private const val PADDING_SIZE = 20
        fun newInstance() = HolterCalibFragment()
    }
}
