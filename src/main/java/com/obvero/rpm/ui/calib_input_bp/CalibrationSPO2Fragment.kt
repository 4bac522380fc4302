/*
 * Collects reference blood pressures in the view model and sends them off. onCreate copies the
 * activity's launch extras into the view model before any view exists. onViewCreated wires the two
 * text fields into validateBP, whose status LiveData drive the error text and the Add button,
 * while calibrationList fills the adapter and enables Submit once it holds bpMin entries. Submit
 * goes through the view model, and uploadFileStatus answers with either a success dialog that
 * closes the activity or an error dialog that turns Submit back on.
 */
package com.obvero.rpm.ui.calib_input_bp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.CalibrationSpo2FragmentBinding
import com.obvero.rpm.databinding.CalibrationSpo2ItemBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter
import com.obvero.rpm.ui.watch_calibration.ValidateResult
import dagger.hilt.android.AndroidEntryPoint

/**
 * Second step of an SpO2 calibration: the reference blood pressures measured with a cuff while the
 * pleth wave was recorded are entered (or taken from the last stored cuff reading), and once there
 * are enough of them they are uploaded with the recorded wave.
 */
@AndroidEntryPoint
class CalibrationSPO2Fragment : Hilt_CalibrationSPO2Fragment() {
    private var _binding: CalibrationSpo2FragmentBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private val viewModel: CalibrationSPO2ViewModel by viewModels()
    private val adapter = CalibrationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        // The extras come from the hosting activity's intent, not from fragment arguments. A
        // missing asset URL becomes an empty string, a missing start time becomes 0, and a missing
        // BP_MIN becomes 1, so Submit then needs a single entry.
        viewModel.binaryUrl = intent.getStringExtra("asset_url") ?: ""
        viewModel.startMeasureTime = intent.getLongExtra("start_measure_time", 0L)
        viewModel.bpMin = intent.getIntExtra("BP_MIN", 1)
        // The hardware lookup runs only when the intent carries an hwid extra.
        intent.getStringExtra("hwid")?.let { viewModel.getHardware(it) }
        requireActivity().title = getString(R.string.device_calibration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalibrationSpo2FragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvCalibration.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvCalibration.adapter = adapter
        binding.tvBpMin.text = getString(R.string.calibration_bp_min, viewModel.bpMin)
        // Every edit reaches validateBP, including the setText calls further down, so values
        // filled in from a cuff reading are validated the same way as typed ones.
        binding.edtBpSys.doAfterTextChanged { viewModel.validateBP.systolic = it?.toString() ?: "" }
        binding.edtBpDia.doAfterTextChanged { viewModel.validateBP.diastolic = it?.toString() ?: "" }
        viewModel.validateBP.systolicStatus.observe(viewLifecycleOwner, ::showValidateResult)
        viewModel.validateBP.diastolicStatus.observe(viewLifecycleOwner, ::showValidateResult)
        viewModel.validateBP.allValidated.observe(viewLifecycleOwner) { binding.btnAdd.isEnabled = it }
        binding.btnAdd.setOnClickListener {
            viewModel.addDataFromView()
            // The fields are emptied only when validateBP's systolic value is empty after the add;
            // otherwise the typed values stay on screen.
            if (viewModel.validateBP.systolic.isEmpty()) {
                binding.edtBpSys.setText("")
                binding.edtBpDia.setText("")
            }
        }
        // The newest cuff reading fills the fields; it is kept with the entry made from it.
        viewModel.patientLog.observe(viewLifecycleOwner) { record ->
            if (record == null) return@observe
            viewModel.log = record
            binding.edtBpSys.setText(record.systolic.toString())
            binding.edtBpDia.setText(record.diastolic.toString())
        }
        viewModel.calibrationList.observe(viewLifecycleOwner) {
            adapter.submit(it)
            // Example: with bpMin 3, two entries leave Submit disabled and a third enables it;
            // removing one disables it again.
            binding.btnSubmit.isEnabled = it.size >= viewModel.bpMin
        }
        // LiveData observers are dispatched only once the view lifecycle has started, so this
        // keeps Submit off until the list observer first sets it.
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setOnClickListener {
            // Disabled before the upload so a second tap cannot submit twice; only the failure
            // branch below enables it again.
            binding.btnSubmit.isEnabled = false
            viewModel.submit()
        }
        viewModel.uploadFileStatus.observe(viewLifecycleOwner) { (ok, error) ->
            if (ok) {
                // Not cancelable, so the dialog can only be left through OK, which finishes the
                // activity.
                SimpleAlertDialog.success(requireActivity(), R.string.device_calibration_success)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }
                    .show()
            } else {
                binding.btnSubmit.isEnabled = true
                // The server error is parsed into a message, and the generic failure text is used
                // when there is no error.
                val message = error?.let {
                    ErrorHandler.getMessage(requireActivity(), ErrorHandler.parseServerError(it), R.string.device_calibration_failed)
                } ?: getString(R.string.device_calibration_failed)
                SimpleAlertDialog.error(requireActivity(), message).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the first error of the two fields, so a valid one does not hide the other's. */
    private fun showValidateResult(@Suppress("UNUSED_PARAMETER") changed: ValidateResult) {
        // Reads both current statuses and ignores the changed value. If systolic is an Error and
        // diastolic is valid, the systolic message shows whichever field changed last; if neither
        // is an Error, the message is hidden.
        val result = listOf(viewModel.validateBP.systolicStatus.value, viewModel.validateBP.diastolicStatus.value)
            .firstOrNull { it is ValidateResult.Error }
        if (result is ValidateResult.Error) {
            binding.validateMsg.text = result.errorMsg
            binding.validateMsg.visibility = View.VISIBLE
        } else {
            binding.validateMsg.visibility = View.GONE
        }
    }

    private inner class CalibrationAdapter : RecyclerView.Adapter<CalibrationAdapter.Holder>() {
        private val items = ArrayList<CalibrationModelAdapter>()

        /**
         * Copies the elements into the adapter's own list and rebinds every row.
         */
        fun submit(list: List<CalibrationModelAdapter>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CalibrationSpo2ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // Rows are numbered from 1 by position.
            holder.binding.tvIndex.text = (position + 1).toString()
            holder.binding.tvValue.text = getString(R.string.calibration_bp_value, item.sys, item.dia)
            // The row hands the item itself to the view model, not its position; the shown rows
            // change only when calibrationList emits again and submit runs.
            holder.binding.btnRemove.setOnClickListener { viewModel.removeAt(item) }
        }

        inner class Holder(val binding: CalibrationSpo2ItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val CODE = "CalibrationSPO2Fragment"
    }
}
