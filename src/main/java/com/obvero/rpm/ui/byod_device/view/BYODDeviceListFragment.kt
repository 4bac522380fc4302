/*
 * Shows the device templates that BYODViewModel loads, in a recycler list. Tapping an item turns
 * it into JSON with Gson and navigates to the add-device screen, passing the view model's manual
 * template as well. onViewCreated first registers observers for the list, error and loading state
 * and only then starts the fetch. Any error shows an alert, and dismissing it leaves this screen.
 */
package com.obvero.rpm.ui.byod_device.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentByodDeviceListBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.byod_device.adapter.BYODDeviceAdapter
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BYODDeviceListFragment : Hilt_BYODDeviceListFragment() {

    companion object {
        const val CODE = "BYODDeviceListFragment"
    }

    private var _binding: FragmentByodDeviceListBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    val viewModel: BYODViewModel by viewModels()
    /**
     * The adapter is built with the fragment, but its click handler reads viewModel and
     * findNavController only when an item is tapped, by which time both are available.
     */
    var adapter = BYODDeviceAdapter {
        val action =
            BYODDeviceListFragmentDirections.actionNavigationByodDeviceListToAddByodDevice(
                Gson().toJson(it),
                viewModel.manualBYODDeviceModelTemplate
            )
        findNavController().safeNavigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentByodDeviceListBinding.inflate(inflater, container, false)
        binding.byodDeviceRyc.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.byodDeviceList.removeObservers(this)
        viewModel.error.removeObservers(this)
        viewModel.loading.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(requireContext().getString(R.string.choose_device_template))
        // Each emission makes the list visible and submits a copy rather than the view model's own
        // list object.
        viewModel.byodDeviceList.observe(viewLifecycleOwner) {
            binding.byodDeviceRyc.visibility = View.VISIBLE
            adapter.submitList(it.toMutableList())
        }
        viewModel.error.observe(viewLifecycleOwner) { widgetError -> showError(widgetError) }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The fetch starts after the observers are attached, so its loading, result and error
        // reach the views. It runs on every view creation, including a return from the add screen.
        viewModel.getBYODDeviceList()
    }

    /**
     * ErrorHandler supplies the message, falling back to unexpected_error. Dismissing the alert
     * pops this screen, since there is no list left to choose from.
     */
    private fun showError(throwable: Throwable) {
        val errorMessage =
            ErrorHandler.getMessage(requireActivity(), throwable, R.string.unexpected_error)
        SimpleAlertDialog
            .error(requireActivity(), errorMessage)
            .onDismiss { findNavController().popBackStack() }
            .show()
    }
}
