/*
 * Edits the hub's peripheral settings through PeripheralViewModel. The autopilot switch writes on
 * every change. The hysteresis field is parsed and stored only when save is pressed, and it shows
 * the view model's value as text. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.peripheral_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentPeripheralSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Peripheral settings of the hub: the background autopilot switch and the hysteresis (minutes a
 * measured device is not measured again by the always-on autopilot).
 */
@AndroidEntryPoint
class PeripheralFragment : Hilt_PeripheralFragment() {

    private val vm: PeripheralViewModel by viewModels()
    private var _binding: FragmentPeripheralSettingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPeripheralSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start state is set before the listener, so setting it writes nothing back.
        binding.swBgAutopilot.isChecked = vm.bgAutopilotEnable.value == true
        binding.swBgAutopilot.setOnCheckedChangeListener { _, isChecked -> vm.setBgAutopilotEnable(isChecked) }
        vm.hysteresis.observe(viewLifecycleOwner) { binding.edtHysteresis.setText(it.toString()) }
        binding.btnSave.setOnClickListener {
            // Blank or non-numeric text becomes null, which setHysteresis refuses; " 15 " is
            // trimmed and saved as 15.
            val minutes = binding.edtHysteresis.text?.toString()?.trim()?.toIntOrNull()
            if (vm.setHysteresis(minutes)) {
                Toasty.success(requireContext(), R.string.update_config_successful).show()
            } else {
                binding.edtHysteresis.error = getString(
                    R.string.invalid_hysteresis, PeripheralService.MIN_HYSTERESIS, PeripheralService.MAX_HYSTERESIS
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so nothing may touch the views once they are
        // destroyed.
        _binding = null
    }
}
