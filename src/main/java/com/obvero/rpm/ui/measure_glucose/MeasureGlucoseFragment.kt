/*
 * Runs a glucose measurement screen by binding the view model to the layout and mirroring its
 * LiveData (state, error text, receiving flag and result) onto the views. A measurement starts
 * only after the meal-timing picker is answered. The picker opens from the start button once
 * Bluetooth is ready, or from onDeviceReady when autoStart is set. The chosen untranslated meal
 * value is stored on the view model before startMeasure runs. Results outside
 * LOW_LIMIT..HIGH_LIMIT show a low or high label and a warning instead of the number. Observers
 * are attached in onViewCreated and detached in onDestroyView after measuring stops and before the
 * binding is cleared.
 */
package com.obvero.rpm.ui.measure_glucose

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.FragmentMeasureGlucoseBinding
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureGlucoseFragment : Hilt_MeasureGlucoseFragment<MeasureGlucoseViewModel>() {
    private var _binding: FragmentMeasureGlucoseBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it, so
     * only touch views between those two calls.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeasureGlucoseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // When the progress widget reports that it has finished, the view model's measurement is
        // stopped.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.stopMeasure()
            }
        })
        binding.buttonGroups.setNextButtonName(
            getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close)
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If Bluetooth is not ready, the callback is empty and the picker never opens, so
                // no measurement is started.
                if (!viewModel.isBleReady()) {
                    showBleOffMessageWithCallback { }
                    return
                }
                showPopupPickRelationshipMeal()
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                finishMeasure {
                    // Only a true answer from finishMeasure stops measuring and finishes with a
                    // result; false leaves the screen as it is.
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.measureDataRcv.setInitData(6)
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureReceivingData.observe(viewLifecycleOwner, ::onMeasureReceivingData)
        viewModel.measureDataResponse.observe(viewLifecycleOwner, ::onUpdateResultToUI)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Measuring is stopped before observers go away, so leaving the view does not leave a
        // session running.
        viewModel.stopMeasure()
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.measureDataResponse.removeObservers(viewLifecycleOwner)
        viewModel.measureReceivingData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // This is cleared after super.onDestroyView, so any later use of binding fails fast
        // instead of touching a dead view.
        _binding = null
    }

    private fun onMeasureReceivingData(flag: Boolean?) {
        // Incoming data clears any error shown, while a null or false flag leaves the error text
        // alone.
        if (flag == true) {
            viewModel.updateMeasureError(null)
        }
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onUpdateResultToUI(glucose: BloodGlucose) {
        updateResultToUI(glucose)
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    internal fun showPopupPickRelationshipMeal() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.time_since_last_meal)
        val mealArray = requireContext().resources.getStringArray(
            if (DeviceHelper.isVaProduct()) R.array.meal_va_array else R.array.meal_array
        )
        val adapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(), android.R.layout.select_dialog_item, mealArray
        )
        // Cancelling hides the meal label and starts nothing.
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            binding.tvGlucoseState.visibility = View.GONE
            dialog.dismiss()
        }
        builder.setAdapter(adapter) { dialog, which ->
            // Labels shown are localized; the value sent comes from the untranslated array at the same index.
            val notTranslateArray = requireContext().resources.getStringArray(
                if (DeviceHelper.isVaProduct()) R.array.not_translate_meal_va_array
                else R.array.not_translate_meal_array
            )
            // The same index reads both arrays, so the translated and untranslated arrays must
            // keep the same order and length, or the wrong value is sent or the index is out of
            // bounds.
            val mealRel: String = notTranslateArray[which]
            viewModel.mealRel = mealRel
            binding.tvGlucoseState.visibility = View.VISIBLE
            // The label shows the localized choice, while the view model keeps the untranslated
            // one.
            binding.tvGlucoseState.text = "${getString(R.string.time_since_last_meal)}: ${mealArray[which]}"
            startMeasure()
        }
        builder.show()
    }

    private fun startMeasure() {
        viewModel.startMeasure()
    }

    private fun updateResultToUI(glucose: BloodGlucose) {
        val glucoseValue = glucose.glucose.value

        var isUnderlineOrOverline = false
        when {
            // The range is inclusive, so 20 and 600 show as numbers, 19 shows under_lo and 601
            // shows over_hi.
            glucoseValue in LOW_LIMIT..HIGH_LIMIT -> {
                binding.measureDataRcv.updateData(
                    6,
                    localizedUnit.getBloodGlucoseDisplay(glucoseValue),
                    localizedUnit.bloodGlucoseUnitDisplay
                )
            }

            glucoseValue < LOW_LIMIT -> {
                isUnderlineOrOverline = true
                val msg = getString(R.string.under_lo)
                binding.measureDataRcv.updateData(6, msg, "")
            }

            else -> {
                isUnderlineOrOverline = true
                val msg = getString(R.string.over_hi)
                binding.measureDataRcv.updateData(6, msg, "")
            }
        }

        if (isUnderlineOrOverline) {
            showPopupWarning(glucoseValue)
        }
    }

    private fun showPopupWarning(glucoseValue: Int) {
        // This is reached only for out-of-range values, so anything not above HIGH_LIMIT is a low
        // reading: 605 gives the high warning and 15 gives the low one.
        showWarning(getString(if (glucoseValue > HIGH_LIMIT) R.string.contour_one_high_glucose_waring else R.string.contour_one_low_glucose_waring))
    }

    override fun onDeviceReady(device: HealthDevice) {
        // Without autoStart, a ready device does nothing here and the user must press start to
        // open the picker.
        if (autoStart) {
            showPopupPickRelationshipMeal()
        }
    }

    companion object {
        const val CODE: String = "MeasureGlucoseFragment"

        /**
         * These are inclusive bounds for displaying a reading; values outside them trigger the
         * label and the warning.
         */
        private const val LOW_LIMIT = 20
        private const val HIGH_LIMIT = 600
    }
}
