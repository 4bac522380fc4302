/*
 * Shows one input row per vital sign the view model posts, and passes each row's state back
 * through ManualInputAdapterCallback to the view model, which decides whether Save is enabled.
 * Save disables itself and asks the view model to send the readings. Success sets RESULT_OK and
 * finishes the host activity, while an error restores the button from canSubmit and shows a
 * message. The adapter is replaced whenever the row list is posted.
 */
package com.obvero.rpm.ui.device_manual_input

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDeviceManualInputBinding
import com.obvero.rpm.databinding.ItemBloodPressureManualInputBinding
import com.obvero.rpm.databinding.ItemCommonVitalManualInputBinding
import com.obvero.rpm.databinding.ItemPeakFlowManualInputBinding
import com.obvero.rpm.ui.device_manual_input.adapter.BloodPressureVitalTypeViewHolder
import com.obvero.rpm.ui.device_manual_input.adapter.CommonVitalTypeViewHolder
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputAdapterCallback
import com.obvero.rpm.ui.device_manual_input.adapter.PeakFlowVitalTypeViewHolder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Manual entry of the readings of a device ("device_id") measured without a link: one row per
 * vital sign, "Save" once every required row holds a valid reading.
 */
@AndroidEntryPoint
class DeviceManualInputFragment : Hilt_DeviceManualInputFragment(), ManualInputAdapterCallback {
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentDeviceManualInputBinding? = null
    private val binding get() = _binding!!
    private val vm: DeviceManualInputViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeviceManualInputBinding.inflate(inflater, container, false)
        binding.rvInputs.layoutManager = LinearLayoutManager(requireContext())
        // Starts disabled until canSubmit reports a complete set of readings.
        binding.btnSave.isEnabled = false
        binding.btnSave.setOnClickListener {
            // Disabled on tap, so a second tap cannot send the readings twice while the first send
            // runs; only the error observer turns it back on.
            binding.btnSave.isEnabled = false
            vm.submit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.vitalSignRanges.observe(viewLifecycleOwner) { binding.rvInputs.adapter = InputAdapter(it) }
        vm.canSubmit.observe(viewLifecycleOwner) { binding.btnSave.isEnabled = it }
        vm.loading.observe(viewLifecycleOwner) { binding.loading.visibility = if (it) View.VISIBLE else View.GONE }
        // The event carries true, but only its arrival matters; the host activity closes with
        // RESULT_OK for its caller.
        vm.submitted.observe(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        vm.error.observe(viewLifecycleOwner) {
            binding.btnSave.isEnabled = vm.canSubmit.value == true
            showError(it, R.string.unexpected_error_with_retry)
        }
        // Runs on each view creation. A device the view model cannot find leaves the list empty
        // and Save disabled.
        vm.load(arguments?.getString("device_id"))
    }

    /**
     * Each holder reports its row's state here, and the vital-sign number is the key the view
     * model stores it under.
     */
    override fun responseData(vitalSign: Int, data: Any) {
        vm.responseData(vitalSign, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class InputAdapter(private val rows: List<VitalSignRange>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = rows.size

        /**
         * The view type is the row's vital-sign number, so 2 gets the blood-pressure row, 12 gets
         * the peak-flow row and every other number gets the common row.
         */
        override fun getItemViewType(position: Int) = DeviceManualInputViewModel.keyOf(rows[position].name)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val callback = this@DeviceManualInputFragment
            return when (viewType) {
                // Only these two holders are given the view's lifecycle owner; the common holder
                // takes just the callback.
                2 -> BloodPressureVitalTypeViewHolder(
                    ItemBloodPressureManualInputBinding.inflate(inflater, parent, false), viewLifecycleOwner, callback
                )
                12 -> PeakFlowVitalTypeViewHolder(
                    ItemPeakFlowManualInputBinding.inflate(inflater, parent, false), viewLifecycleOwner, callback
                )
                else -> CommonVitalTypeViewHolder(ItemCommonVitalManualInputBinding.inflate(inflater, parent, false), callback)
            }
        }

        /**
         * Each holder binds by its own class; the common holder also receives the unit settings
         * from localizedUnit.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            when (holder) {
                is BloodPressureVitalTypeViewHolder -> holder.bindData(row, requireContext())
                is PeakFlowVitalTypeViewHolder -> holder.bindData(row, requireContext())
                is CommonVitalTypeViewHolder -> holder.bindData(row, requireContext(), localizedUnit.config)
            }
        }
    }
}
