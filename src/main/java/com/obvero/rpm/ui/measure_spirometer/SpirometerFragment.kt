/*
 * Shows the spirometer measuring screen: it binds the layout to SpirometerViewModel, passes start,
 * stop and close button presses to the view model, and redraws buttons, progress, status and the
 * result table from its LiveData. Each result field is written under a fixed integer key (13 to
 * 18) that resetAdapterAndProgress also uses to reset the table. The binding exists only between
 * onCreateView and onDestroyView, so every binding access belongs inside that window.
 */
package com.obvero.rpm.ui.measure_spirometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasureSpirometerBinding
import com.obvero.rpm.devices.device_api.spirometer.SpirometerData
import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpirometerFragment : Hilt_SpirometerFragment<SpirometerViewModel>() {

    private var _binding: LayoutMeasureSpirometerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's life.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutMeasureSpirometerBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        // Ties data binding to the view lifecycle, not the fragment's, so bound LiveData stops
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy while the fragment itself may stay
        // alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress widget finishes, the measurement is stopped through the view
                // model.
                viewModel.stopMeasure()
            }
        })

        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature) R.string.next
                else R.string.close
            )
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun close() {
                // Stops and returns a result only when finishMeasure reports true through its
                // callback; otherwise the screen stays open.
                finishMeasure { closed ->
                    if (closed) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }

            override fun start() {
                // Clears the previous result table before each new run.
                resetAdapterAndProgress()
                if (!viewModel.isBleReady()) {
                    showBleOffMessageWithCallback { restarted ->
                        if (restarted) {
                            viewModel.startMeasure()
                        }
                    }
                    // Returns so a run never starts while Bluetooth is off; it starts from the
                    // callback only if the restart succeeded.
                    return
                }
                viewModel.startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }
        })

        viewModel.measureState.observe(viewLifecycleOwner) { state ->
            binding.buttonGroups.updateState(state)
            binding.progress.updateState(state)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            binding.tvDeviceStatus.updateErrorMessage(msg)
        }

        viewModel.spiroDataLive.observe(viewLifecycleOwner) { spiroData ->
            updateMeasureResultToUI(spiroData)
        }
    }

    private fun updateMeasureResultToUI(data: SpirometerData?) {
        if (data == null) return

        // String.format uses the default locale, so the decimal separator can be a comma; for
        // example, 3.456 shows as "3.46".
        data.fvc?.let { binding.measureDataRcv.updateData(13, String.format("%.2f", it)) }
        data.fev1?.let { binding.measureDataRcv.updateData(14, String.format("%.2f", it)) }
        data.fev6?.let { binding.measureDataRcv.updateData(15, String.format("%.2f", it)) }

        if (data.fvc != null && data.fev1 != null) {
            // Truncates rather than rounds: fev1 2.5 and fvc 3.0 give 83.33, which is shown as
            // "83".
            val fev1Fvc = ((data.fev1!! / data.fvc!!) * 100).toInt()
            binding.measureDataRcv.updateData(16, fev1Fvc.toString())
        }

        data.fef2575?.let { binding.measureDataRcv.updateData(17, String.format("%.2f", it)) }
        data.pef?.let { binding.measureDataRcv.updateData(18, String.format("%.2f", it)) }
    }


    /**
     * Resets the same six keys that updateMeasureResultToUI fills.
     */
    fun resetAdapterAndProgress() {
        binding.measureDataRcv.setInitData(
            13,
            14,
            15,
            16,
            17,
            18
        )
    }


    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    companion object {

        const val CODE = "SpirometerFragment"

        @JvmStatic
        fun getInstance(hwid: String?, autoStart: Boolean?): SpirometerFragment {
            val args = Bundle().apply {
                putString("device_id", hwid)
                // autoStart must be non-null here, or the !! throws while the arguments are being
                // built.
                putBoolean("auto_start", autoStart!!)
            }
            return SpirometerFragment().apply {
                arguments = args
            }
        }
    }
}
