/*
 * Restores the shared sign-in parameters from the navigation argument into AuthenticateViewModel,
 * then reacts to that view model's LiveData results. A tap on next shows the loading dialog,
 * copies the trimmed user name into the parameters and calls onNext. A successful OTP request
 * moves on to the OTP screen with the parameters serialized again. A network or server error
 * closes the dialog and shows an error alert, and the user stays on this screen to retry.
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
import com.obvero.rpm.databinding.FragmentKycInputUsernameBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Last step of the OTP sign-in when several accounts still match (AuthN004): the user gives the
 * user name, and the OTP is asked for again with it.
 */
@AndroidEntryPoint
class UserNameInputFragment : Hilt_UserNameInputFragment() {

    private val arg by navArgs<UserNameInputFragmentArgs>()
    val viewModel by viewModels<AuthenticateViewModel>()
    private var _binding: FragmentKycInputUsernameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so the parameters are in place before onViewCreated reads
        // requestAuthScreensParams.activity to choose the title.
        viewModel.restoreAuthScreensParams(arg.authParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKycInputUsernameBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // This screen asks for a single field, the user name, so one valid flag is enough.
        viewModel.numberValidateFieldRequire = 1
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance may stay on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)

        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            // Closes the dialog shown by the tap on next before leaving the screen.
            coreLoadingDialog.dismiss()
            findNavController().safeNavigate(
                UserNameInputFragmentDirections.actionUserNameInputFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) { t ->
            coreLoadingDialog.dismiss()
            val message = ErrorHandler.getMessage(
                requireActivity(), ErrorHandler.parseServerError(t), R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), message).show()
        }
        viewModel.errorType.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            // AuthN000 (no matching account) gets the app's own text; every other type shows the
            // server's message carried as the pair's second value.
            val message = if (it.first == ActivationErrorType.AuthN000) {
                getString(R.string.account_infomation_not_exists)
            } else {
                it.second
            }
            SimpleAlertDialog.error(requireContext(), message).show()
        }
        binding.next.setOnClickListener {
            // Cancelling the loading dialog calls viewModel.clearTask.
            coreLoadingDialog.showWithCancelListener { viewModel.clearTask() }
            // getUserNameValue trims the entry and gives null when it is blank, so username may be
            // set to null here.
            viewModel.requestAuthScreensParams.username = viewModel.validator.getUserNameValue()
            viewModel.onNext()
        }
    }
}
