/*
 * Runs the pedometer measurement screen: it inflates the data-binding layout, connects the
 * progress widget and measure buttons to PedometerViewModel, and reflects the view model's
 * LiveData in the views. Pressing start clears the result row, checks Bluetooth first and may ask
 * the user before calling startMeasure; stop and close go through the base fragment's helpers. The
 * binding exists only between onCreateView and onDestroyView, so every callback that touches it
 * depends on that window.
 */
package com.obvero.rpm.ui.measure_pedometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasurePedometerBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PedometerFragment : Hilt_PedometerFragment<PedometerViewModel>() {
    private var _binding: LayoutMeasurePedometerBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            LayoutMeasurePedometerBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        // Lets layout expressions bound to the view model's LiveData refresh while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the progress widget reports that it has finished, the running measurement is
        // stopped in the view model.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })

        // The last button reads "next" in the isFromDmpFeature flow and "close" otherwise.
        binding.buttonGroups.nextButtonName =
            getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close)

        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // Clears the earlier result before every start attempt, including one that waits
                // for the Bluetooth prompt.
                resetAdapterAndProgress()

                if (!viewModel.isBleReady()) {
                    // When Bluetooth is not ready, the start is deferred to the prompt callback
                    // and runs only if it reports true.
                    showBleOffMessageWithCallback { b: Boolean ->
                        if (b) viewModel.startMeasure()
                    }
                    return
                }

                viewModel.startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // Stops and returns a result only when finishMeasure confirms with true; false
                // leaves the measurement as it is.
                finishMeasure { finish: Boolean ->
                    if (finish) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })

        viewModel.measureState.observe(viewLifecycleOwner) { s ->
            binding.buttonGroups.updateState(s)
            binding.progress.updateState(s)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { s ->
            binding.tvDeviceStatus.updateErrorMessage(s)
        }
        // Each posted count overwrites the row that resetAdapterAndProgress sets up, using the
        // same 11 and the steps unit symbol.
        viewModel.stepCountResult.observe(viewLifecycleOwner) { integer ->
            binding.measureDataRcv.updateData(
                11,
                integer.toString(),
                HealthUnits.STEPS.symbol
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Observers are detached while the binding still exists, before _binding is cleared below.
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.stepCountResult.removeObservers(viewLifecycleOwner)

        _binding = null
    }

    fun resetAdapterAndProgress() {
        binding.measureDataRcv.setInitData(11)
    }

    /**
     * Touches the binding, so a call that arrives outside the view's lifetime would throw.
     */
    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    companion object {
        const val CODE: String = "PedometerFragment"

        @JvmStatic
        fun getInstance(hwid: String?, autoStart: Boolean?): PedometerFragment {
            val args = Bundle()
            args.putString("device_id", hwid)
            args.putBoolean("auto_start", autoStart!!)

            val fragment = PedometerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
