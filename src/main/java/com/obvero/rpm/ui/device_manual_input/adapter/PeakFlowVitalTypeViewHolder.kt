/*
 * Binds one list row where the user types peak-flow results (FVC, FEV1, FEV6, FEF25-75 and PEF),
 * shows each field's unit and optional marker, and checks the entries. bindData builds a new
 * ValidatePeakFlow from the row's ranges and hands it to data binding. It then observes the
 * validator's five per-field statuses and its overall flag. Field errors go to one shared message
 * view through showMsg. The overall flag sends either a filled PeakFlowManualInput or an invalid,
 * empty one to the adapter callback under type id 12.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.data.model.PeakFlowManualInput
import com.obvero.rpm.databinding.ItemPeakFlowManualInputBinding
import com.obvero.rpm.helper.VitalSignDataProvider
import com.obvero.rpm.ui.watch_calibration.ValidateResult

class PeakFlowVitalTypeViewHolder(
    val binding: ItemPeakFlowManualInputBinding,
    val viewLifecycleOwner: LifecycleOwner,
    val callback: ManualInputAdapterCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays unset until the first bindData, which is why the observer cleanup below checks
     * isInitialized before touching it.
     */
    private lateinit var validatePF: ValidatePeakFlow

    fun bindData(vitalSignRange: VitalSignRange, context: Context) {
        // Any range is null when peakFlowRange or that sub-range is missing, so ValidatePeakFlow
        // can receive null bounds.
        val fvcRange = vitalSignRange.peakFlowRange?.fvcRange
        val fev1Range = vitalSignRange.peakFlowRange?.fev1Range
        val fev6Range = vitalSignRange.peakFlowRange?.fev6Range
        val fef2575Range = vitalSignRange.peakFlowRange?.fef2575Range
        val pefRange = vitalSignRange.peakFlowRange?.pefRange


        // Vital sign type ids of FVC, FEV1, FEV6, FEF25-75 and PEF
        val fvcHolder = VitalSignDataProvider(context).generateViewHolder(13)
        val fev1Holder = VitalSignDataProvider(context).generateViewHolder(14)
        val fev6Holder = VitalSignDataProvider(context).generateViewHolder(15)
        val fef2575Holder = VitalSignDataProvider(context).generateViewHolder(17)
        val pefHolder = VitalSignDataProvider(context).generateViewHolder(18)

        // The unit is wrapped in parentheses; a unit of "L" is shown as "(L)".
        binding.fvcUnitText.text = "(${fvcHolder.unit})"
        binding.fev1UnitText.text = "(${fev1Holder.unit})"
        binding.fev6UnitText.text = "(${fev6Holder.unit})"
        binding.fef2575UnitText.text = "(${fef2575Holder.unit})"
        binding.pefUnitText.text = "(${pefHolder.unit})"


        // The same optional flag also goes to the validator and into every PeakFlowManualInput
        // sent to the callback.
        if (vitalSignRange.optional) {
            binding.fvcOptional.visibility = View.VISIBLE
            binding.fev1Optional.visibility = View.VISIBLE
            binding.fev6Optional.visibility = View.VISIBLE
            binding.fef2575Optional.visibility = View.VISIBLE
            binding.pefOptional.visibility = View.VISIBLE
        } else {
            binding.fvcOptional.visibility = View.GONE
            binding.fev1Optional.visibility = View.GONE
            binding.fev6Optional.visibility = View.GONE
            binding.fef2575Optional.visibility = View.GONE
            binding.pefOptional.visibility = View.GONE
        }

        // Rows are recycled while the same viewLifecycleOwner stays alive. Without this removal,
        // the previous validator's LiveData would keep driving showMsg and the callback for this
        // row. Only observers tied to viewLifecycleOwner are removed.
        if (::validatePF.isInitialized) {
            validatePF.fvcStatus.removeObservers(viewLifecycleOwner)
            validatePF.fev1Status.removeObservers(viewLifecycleOwner)
            validatePF.fev6Status.removeObservers(viewLifecycleOwner)
            validatePF.fef2575Status.removeObservers(viewLifecycleOwner)
            validatePF.pefStatus.removeObservers(viewLifecycleOwner)
            validatePF.allValidated.removeObservers(viewLifecycleOwner)
        }

        validatePF = ValidatePeakFlow(
            context,
            fvcRange?.gte, fvcRange?.lte,
            fev1Range?.gte, fev1Range?.lte,
            fev6Range?.gte, fev6Range?.lte,
            fef2575Range?.gte, fef2575Range?.lte,
            pefRange?.gte, pefRange?.lte,
            vitalSignRange.optional
        )

        // Data binding needs the lifecycle owner set to follow LiveData in the layout.
        binding.validateModel = validatePF
        binding.lifecycleOwner = viewLifecycleOwner

        // All five field observers write to the same validateMsg view, so the last emission wins.
        // A valid emission from one field hides an error still standing on another field.
        validatePF.fvcStatus.observe(viewLifecycleOwner) { it ->
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                showMsg()
            }
        }
        validatePF.fev1Status.observe(viewLifecycleOwner) { it ->
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                showMsg()
            }
        }
        validatePF.fev6Status.observe(viewLifecycleOwner) { it ->
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                showMsg()
            }
        }
        validatePF.fef2575Status.observe(viewLifecycleOwner) { it ->
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                showMsg()
            }
        }
        validatePF.pefStatus.observe(viewLifecycleOwner) { it ->
            if (it is ValidateResult.Error) {
                showMsg(it.errorMsg, true)
            } else {
                showMsg()
            }
        }

        // 12 is the peak flow vital sign type id
        validatePF.allValidated.observe(viewLifecycleOwner) { it ->
            if (it) {
                // Values are read from the EditTexts at the moment allValidated becomes true, as
                // raw text, each with 0 and true as the other arguments.
                val fvcData = MeasureDataResultManualInputModel(0, binding.edtFvc.text.toString(), true)
                val fev1Data = MeasureDataResultManualInputModel(0, binding.edtFev1.text.toString(), true)
                val fev6Data = MeasureDataResultManualInputModel(0, binding.edtFev6.text.toString(), true)
                val fef2575Data = MeasureDataResultManualInputModel(0, binding.edtFef2575.text.toString(), true)
                val pefData = MeasureDataResultManualInputModel(0, binding.edtPef.text.toString(), true)

                val peakFlowData = PeakFlowManualInput(
                    12,
                    true,
                    vitalSignRange.optional,
                    fvcData,
                    fev1Data,
                    fev6Data,
                    fef2575Data,
                    pefData
                )
                // Id 12 is passed both as the callback key and inside the model.
                callback.responseData(12, peakFlowData)
            } else {
                // An invalid state still reports to the callback, with only the id, false and the
                // optional flag set and no field values.
                callback.responseData(
                    12, PeakFlowManualInput(
                        12,
                        false,
                        vitalSignRange.optional
                    )
                )
            }
        }
    }

    /**
     * Calling it with no arguments hides the message. The old text is left in place while the view
     * is gone.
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
