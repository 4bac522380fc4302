/*
 * Shows the chosen model's tutorial page in a web view and then moves on to the scan step. The
 * model comes from the activity-scoped AddDeviceShareViewModel, so it is whatever an earlier step
 * stored there.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.databinding.FragmentAddDeviceGuideLineBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Step 3 of adding a device: how to get the chosen model ready for pairing. "Start" goes on to the
 * scan; the check box keeps this guide from showing again for the model.
 */
@AndroidEntryPoint
class AddDeviceStep3GuideLineFragment : Hilt_AddDeviceStep3GuideLineFragment() {
    private var _binding: FragmentAddDeviceGuideLineBinding? = null
    /**
     * Usable only while the view exists; after onDestroyView the !! throws.
     */
    private val binding get() = _binding!!
    private val shareViewModel: AddDeviceShareViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddDeviceGuideLineBinding.inflate(inflater, container, false)
        val model = shareViewModel.deviceModel
        // A null or unknown model loads nothing into the web view.
        HardwareMapper.get(model)?.let { binding.wv.loadUrl(it.tutorial) }
        binding.btnStart.setOnClickListener {
            // With no model, no skip choice is saved, but navigation still goes ahead.
            if (model != null) AppRepository(sharedPrefs).setSkipConnectHelp(model, binding.cbSkipDialog.isChecked)
            findNavController().safeNavigate(AddDeviceStep3GuideLineFragmentDirections.actionNavigationConnectDeviceStep4())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
