/*
 * Builds the blood-pressure row of the manual-input list and reports its result through the
 * callback under vital key 2. On each bind it creates a new ValidateBloodPressure from the
 * systolic and diastolic bounds, hands it to the data-binding layout, and observes its three
 * LiveData streams. The status streams show or hide the error message, and allValidated sends the
 * result as BloodPressureManualInputData. Holders are recycled, so bindData detaches the previous
 * validator's observers before it replaces the validator.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.data.model.BloodPressureManualInputData
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.databinding.ItemBloodPressureManualInputBinding
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.VitalSignDataProvider
import com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure
import com.obvero.rpm.ui.watch_calibration.ValidateResult

class BloodPressureVitalTypeViewHolder constructor(
    val binding: ItemBloodPressureManualInputBinding,
    val viewLifecycleOwner: LifecycleOwner,
    val callback: ManualInputAdapterCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on the first bindData and replaced on every later one; the isInitialized check
     * below keeps cleanup from touching it before that.
     */
    lateinit var validateBP: ValidateBloodPressure

    fun bindData(vitalSignRange: VitalSignRange, context: Context) {
        val diaRange = vitalSignRange.bloodPressureRange?.diastolicRange
        val sysRange = vitalSignRange.bloodPressureRange?.systolicRange

        // Removing these observers stops the old validator's streams from updating this recycled
        // row and from calling the callback with the old row's values.
        if (::validateBP.isInitialized) {
            validateBP.systolicStatus.removeObservers(viewLifecycleOwner)
            validateBP.diastolicStatus.removeObservers(viewLifecycleOwner)
            validateBP.allValidated.removeObservers(viewLifecycleOwner)
        }

        // Any missing blood-pressure range, or a missing systolic or diastolic range, passes null
        // for that bound.
        validateBP = ValidateBloodPressure(
            context,
            sysRange?.gte, sysRange?.lte,
            diaRange?.gte, diaRange?.lte,
            vitalSignRange.optional
        )

        // Vital type 2 is blood pressure
        val model = VitalSignDataProvider(context).generateViewHolder(2)
        binding.header.text = model.name

        // The binding needs a lifecycle owner before LiveData-backed expressions in the layout
        // will update.
        binding.validateModel = validateBP;
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
        }

        if (vitalSignRange.optional) {
            binding.optional.visibility = View.VISIBLE
        } else {
            binding.optional.visibility = View.GONE
        }

        binding.unitText.text = "(" + context.getString(R.string.mmhg) + ")"

        // The message shows whichever status emitted last, and any non-error status resets both
        // fields to black.
        validateBP.systolicStatus.observe(viewLifecycleOwner) {
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                // Reset edittext colors
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(context, R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(context, R.color.black))
                showMsg()
            }
        }

        validateBP.diastolicStatus.observe(viewLifecycleOwner) {
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                // Reset edittext colors
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(context, R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(context, R.color.black))
                showMsg()
            }
        }
        // On true, both values are read from the edit texts at that moment with vital set to 0. On
        // false, only the type, a false flag and the optional flag are sent.
        validateBP.allValidated.observe(viewLifecycleOwner) {
            if (it) {
                var data = BloodPressureManualInputData(
                    2, true, vitalSignRange.optional,
                    MeasureDataResultManualInputModel(
                        vital = 0,
                        value = binding.edtBpSys.text.toString(),
                        isContinue = true
                    ), MeasureDataResultManualInputModel(
                        vital = 0,
                        value = binding.edtBpDia.text.toString(),
                        isContinue = true
                    )
                )
                callback.responseData(2, data)
            } else {
                callback.responseData(2, BloodPressureManualInputData(2, false, vitalSignRange.optional))
            }
        }
    }

    /**
     * Called with no arguments, it hides the message and leaves the old text in place.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {
        if (isShow) {
            binding.validateMsg.text = msg
            binding.validateMsg.visibility = View.VISIBLE
        } else {
            binding.validateMsg.visibility = View.GONE
        }
    }
}
