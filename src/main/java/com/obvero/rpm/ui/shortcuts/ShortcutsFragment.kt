/*
 * Shows a searchable list of shortcut features and routes a tap on an entry to its screen. The
 * view model owns the list. onViewCreated reports whether the device has fingerprint hardware and
 * observes the filtered items, and the search bar sends each query back to the view model through
 * filter. Each emitted list replaces the adapter's data and toggles the empty-state text.
 * navigateToFeature dispatches a tapped FeatureItem: it either starts another activity or
 * navigates with safeNavigate.
 */
package com.obvero.rpm.ui.shortcuts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.kforminput.SearchBarCallBack
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentShortcutsBinding
import com.obvero.rpm.helper.BiometricUtils
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dmp.DmpActivity
import com.obvero.rpm.ui.home.FeatureItem
import com.obvero.rpm.ui.home.HomeFeatureAdapter
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class ShortcutsFragment : Hilt_ShortcutsFragment() {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not hold the view tree after the view is destroyed.
     */
    private var _binding: FragmentShortcutsBinding? = null
    /**
     * This throws if read while _binding is null, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private var adapter: HomeFeatureAdapter? = null
    private val vm: ShortcutsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShortcutsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // This runs before onViewCreated registers the observer, so the adapter exists before the
        // first list reaches updateFeatureToUI.
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The FINGERPRINT entry stays hidden until this hardware check reaches the view model.
        vm.supportFinger(BiometricUtils.hasFingerFeature(requireContext()))
        // The observer is bound to viewLifecycleOwner, so it stops with the view and is registered
        // again cleanly when the view is recreated.
        vm.currentFeatureItemsLive.observe(viewLifecycleOwner, this::updateFeatureToUI)
    }

    private fun initView() {
        adapter = HomeFeatureAdapter()
        val llm = LinearLayoutManager(requireContext())
        binding.rvListFeature.layoutManager = llm
        binding.rvListFeature.adapter = adapter
        binding.rvListFeature.setHasFixedSize(true)
        adapter?.setItemOnclick { navigateToFeature(it) }
        binding.kfiSearchBar.setSearchCallback(object : SearchBarCallBack {
            override fun doSearch(text: String?) {
                // Each query goes to the view model, which recomputes currentFeatureItemsLive. The
                // fragment does no filtering of its own.
                vm.filter(text)
            }
        })
    }

    private fun updateFeatureToUI(featureItems: List<FeatureItem>) {
        adapter?.updateData(featureItems)
        // An empty list shows the empty-state text. This happens when no features are enabled or
        // when a search matches nothing.
        if (featureItems.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    private fun navigateToFeature(featureItem: FeatureItem) {
        // Some features launch their own activity. The rest navigate within this navigation graph
        // through safeNavigate.
        when (featureItem) {
            FeatureItem.AUTO_PILOT -> {
                startActivity(Intent(requireContext(), AutoPilotActivity::class.java))
            }

            FeatureItem.DMP -> {
                startActivity(Intent(requireContext(), DmpActivity::class.java))
            }

            FeatureItem.DEVICE_MANAGEMENT -> {
                val direction = ShortcutsFragmentDirections.actionNavigationToDeviceManagement()
                findNavController().safeNavigate(direction)
            }

            FeatureItem.UPDATE_INFORMATION -> onUpdateUserInformationClick()
            FeatureItem.SCHEDULER -> findNavController().safeNavigate(R.id.action_navigation_to_scheduler)
            FeatureItem.SET_PASSWORD_BY_OPT -> onChangePassword()
            FeatureItem.UNITS_SETTINGS -> onMeasureUnitClicked()
            FeatureItem.REPORT_PROBLEMS -> onReportLogClicked()
            FeatureItem.PERMISSIONS -> onPermissions()
            FeatureItem.TUTORIAL -> onTutorial()
            FeatureItem.UTILITY_TOOL -> onUtilityToolClicked()
            FeatureItem.LANGUAGE -> onLanguageClicked()
            FeatureItem.CONTACT_INFO -> onSaveContact()
            FeatureItem.FINGERPRINT -> navigateToFingerPrintSetup()
            else -> {
                // Any FeatureItem without a branch above shows an error toast instead of
                // navigating.
                Toasty.error(requireContext(), R.string.ThermoError_unexpectedError).show()
            }
        }
    }

    private fun navigateToFingerPrintSetup() {
        BiometricUtils.startFingerprintSetup(requireActivity())
    }

    private fun onUpdateUserInformationClick() {
        val direction =
            ShortcutsFragmentDirections.actionNavigationToNavigationUpdateProfile()
        findNavController().safeNavigate(direction)
    }

    private fun onChangePassword() {
        val direction =
            ShortcutsFragmentDirections.actionNavigationToChangePassword()
        // This flag tells the destination to open in change-password mode.
        direction.setIsChangePassword(true)
        findNavController().safeNavigate(direction)
    }

    fun onMeasureUnitClicked() {
        val direction = ShortcutsFragmentDirections.navigationSettingUnits()
        findNavController().safeNavigate(direction)
    }

    fun onReportLogClicked() {
        val direction = ShortcutsFragmentDirections.actionNavigationToReportProblem()
        findNavController().safeNavigate(direction)
    }

    private fun onPermissions() {
        val direction = ShortcutsFragmentDirections.actionNavigationToPermissions()
        findNavController().safeNavigate(direction)
    }

    private fun onTutorial() {
        // This action is navigated by id, so its argument goes in a plain Bundle. The Bundle holds
        // a TutorialArg under "destination_tag", with a null first value and the HOME tutorial
        // code.
        val args = Bundle()
        args.putSerializable(
            "destination_tag", TutorialArg(
                null, TutorialKey.HOME.code
            )
        )
        findNavController().safeNavigate(R.id.action_navigate_to_tutorial, args)
    }

    private fun onUtilityToolClicked() {
        // FragmentFactoryActivity receives three string-keyed extras: the fragment to host, the
        // asset address to load and the screen title. The keys are plain strings, so they must
        // match what that activity reads.
        val intent = Intent(requireActivity(), FragmentFactoryActivity::class.java).apply {
            putExtra("fragment_name", "AssetWebViewFragment")
            putExtra("asset_url", "https://app.example/password-generator")
            putExtra("activity_title", getString(R.string.password_generator))
        }
        startActivity(intent)
    }

    private fun onLanguageClicked() {
        val direction = ShortcutsFragmentDirections.actionNavigationToLanguageSet()
        findNavController().safeNavigate(direction)
    }

    private fun onSaveContact() {
        val direction = ShortcutsFragmentDirections.actionNavigationToContact()
        findNavController().safeNavigate(direction)
    }
}
