/*
 * Shows a model's guide page on top of the current screen as a plain fragment added to the
 * activity's content view, not as a dialog window. newInstance puts the model into the arguments,
 * and show and dismiss add and remove the fragment with commits that tolerate state loss.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.databinding.FragmentAddDeviceGuideLineBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import dagger.hilt.android.AndroidEntryPoint

/**
 * The connect guide of a model, laid over the scan screen while it scans. "Start" closes it; the
 * check box keeps it from showing again for the model.
 */
@AndroidEntryPoint
class GuideLineDialogFragment : Hilt_GuideLineDialogFragment() {
    private var _binding: FragmentAddDeviceGuideLineBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the arguments on each use; requireArguments throws if the fragment was given no
     * arguments, which newInstance always supplies.
     */
    private val deviceModel: String get() = requireArguments().getString(ARG_DEVICE_MODEL, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddDeviceGuideLineBinding.inflate(inflater, container, false)
        // A clickable root takes the touches, so the screen underneath does not react through the
        // guide.
        binding.root.isClickable = true
        HardwareMapper.get(deviceModel)?.let { binding.wv.loadUrl(it.guideLinePage) }
        binding.btnStart.setOnClickListener {
            // The check box state is written on every Start, checked or not.
            AppRepository(sharedPrefs).setSkipConnectHelp(deviceModel, binding.cbSkipDialog.isChecked)
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Lays the guide over the activity's content. */
    fun show(manager: FragmentManager, tag: String) {
        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // cost that the add can be lost when that state is restored.
        manager.beginTransaction().add(android.R.id.content, this, tag).commitAllowingStateLoss()
    }

    fun dismiss() {
        // Removes only when added, so a repeated dismiss, or one before show, does nothing.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "GuideLineDialogFragment"
        private const val ARG_DEVICE_MODEL = "device_model"

        fun newInstance(deviceModel: String) = GuideLineDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_DEVICE_MODEL, deviceModel) }
        }
    }
}
