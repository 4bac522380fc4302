/*
 * Screen for registering a bring-your-own device. It reads two JSON device templates from its
 * arguments and passes them to the view model, then lets the user pick vital signs from a checkbox
 * list and a selection dialog. On save it checks the name and the selection, turns each chosen
 * range into capabilities, builds a device and asks the view model to register it. LiveData from
 * the view model fills the list, navigates back on success and shows errors. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.byod_device.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.databinding.FragmentAddByodDeviceBinding
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.byod_device.adapter.AddMoreCallback
import com.obvero.rpm.ui.byod_device.adapter.CheckBoxAdapter
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class AddBYODDeviceFragment : Hilt_AddBYODDeviceFragment() {
    private var _binding: FragmentAddByodDeviceBinding? = null
    /**
     * Non-null view of _binding; it throws if used before onCreateView or after onDestroyView,
     * where _binding is set back to null.
     */
    private val binding get() = _binding!!
    lateinit var adapter: CheckBoxAdapter
    val viewModel: AddBYODDeviceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceStringData = requireArguments().getString(BYOD_DEVICE_DATA)
        val manualDeviceStringData = requireArguments().getString(BYOD_MANUAL_DEVICE_DATA)
        // Both templates are parsed from JSON strings with Gson and handed to the view model
        // together before any view exists.
        val data = Gson().fromJson(deviceStringData, DeviceTemplateRecord::class.java)
        val manualData = Gson().fromJson(manualDeviceStringData, DeviceTemplateRecord::class.java)
        viewModel.initBYODDevice(data, manualData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddByodDeviceBinding.inflate(LayoutInflater.from(requireContext()))
        requireActivity().title = requireContext().getString(R.string.custom_vital_signs)
        // The adapter's add-more row opens a dialog listing the vital signs the view model reports
        // as still supported; whatever the user picks is passed to doAddMoreVitalSignList.
        adapter = CheckBoxAdapter(object : AddMoreCallback {
            override fun addMore() {
                SelectVitalSignDialog.newInstance(
                    viewModel.remainVsCanSupports,
                    object : SelectedVitalSign {
                        override fun select(data: List<VitalSignRange>) {
                            viewModel.doAddMoreVitalSignList(data)
                        }
                    }).show(parentFragmentManager, "dialog")
            }
        })
        binding.btnClose.setOnClickListener { Navigation.findNavController(binding.root).popBackStack() }
        binding.btnSave.setOnClickListener {
            // The button is disabled while doRegisterDevice runs and enabled again once it
            // returns, whether validation failed or registration was requested.
            it.isEnabled = false
            doRegisterDevice()
            it.isEnabled = true
        }
        binding.byodDeviceRyc.adapter = adapter
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * The name is checked first, then the selection; each failing check shows an error dialog and
     * returns before anything is built. For example, a name of only spaces counts as blank and
     * gives the invalid device name error.
     */
    private fun doRegisterDevice() {
        if (binding.inputDeviceName.text.toString().isBlank()) {
            SimpleAlertDialog.error(requireContext(), requireContext().getString(R.string.invalid_device_name))
                .show()
            return
        }
        val selectedVS = viewModel.getRealVsRangeAdded()
        if (selectedVS.isEmpty()) {
            SimpleAlertDialog.error(requireContext(), requireContext().getString(R.string.invalid_add_byod_device))
                .show()
            return
        }
        val deviceName = binding.inputDeviceName.text.toString()
        // One selected range can yield several capabilities, and flatMap joins them all into one
        // flat list for the device.
        val selectedCaps = selectedVS.flatMap {
            CapabilitiesEntity.fromTemplate(it)
        }
        val device = DeviceModelDetector.buildBYODDevice(
            deviceName,
            getUserAuth().userId(),
            selectedCaps
        )

        viewModel.registerDevice(device)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        viewModel.checkBoxVsAddedLiveData.removeObservers(this)
        viewModel.addDeviceSuccess.removeObservers(this)
        viewModel.error.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model supplies a string resource id, and that text is formatted into the
        // byod_name template to prefill the name field.
        val deviceNameSRC = getString(viewModel.getDefaultDeviceNameSrc())
        binding.inputDeviceName.setText(String.format(getString(R.string.byod_name), deviceNameSRC))
        // Each emission is copied into a new list before it is submitted, so the adapter always
        // gets a fresh instance.
        viewModel.checkBoxVsAddedLiveData.observe(viewLifecycleOwner) { vsAdded ->
            adapter.submitList(vsAdded.toMutableList())
        }
        viewModel.addDeviceSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val navController: NavController = findNavController()
                // Pops back to the device management destination and keeps it on the stack,
                // because inclusive is false.
                navController.popBackStack(R.id.navigation_device_management, false)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showWarning(error, R.string.register_device_failed)
        }
    }

    companion object {
        /**
         * Argument keys whose JSON values are read in onCreate.
         */
        const val BYOD_DEVICE_DATA = "BYOD_DEVICE_DATA"
        const val BYOD_MANUAL_DEVICE_DATA = "BYOD_MANUAL_DEVICE_DATA"
        const val CODE = "AddBYODDeviceFragment"
    }
}
