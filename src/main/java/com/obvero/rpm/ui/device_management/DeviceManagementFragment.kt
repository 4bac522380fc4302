/*
 * Lists the stored devices and turns each row into up to four launch targets, all hosted by
 * FragmentFactoryActivity and told apart by a fragment name plus the device's hwid. The view
 * model's device list feeds the adapter through LiveData, and onResume asks it to reload, so
 * changes made in the launched screens show on return. The companion's intent builders are public,
 * so other screens can build the same intents. measureIntent and syncIntent return null for
 * devices they do not cover, which hides the matching button.
 */
package com.obvero.rpm.ui.device_management

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.databinding.FragmentDeviceManagementBinding
import com.obvero.rpm.databinding.ItemManagedDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's devices. Each row opens the device's measure screen, its history sync (models that
 * keep a history) and its settings; the add button starts pairing a new device.
 */
@AndroidEntryPoint
class DeviceManagementFragment : Hilt_DeviceManagementFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if read
     * outside that span, so callbacks that may run later must not touch it.
     */
    private var _binding: FragmentDeviceManagementBinding? = null
    private val binding get() = _binding!!
    private val vm: DeviceManagementViewModel by viewModels()
    /**
     * Created once per fragment, so it outlives each view and is attached again to the new
     * RecyclerView whenever the view is rebuilt.
     */
    private val adapter = DeviceListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeviceManagementBinding.inflate(inflater, container, false)
        binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDevices.adapter = adapter
        binding.btnAddDevice.setOnClickListener { navigateToAddDevice() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.devices.observe(viewLifecycleOwner) { devices ->
            adapter.submit(devices ?: listOf())
            // A null or empty list shows the empty-state text; any device hides it.
            binding.tvEmpty.visibility = if (devices.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Home and the assistant open this screen asking to go straight on to adding a device.
        if (arguments?.getBoolean("should_move_add_device", false) == true) {
            // The flag is removed before navigating because the arguments survive a view rebuild;
            // without this, coming back here would open the add-device flow again.
            requireArguments().remove("should_move_add_device")
            navigateToAddDevice()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the front, including after the activities
        // started from a row close.
        vm.refreshDevices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun navigateToAddDevice() {
        findNavController().safeNavigate(DeviceManagementFragmentDirections.actionNavigationHomeToNavigationConnectDevice())
    }

    private inner class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.Holder>() {
        private val devices = mutableListOf<HealthDevice>()

        inner class Holder(val binding: ItemManagedDeviceBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Replaces the whole list and rebinds every row; a null list from the view model arrives
         * here as an empty one.
         */
        fun submit(list: List<HealthDevice>) {
            devices.clear()
            devices.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = devices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemManagedDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val device = devices[position]
            val context = holder.binding.root.context
            with(holder.binding) {
                HardwareMapper[device.model]?.let { imvDeviceIcon.setImageResource(it.image) }
                tvDeviceName.text = MessageHelper.formatDeviceShortName(device)
                tvDeviceDescription.setText(HardwareMapper.getTypeDescription(device.type))
                // The display form of the hardware id is preferred; the raw hwid is shown when it
                // is null.
                tvHwid.text = device.displayHwid ?: device.hwid
                val measure = measureIntent(context, device)
                // A null intent hides the button; the click listener is still set but then does
                // nothing.
                btnMeasure.visibility = if (measure == null) View.GONE else View.VISIBLE
                btnMeasure.setOnClickListener { measure?.let { startActivity(it) } }
                val sync = syncIntent(context, device)
                btnSync.visibility = if (sync == null) View.GONE else View.VISIBLE
                btnSync.setOnClickListener { sync?.let { startActivity(it) } }
                btnSettings.setOnClickListener { startActivity(settingsIntent(context, device)) }
                root.setOnClickListener { startActivity(screen(context, device, "DevicePreviewFragment")) }
            }
        }
    }

    companion object {
        /**
         * Every target screen is opened this way: fragment_name picks the fragment
         * FragmentFactoryActivity shows, and device_id carries the hwid, which
         * DeviceManualInputFragment, for one, passes to its view model's load.
         */
        private fun screen(context: Context, device: HealthDevice, fragmentName: String) =
            Intent(context, FragmentFactoryActivity::class.java)
                .putExtra("fragment_name", fragmentName)
                .putExtra("device_id", device.hwid)

        /** The measure screen of [device], or null for a device that is not measured in the app. */
        fun measureIntent(context: Context, device: HealthDevice): Intent? {
            // The device type picks both the fragment and the measure_type extra. A band opens
            // MeasureECGFragment only when its model's hardware entry lists the ECG capability, so
            // a model unknown to HardwareMapper gets MeasureWatchFragment. A holter opens
            // MeasureHolterFragment only for model "holta". Band, holter and manual devices carry
            // measure_type 0, and any type not listed returns null.
            val (name, type) = when (device.type) {
                "bpm" -> "MeasureBPMFragment" to 2
                "spo2" -> "MeasureSPO2Fragment" to 3
                "thermo" -> "MeasureBodyTemperatureFragment" to 4
                "scale" -> "MeasureScaleFragment" to 5
                "physical_glucose" -> "MeasureGlucoseFragment" to 6
                "pedometer" -> "PedometerFragment" to 11
                "spirometer" -> "SpirometerFragment" to 12
                "band" -> (if (HardwareMapper[device.model]?.getCapability(VSCapability.ELECTRO_CARDIO_GRAM) != null) "MeasureECGFragment" else "MeasureWatchFragment") to 0
                "holter" -> (if (device.model == "holta") "MeasureHolterFragment" else "MeasureVBeatFragment") to 0
                "manual" -> "DeviceManualInputFragment" to 0
                else -> return null
            }
            return screen(context, device, name).putExtra("measure_type", type)
        }

        /** The history sync screen of [device], or null for a model that keeps no history. */
        fun syncIntent(context: Context, device: HealthDevice): Intent? {
            // Chosen by model rather than type. A device of model "bpma" gets
            // SyncHistoryFragmentBp, while any model not listed gets null, which hides its sync
            // button.
            val name = when (device.model) {
                "glucoa", "glucoc" -> "SyncContureOneHistoryFragment"
                "thermoc" -> "SyncTemperatureFragment"
                "bpma", "bpmb", "bpmc", "bpmd" -> "SyncHistoryFragmentBp"
                "wea" -> "SyncE80Fragment"
                "holta" -> "SyncHolterFragment"
                "holtb" -> "SyncVBeatFragment"
                else -> return null
            }
            return screen(context, device, name)
        }

        /**
         * Never null, so the settings button shows for every device.
         */
        fun settingsIntent(context: Context, device: HealthDevice): Intent =
            screen(context, device, "DeviceSettingsFragment")
    }
}
