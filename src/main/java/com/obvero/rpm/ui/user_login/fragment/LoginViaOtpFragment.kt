/*
 * Lets a user enter a phone number and date of birth, asks AuthenticateViewModel for a one-time
 * code, and routes on the result. onCreateView binds the layout to the activity-independent view
 * model, and onViewCreated wires the links, the Next button and three LiveData observers. Pressing
 * Next shows a cancellable loading dialog, fills the shared request params and calls onNext.
 * Whichever observer fires first dismisses that dialog, then either navigates to code entry or
 * name entry, or shows an error alert. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obvero.rpm.ui.user_login.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.ActivityType
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.databinding.FragmentKycLoginViaOtpBinding
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.KeyBoardHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginViaOtpFragment : Hilt_LoginViaOtpFragment() {
    private var _binding: FragmentKycLoginViaOtpBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so
     * callbacks must not touch it outside that window.
     */
    private val binding get() = _binding!!

    val viewModel by viewModels<AuthenticateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycLoginViaOtpBinding.inflate(LayoutInflater.from(requireContext()), container, false)

        binding.viewModel = viewModel
        // Without a lifecycle owner, binding expressions that read LiveData from the view model
        // would not refresh.
        binding.lifecycleOwner = this

        viewModel.numberValidateFieldRequire = 2
        updateUI()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only observers registered with the fragment itself as owner are removed here, not those
        // tied to viewLifecycleOwner.
        viewModel.loginResult.removeObservers(this)
        viewModel.errorType.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy can be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OR keeps the existing paint flags and only adds underlining.
        binding.advancedTv.paintFlags = binding.advancedTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.settingTv.paintFlags = binding.settingTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        val version = resources.getString(R.string.app_info)
        binding.tvAppInfo.text = StringHelper.format(
            version,
            DeviceDetails.osVersionName,
            DeviceHelper.getAppInfo(requireContext())
        )

        binding.advancedTv.setOnClickListener {
            this.findNavController().safeNavigate(
                LoginViaOtpFragmentDirections.actionLoginOtpFragmentToLoginAdvancedFragment()
            )
        }
        binding.settingTv.setOnClickListener {
            this.findNavController().safeNavigate(
                R.id.action_loginOtpFragment_to_publicSettingFragment
            )
        }
        binding.next.setOnClickListener {
            // Cancelling the dialog clears the pending view model task, so a late response should
            // not navigate.
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            // The request params are filled before onNext so the call sees the phone number, date
            // of birth and AUTHENTICATE activity entered on this screen.
            viewModel.requestAuthScreensParams.phoneNumber = viewModel.validator.phoneNumberValue
            viewModel.requestAuthScreensParams.dob = viewModel.getDOB()
            viewModel.requestAuthScreensParams.activity = ActivityType.AUTHENTICATE
            viewModel.onNext()
        }

        KeyBoardHelper.focusAndShowKB(requireContext(), binding.edtPhone)

        // Observed with viewLifecycleOwner, so the observers are re-registered each time the view
        // is recreated, without stacking on old views.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()

            this.findNavController().safeNavigate(
                LoginViaOtpFragmentDirections.actionLoginOtpFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()

            val errorServerMsg = ErrorHandler.parseServerError(it)
            val msg = ErrorHandler.getMessage(
                requireActivity(), errorServerMsg, R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), msg).show()
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()

            // The pair's first element must be an ActivationErrorType, or this cast throws
            // ClassCastException.
            val errCode = it.first as ActivationErrorType
            when (errCode) {
                ActivationErrorType.AuthN000 -> {
                    val msg = requireContext().getString(R.string.account_infomation_not_exists)
                    SimpleAlertDialog.error(requireContext(), msg).show()
                }
                // AuthN002 is not shown as an error; it continues the flow at name entry with the
                // same params.
                ActivationErrorType.AuthN002 -> {
                    this.findNavController().safeNavigate(
                        LoginViaOtpFragmentDirections.actionLoginOtpFragmentToNameInputFragment(
                            viewModel.createRequestAuthScreensParams()
                        )
                    )
                }
                else ->
                    SimpleAlertDialog.error(requireContext(), it.second as String).show()
            }
        }
    }

    private fun updateUI() {
        // Clears any earlier password validation state held by the shared validator.
        viewModel.validator.resetValidatePassword()
    }
}
