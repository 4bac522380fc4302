/*
 * Handles the name step of account activation: the user enters a first and last name, and the
 * server's reply decides the next screen. onCreate loads the auth parameters from the navigation
 * arguments into the view model. onCreateView binds the layout to that view model. onViewCreated
 * then registers LiveData observers and the next-button handler. Pressing next shows a loading
 * dialog, copies the names into the shared auth parameters and calls onNext. One of the observers
 * then closes the dialog and either navigates to the OTP, healthcare or username screen, or shows
 * an error dialog.
 */
package com.obvero.rpm.ui.authenticate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycInputFullnameBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NameInputFragment : Hilt_NameInputFragment() {

    /**
     * Navigation arguments; their authParams value seeds the view model in onCreate.
     */
    private val arg by navArgs<NameInputFragmentArgs>()
    val viewModel by viewModels<AuthenticateViewModel>()
    private var _binding: FragmentKycInputFullnameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authParams = arg.authParams
        // Runs before onViewCreated, which reads requestAuthScreensParams.activity to set the
        // title.
        viewModel.restoreAuthScreensParams(authParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycInputFullnameBinding.inflate(LayoutInflater.from(context), container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, data-binding expressions in the layout would not react to
        // LiveData changes.
        binding.lifecycleOwner = this
        // First placeholder: phone number; second: first and last name
        binding.tvWarningInfo.text = StringHelper.format(
            getString(R.string.multiple_account_guide),
            getString(R.string.phone_number).lowercase(),
            getString(R.string.first_name).lowercase() + ", " + getString(R.string.last_name).lowercase()
        )
        binding.tvWarningInfo.visibility = View.VISIBLE
        // Set before the view is returned, so it is in place before the next button can be
        // pressed.
        viewModel.numberValidateFieldRequire = 2
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)

        // Each navigation builds a fresh parameter object from the view model's current state; the
        // second OTP argument is passed as null.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            findNavController().safeNavigate(
                NameInputFragmentDirections.actionNameInputFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }

        // Falls back to the unexpected-error-with-retry string when no message can be taken from
        // the server error.
        viewModel.networkError.observe(viewLifecycleOwner) { t ->
            coreLoadingDialog.dismiss()
            val serverError = ErrorHandler.parseServerError(t)
            val message = ErrorHandler.getMessage(
                requireActivity(),
                serverError,
                R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), message).show()
        }

        // Each value is a pair: the first element is the activation error code, and the second is
        // a message shown for codes with no case of their own.
        viewModel.errorType.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            when (it.first) {
                ActivationErrorType.AuthN000 -> {
                    SimpleAlertDialog.error(
                        requireContext(),
                        requireContext().getString(R.string.account_infomation_not_exists)
                    ).show()
                }
                ActivationErrorType.AuthN003 -> {
                    findNavController().safeNavigate(
                        NameInputFragmentDirections.actionNameInputFragmentToHealthCareInput(
                            viewModel.createRequestAuthScreensParams()
                        )
                    )
                }
                ActivationErrorType.AuthN004 -> {
                    findNavController().safeNavigate(
                        NameInputFragmentDirections.actionNameInputFragmentToUserNameInputFragment(
                            viewModel.createRequestAuthScreensParams()
                        )
                    )
                }
                else -> {
                    SimpleAlertDialog.error(requireContext(), it.second as String).show()
                }
            }
        }

        binding.next.setOnClickListener {
            // Cancelling the loading dialog calls clearTask on the view model.
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            // Names must be written into the parameters before onNext, because the request and
            // later navigation arguments are built from them.
            viewModel.requestAuthScreensParams.givenName =
                viewModel.validator.getFirstNameValue()
            viewModel.requestAuthScreensParams.surName =
                viewModel.validator.getLastNameValue()
            viewModel.onNext()
        }
    }
}
