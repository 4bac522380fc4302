/*
 * Turns the screen's two inputs, the fetch button and the voice-over switch, into calls on
 * DmpSetupViewModel. It redraws from five LiveData streams observed on the view lifecycle: version
 * text, switch state, progress, errors and the success flag.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpSetupBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Downloads the DMP settings, the static page templates and the patient schedules (DmpSetupViewModel),
 * shows the template version and the voice-over switch. Opened from Profile, or by DmpListFragment
 * through FragmentFactoryActivity when the templates are not there yet: a finished download then
 * returns RESULT_OK and closes that host.
 */
@AndroidEntryPoint
class DmpSetupFragment : Hilt_DmpSetupFragment() {

    private var _binding: FragmentDmpSetupBinding? = null
    private val binding get() = _binding!!

    private val vm: DmpSetupViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpSetupBinding.inflate(inflater, container, false)
        // requireContext runs at click time, while the view and the fragment are attached.
        binding.btnFetchDmp.setOnClickListener { vm.fetchDmpSetting(requireContext()) }
        // Also fires when the voiceOverEnabled observer changes isChecked, so onVoiceOverToggled
        // then gets the value the view model already holds.
        binding.swEnableVoiceOver.setOnCheckedChangeListener { _, isChecked ->
            vm.onVoiceOverToggled(isChecked)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set each time a view is created, so the title comes back when the screen is shown again
        // from the back stack.
        requireActivity().title = getString(R.string.dmp_menu)
        vm.dmpVersion.observe(viewLifecycleOwner) {
            binding.tvDmpVersion.text = getString(R.string.dmp_version, it)
        }
        vm.voiceOverEnabled.observe(viewLifecycleOwner) {
            if (binding.swEnableVoiceOver.isChecked != it) binding.swEnableVoiceOver.isChecked = it
        }
        // While loading is true the bar shows and the button is disabled, so the button can't
        // start a second fetch; false reverses both.
        vm.loading.observe(viewLifecycleOwner) { loading ->
            binding.pgbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.btnFetchDmp.isEnabled = !loading
        }
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.fetDmpSuccess.observe(viewLifecycleOwner) { success ->
            if (success != true) return@observe
            Toasty.success(requireContext(), getString(R.string.update_dmp_finished)).show()
            val host = requireActivity()
            if (host is FragmentFactoryActivity) {
                host.setResult(RESULT_OK)
                host.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
