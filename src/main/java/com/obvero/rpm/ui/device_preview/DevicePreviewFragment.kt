/*
 * Shows one stored device in a read-only screen. The id from the arguments goes to
 * DevicePreviewViewModel, and its LiveData is observed on the view lifecycle. Each record fills
 * the views, with HardwareMapper giving the model's image and the vital signs it measures. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.device_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.databinding.FragmentDevicePreviewBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.MessageHelper
import dagger.hilt.android.AndroidEntryPoint

/** A look at one stored device ("device_id"): its picture, name, type, id and what it measures. */
@AndroidEntryPoint
class DevicePreviewFragment : Hilt_DevicePreviewFragment() {
    private var _binding: FragmentDevicePreviewBinding? = null
    /**
     * Throws if used outside that span; the observer is tied to viewLifecycleOwner, so it does not
     * run then.
     */
    private val binding get() = _binding!!
    private val vm: DevicePreviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.getDevice(arguments?.getString("device_id")).observe(viewLifecycleOwner) { device ->
            device ?: return@observe
            // An unknown model gives null: the icon keeps the layout's image and the capabilities
            // text stays empty.
            val hardware = HardwareMapper[device.model]
            hardware?.let { binding.imvDeviceIcon.setImageResource(it.image) }
            binding.tvDeviceName.text = MessageHelper.formatDeviceShortName(device)
            binding.tvDeviceType.setText(HardwareMapper.getTypeDescription(device.type))
            binding.tvHwid.text = device.displayHwid ?: device.hwid
            binding.tvCapabilities.text = hardware?.capabilities?.joinToString("\n") { it.vitalSign } ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
