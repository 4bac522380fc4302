/*
 * Runs an SpO2 calibration measurement and hands its data on to a blood-pressure input screen. A
 * device update triggers a request for that device model's calibration config; a successful reply
 * sets the progress time limit and starts measuring, and a failure offers retry or exit. Results,
 * graph points, errors and measuring state move from the view model's LiveData into the bound
 * views. When the progress bar finishes, measuring stops, the data is saved and the next screen is
 * launched. The binding is usable only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.calib_spo2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.CalibSpo2ConfigName
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.CalibrationSpo2MeasureFragmentBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint
class MeasureSPO2CalibFragment : Hilt_MeasureSPO2CalibFragment<MeasureSPO2ViewModel>() {
    private var _binding: CalibrationSpo2MeasureFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var healthDevice: HealthDevice? = null
    private var loadingDialog: Dialog? = null
    override fun onBluetoothDeviceChanged(isTurnOff: Boolean) {
        if (isTurnOff) {
            // Stops measuring only when the change reports the adapter turning off.
            viewModel.stopMeasure()
        }
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvInternetStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceUpdate(device: HealthDevice) {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true, TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.CALIBRATION.code
                )
            )
        }
        // Stored before callConfigApi, which reads it to pick the model to request.
        healthDevice = device
        callConfigApi()
        // Each reply dismisses the loading dialog that callConfigApi opened, so retries from the
        // error dialog close their own spinner too.
        viewModel.calibrationConfig.observe(viewLifecycleOwner) {
            if (loadingDialog != null) loadingDialog!!.dismiss()
            if (it.status) {
                for (info in it.config!!.calibration_info) {
                    if (info.name == CalibSpo2ConfigName.PLETH.value) {
                        // The PLETH entry's min_len becomes the progress time limit, so the
                        // progress listener's onFinish fires once that time has passed.
                        binding.progress.configLimitTime(info.min_len)
                        viewModel.startMeasure()
                    }
                    if (info.name == CalibSpo2ConfigName.BLOOD_PRESSURE.value) {
                        // Kept for navigationToInputBP, which passes it on as BP_MIN.
                        bpMin = info.min_len
                    }
                }
            } else {
                // The throwable is dereferenced with !!, so a failed status must always carry a
                // throwable.
                val err = ErrorHandler.parseServerError(it.throwable!!)
                showDialog(ErrorHandler.getMessage(requireActivity(), err, R.string.unexpected_error))
            }
        }
        binding.cvChart.configChart(
            ECGLineChart.ChartOptions(
                ts = viewModel.getDevicePlethTs()
            )
        )
        viewModel.mDevice?.let { device ->
            binding.deviceView.updateDevice(device, viewModel.mHardware)
        }
    }

    private fun callConfigApi() {
        // The dialog is opened before the request and is closed by the calibrationConfig observer.
        loadingDialog = CoreLoadingDialog.load(requireContext())
        healthDevice?.let {
            // The model must be non-null or this throws.
            viewModel.callApiConfig(it.model!!)
        }
    }

    override fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)
    }

    private fun showDialog(err: String) {
        // Not cancelable, so the user must pick retry or cancel.
        SimpleAlertDialog.error(requireActivity(), err).setCancelable(false).setPositiveButton(
            getString(R.string.retry), R.drawable.ic_checkmark
        ) { dialog, _ ->
            dialog.dismiss()
            callConfigApi()
        }.setNegativeButton(getString(R.string.cancel), R.drawable.ic_cancel) { dialog, _ ->
            dialog.dismiss()
            // Cancel closes the whole activity, not just the dialog.
            requireActivity().finish()
        }.build().show()
    }

    /**
     * Once set, it stays true, so the indicator never falls back to step 1. For example, the
     * states NOT-MEASURING, MEASURING, NOT-MEASURING show steps 1, 2, 2.
     */
    private var showStep2Already = false
    /**
     * Used as BP_MIN when the config has no BLOOD_PRESSURE entry.
     */
    private var bpMin = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isShouldSendLog = false
        requireActivity().title = requireContext().getString(R.string.device_calibration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CalibrationSpo2MeasureFragmentBinding.inflate(inflater, container, false)
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.tvDeviceStatus.updateErrorMessage(it)
        }
        viewModel.graphStorageResult.observe(viewLifecycleOwner, ::updateGraph)
        viewModel.measureResult.observe(viewLifecycleOwner) { result ->
            if (result.oxygenSaturation != null) {
                // A missing pi value leaves its slot as an empty string rather than "null".
                val pi = result.oxygenSaturation!!.pi?.value?.let { StringHelper.formatFloat(it) } ?: ""
                binding.measureDataRcv.updateData(3, result.oxygenSaturation!!.oxygenSaturation?.value.toString())
                binding.measureDataRcv.updateData(10, pi)
            }
            result.heartRate?.let {
                binding.measureDataRcv.updateData(1, it.heartRate.value.toString())
            }
        }
        viewModel.measureState.observe(viewLifecycleOwner) {
            // It is reset on every state change, and only the first MEASURING moves it to step 2.
            binding.indicator.setStep(if (showStep2Already) 2 else 1)
            if (it == MeasuringState.MEASURING && !showStep2Already) {
                binding.indicator.setStep(2)
                showStep2Already = true
            }
            binding.progress.updateState(it)
            binding.cvChart.updateState(it)
        }
        binding.progress.setEventListener(object : ProgressListener {
            @Throws(IOException::class)
            override fun onFinish() {
                // The measurement is stopped before navigating, so saveData runs after the
                // measurement has ended.
                viewModel.stopMeasure()
                navigationToInputBP()
            }
        })
        // Sets up the three slots that the measureResult observer later fills: 3 for oxygen
        // saturation, 1 for heart rate and 10 for pi.
        binding.measureDataRcv.setInitData(3, 1, 10)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.graphStorageResult.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        // Cleared last, after the observers are removed, so no callback reaches a null binding
        // through the getter.
        _binding = null
    }

    private fun updateGraph(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    @Throws(IOException::class)
    fun navigationToInputBP() {
        // Does nothing until a device update has stored healthDevice.
        healthDevice?.let {
            val logDir = viewModel.saveData(requireContext())
            val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "CalibrationSPO2Fragment")
            intent.putExtra("measure_type", 8)
            intent.putExtra("hwid", it.hwid)
            intent.putExtra("asset_url", logDir)
            intent.putExtra("start_measure_time", viewModel.startMeasureTime.get())
            intent.putExtra("BP_MIN", bpMin)
            requireActivity().startActivity(intent)
            // The current activity is finished, so going back from the new screen skips this
            // measurement.
            requireActivity().finish()
        }
    }

    companion object {
        const val CODE = "MeasureSPO2CalibFragment"
    }
}
