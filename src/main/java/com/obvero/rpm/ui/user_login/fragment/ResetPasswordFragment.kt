/*
 * Drives a password set or reset screen: it copies the navigation argument into the shared
 * ResetPasswordViewModel, fills a request from the entered fields when Next is tapped, and reacts
 * to the view model's LiveData results. A successful OTP request goes to the OTP input screen, and
 * an AuthN002 error goes to name input. Other errors show an alert, and every result first
 * dismisses the loading dialog that Next opened. The binding is only valid between onCreateView
 * and onDestroyView.
 */
package com.obvero.rpm.ui.user_login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.ActivityType
import com.obvero.rpm.databinding.FragmentKycResetPasswordBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    private var _binding: FragmentKycResetPasswordBinding? = null
    /**
     * The getter throws when called before onCreateView or after onDestroyView, so only code that
     * runs while the view exists may use it.
     */
    private val binding get() = _binding!!
    val viewModel: ResetPasswordViewModel by viewModels()
    private val arg: ResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are set in onCreate, before the layout binds to the view model in
        // onCreateView, and again on each recreation of the fragment.
        viewModel.numberValidateFieldRequire = 4
        viewModel.isChangePassword = arg.isChangePassword
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycResetPasswordBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        // The toggles must be installed after inflate because they read binding; the listeners
        // look it up only when clicked.
        setupPasswordToggle()
        setupConfirmPasswordToggle()
        binding.viewModel = viewModel
        // Without a lifecycle owner, layout expressions would not refresh when the view model's
        // LiveData changes.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding destroyed views; binding throws
        // from here on.
        _binding = null
    }

    // 144 shows the password as plain text, 129 masks it
    private fun setupPasswordToggle() {
        binding.imvToggle.setOnClickListener {
            // Any type other than 144, such as 129, switches to 144 with the hide icon, and 144
            // switches back to 129 with the show icon.
            if (binding.edtNewPassword.inputType == 129 + 15) {
                binding.edtNewPassword.inputType = 129
                binding.imvToggle.setImageResource(R.drawable.ic_visibility_24)
            } else {
                binding.edtNewPassword.inputType = 129 + 15
                binding.imvToggle.setImageResource(R.drawable.ic_visibility_off_24)
            }
        }
    }

    private fun setupConfirmPasswordToggle() {
        // Same logic as the new password toggle, but on the confirm field and its own icon, so
        // each field's visibility is tracked separately.
        binding.imvToggleConfirm.setOnClickListener {
            if (binding.edtConfirmPassword.inputType == 129 + 15) {
                binding.edtConfirmPassword.inputType = 129
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_visibility_24)
            } else {
                binding.edtConfirmPassword.inputType = 129 + 15
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_visibility_off_24)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so they never touch a null binding.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            findNavController().safeNavigate(
                ResetPasswordFragmentDirections.actionResetPasswordFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            // The parsed server error is turned into text, with the retry string used when it
            // yields no message.
            ErrorHandler.parseServerError(it).let { errorMessage ->
                SimpleAlertDialog.error(
                    requireContext(),
                    ErrorHandler.getMessage(
                        activity = requireActivity(),
                        error = errorMessage,
                        defaultMessageResId = R.string.unexpected_error_with_retry
                    )
                ).show()
            }
        }
        viewModel.errorType.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            // The pair holds the error type first and a message second; AuthN000 shows a fixed
            // string and AuthN002 navigates instead of alerting.
            when (it.first) {
                ActivationErrorType.AuthN000 -> {
                    SimpleAlertDialog.error(
                        requireContext(),
                        requireContext().getString(R.string.account_infomation_not_exists)
                    ).show()
                }

                ActivationErrorType.AuthN002 -> {
                    findNavController().safeNavigate(
                        ResetPasswordFragmentDirections.actionResetPasswordFragmentToNameInputFragment(
                            viewModel.createRequestAuthScreensParams()
                        )
                    )
                }

                else -> {
                    SimpleAlertDialog.error(
                        requireContext(), it.second as String
                    ).show()
                }
            }
        }

        binding.next.setOnClickListener {
            // Cancelling the loading dialog calls clearTask on the view model.
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            // Every request field is written before onNext runs, so the request reflects the
            // current input.
            viewModel.requestAuthScreensParams.setPhoneNumber(viewModel.validator.phoneNumberValue)
            viewModel.requestAuthScreensParams.setDob(viewModel.getDOB())
            viewModel.requestAuthScreensParams.setActivity(
                if (viewModel.isChangePassword) ActivityType.CHANGE_PASSWORD else ActivityType.SET_PASSWORD
            )
            // An empty new password is sent as null rather than as an empty string.
            viewModel.requestAuthScreensParams.setPassword(
                if (viewModel.validator.newPassword.isNotEmpty()) viewModel.validator.newPassword else null
            )
            // The username is only included when changing a password; for setting one it is null.
            viewModel.requestAuthScreensParams.setUsername(
                if (viewModel.isChangePassword) viewModel.username else null
            )
            // The outcome comes back through the three observers registered above.
            viewModel.onNext()
        }
    }
}
