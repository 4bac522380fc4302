/*
 * Shows the user's name, stored height and gender, checks the typed height and hands height and
 * gender to UpdateProfileViewModel to save. The fragment fills the form from the view model's
 * getters and only forwards the save; the view model posts loading, error and success events.
 * These become the loading dialog, an error message, and leaving the screen, either with RESULT_OK
 * or by going back.
 */
package com.obvero.rpm.ui.profile_update

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentUpdateProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Update personal information: height (cm) and gender. Opened from the profile and shortcuts,
 * and by the scale screen (through FragmentFactoryActivity) when the user has no height; there it
 * answers RESULT_OK once saved.
 */
@AndroidEntryPoint
class UpdateProfileFragment : Hilt_UpdateProfileFragment() {

    private val vm: UpdateProfileViewModel by viewModels()
    private var _binding: FragmentUpdateProfileBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvUserName.text = vm.userName ?: ""
        // A height of 0 means none is stored, so the field is left empty rather than showing 0.
        if (vm.currentHeight > 0) binding.edtHeight.setText(vm.currentHeight.toString())
        // Gender -1 (unknown) matches neither branch, so no radio button is checked.
        when (vm.currentGender) {
            1 -> binding.rgGender.check(R.id.rbMale)
            0 -> binding.rgGender.check(R.id.rbFemale)
        }
        binding.btnSave.setOnClickListener { onSave() }
        binding.btnCancel.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        vm.isLoading.observe(viewLifecycleOwner) {
            if (it == true) coreLoadingDialog.show() else coreLoadingDialog.dismiss()
        }
        vm.error.observe(viewLifecycleOwner) { showError(it, R.string.unexpected_error_with_retry) }
        vm.isSaveSuccess.observe(viewLifecycleOwner) {
            // Only a true event closes the screen; false or null leaves it open.
            if (it != true) return@observe
            Toasty.success(requireContext(), R.string.update_profile_successful).show()
            val activity = requireActivity()
            // Opened by name in FragmentFactoryActivity, the caller waits for a result.
            if (activity.intent.getStringExtra("fragment_name") == "UpdateProfileFragment") {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun onSave() {
        val height = vm.parseHeight(binding.edtHeight.text?.toString())
        // Blank, non-numeric or out-of-range text all come back null; for example "45" fails the
        // 50..250 check, so the field shows the error and nothing is sent.
        if (height == null) {
            binding.edtHeight.error = getString(R.string.invalid_height)
            return
        }
        // With no radio button checked the code is -1, which save() sends as a null gender.
        val gender = when (binding.rgGender.checkedRadioButtonId) {
            R.id.rbMale -> 1
            R.id.rbFemale -> 0
            else -> -1
        }
        vm.save(height, gender)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }
}
