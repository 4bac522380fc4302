/*
 * Restores the sign-in parameters from the navigation argument into the view model and parses the
 * provider list JSON into companies. It shows them in a single-choice list whose selection enables
 * the next button. Pressing next stores the chosen company id and calls onNext, behind a loading
 * dialog. The view model's observers then move on to the OTP screen, or to the user name screen on
 * AuthN004, or show an error dialog; each observer first dismisses the loading dialog.
 */
package com.obvero.rpm.ui.authenticate.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.AdditionalProperties
import com.obvero.rpm.data.api.response.CompanyItem
import com.obvero.rpm.databinding.FragmentKycSelectHealthCareBinding
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.adapter.HealthCareViewHolder
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * Step of the OTP sign-in when the person is known at several clinics (AuthN003): the user picks
 * the health care provider, and the OTP is asked for again with its company id.
 */
@AndroidEntryPoint
class SelectHealthCareFragment : Hilt_SelectHealthCareFragment() {

    private val arg by navArgs<SelectHealthCareFragmentArgs>()
    val viewModel by viewModels<AuthenticateViewModel>()
    private var _binding: FragmentKycSelectHealthCareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Each item's selected flag is the selection state itself; the adapter, updateNext and the
     * next button all read it from this list.
     */
    private var companies: List<CompanyItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the parsing below, which reads healthCareProviderList from the restored
        // parameters.
        viewModel.restoreAuthScreensParams(arg.authParams)
        // Gson returns null for a null or empty JSON string, and orEmpty also covers a missing
        // companies list, so both give an empty list and leave next disabled.
        companies = Gson().fromJson(
            viewModel.requestAuthScreensParams.healthCareProviderList,
            AdditionalProperties::class.java
        )?.companies.orEmpty()
        // Preselects the stored company: with a stored id of 7, only items whose companyId is 7
        // are marked. When nothing matches, nothing is selected and next stays disabled.
        companies.forEach { it.selected = it.companyId == viewModel.requestAuthScreensParams.companyId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKycSelectHealthCareBinding.inflate(inflater, container, false)
        binding.rcvHealthCare.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvHealthCare.adapter = HealthCareAdapter()
        // Sets the button from the preselection made in onCreate before the view is shown.
        updateNext()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)

        // On a successful OTP request, goes to the OTP screen with parameters JSON freshly built
        // by the view model and a null code.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            findNavController().safeNavigate(
                SelectHealthCareFragmentDirections.actionHealthCareInputToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) { t ->
            coreLoadingDialog.dismiss()
            // Turns the failure into a message through ErrorHandler, with the retry string as the
            // fallback.
            val message = ErrorHandler.getMessage(
                requireActivity(), ErrorHandler.parseServerError(t), R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), message).show()
        }
        viewModel.errorType.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            // first holds the error type; second holds the message that is shown for any type not
            // handled above.
            when (it.first) {
                ActivationErrorType.AuthN000 -> SimpleAlertDialog.error(
                    requireContext(), getString(R.string.account_infomation_not_exists)
                ).show()
                // AuthN004 leads on to the user name screen with the current parameters instead of
                // showing an error.
                ActivationErrorType.AuthN004 -> findNavController().safeNavigate(
                    SelectHealthCareFragmentDirections.actionHealthCareInputToUserNameInputFragment(
                        viewModel.createRequestAuthScreensParams()
                    )
                )
                else -> SimpleAlertDialog.error(requireContext(), it.second).show()
            }
        }
        binding.next.setOnClickListener {
            // Cancelling the loading dialog calls clearTask on the view model.
            coreLoadingDialog.showWithCancelListener { viewModel.clearTask() }
            // Takes the first selected company. Taps leave exactly one item selected, and the
            // button is enabled only while one is selected.
            viewModel.requestAuthScreensParams.companyId = companies.firstOrNull { it.selected }?.companyId
            viewModel.onNext()
        }
    }

    private fun updateNext() {
        // Enabled only while at least one company is selected, so an empty list keeps the button
        // disabled.
        binding.next.isEnabled = companies.any { it.selected }
    }

    private inner class HealthCareAdapter : RecyclerView.Adapter<HealthCareViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HealthCareViewHolder(ItemChoiceSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = companies.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: HealthCareViewHolder, position: Int) {
            // The callback gets the tapped index, and every flag is rewritten so that only that
            // item is true; tapping index 2 of three leaves false, false, true. The whole list is
            // redrawn because the previously selected row changes as well.
            holder.bindData(companies[position], position) { index ->
                companies.forEachIndexed { i, company -> company.selected = i == index }
                notifyDataSetChanged()
                updateNext()
            }
        }
    }
}
