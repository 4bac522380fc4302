/*
 * Collects a phone number, date of birth and an optional new password for account activation,
 * writes them into the shared view model's requestAuthScreensParams and calls onNext. Three
 * observers handle the outcome: OTP request success navigates to OTP input, a network error shows
 * a parsed server message, and activation error codes either show an alert or route to name input.
 * Each observer first dismisses the loading dialog that the Next button opened. An "advanced"
 * toggle shows or hides the password fields and changes how many fields the validator must see as
 * valid.
 */
package com.obvero.rpm.ui.authenticate.view

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycAccountActivationBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivationFragment : Hilt_AccountActivationFragment() {
	private var _binding: FragmentKycAccountActivationBinding? = null
	/**
	 * Throws if used outside the window from onCreateView to onDestroyView, because onDestroyView
	 * sets the backing field to null.
	 */
	private val binding get() = _binding!!
	val viewModel: AuthenticateViewModel by viewModels()
	val args: AccountActivationFragmentArgs by navArgs()
	/**
	 * Starts false each time the fragment is created, so the password fields begin hidden and no
	 * password is sent.
	 */
	private var visibleForm: Boolean = false
	var password: String? = null
	
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		_binding = FragmentKycAccountActivationBinding.inflate(LayoutInflater.from(requireContext()),
				container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = this@AccountActivationFragment
		// The base form validates two fields; the advanced toggle switches this between 2 and 4.
		viewModel.numberValidateFieldRequire = 2
		
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		correctTitle(args.activityType)
		
		setupActionForNextButton()
		
		binding.advancedTv.paintFlags = binding.advancedTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
		
		viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
			coreLoadingDialog.dismiss()
			// The OTP screen receives the params built by the view model from the values stored on
			// the Next click.
			findNavController().safeNavigate(AccountActivationFragmentDirections.actionAccountActivationToOtpInputFragment(
					viewModel.createRequestAuthScreensParams(), null))
		}
		
		viewModel.networkError.observe(viewLifecycleOwner) { error ->
			coreLoadingDialog.dismiss()
			val serverError = ErrorHandler.parseServerError(error)
			SimpleAlertDialog.error(requireContext(),
							ErrorHandler.getMessage(requireActivity(), serverError, R.string.unexpected_error_with_retry))
					.show()
		}
		
		viewModel.errorType.observe(viewLifecycleOwner) { pair ->
			coreLoadingDialog.dismiss()
			// AuthN002 is not shown as an error; it sends the user on to name input with the same
			// params. AuthN000 gets a fixed message, and any other code shows the message carried
			// in pair.second.
			when (pair.first) {
				ActivationErrorType.AuthN000 -> {
					SimpleAlertDialog.error(requireContext(), requireContext().getString(R.string.account_infomation_not_exists)).show()
				}
				
				ActivationErrorType.AuthN002 -> {
					findNavController().safeNavigate(AccountActivationFragmentDirections.actionAccountActivationToNameInputFragment(viewModel.createRequestAuthScreensParams()))
				}
				
				else -> {
					SimpleAlertDialog.error(requireContext(), pair.second).show()
				}
			}
		}
		
	}
	
	private fun setupActionForNextButton() {
		binding.next.setOnClickListener {
			// Cancelling the loading dialog clears the view model's pending task.
			coreLoadingDialog.showWithCancelListener {
				viewModel.clearTask()
			}
			viewModel.requestAuthScreensParams.phoneNumber = viewModel.validator.phoneNumberValue
			viewModel.requestAuthScreensParams.dob = viewModel.getDOB()
			viewModel.requestAuthScreensParams.activity = args.activityType
			// With the advanced form hidden, the stored password is cleared.
			if (visibleForm) {
				viewModel.requestAuthScreensParams.password =
						if (viewModel.validator.newPassword.isNotEmpty()) {
							viewModel.validator.newPassword
						} else {
							null
						}
			} else {
				viewModel.requestAuthScreensParams.password = null
			}
			viewModel.onNext()
		}
		
		binding.advancedTv.setOnClickListener {
			visibleForm = !visibleForm
			// The advanced form adds the two password fields to the validation
			if (visibleForm) {
				viewModel.numberValidateFieldRequire = 4
				// Password validation state is reset on both show and hide, so earlier results do
				// not count toward the new field total.
				viewModel.validator.resetValidatePassword()
			} else {
				// Clearing both fields means the form is empty when it is shown again.
				binding.edtNewPassword.setText("")
				binding.edtConfirmPassword.setText("")
				viewModel.numberValidateFieldRequire = 2
				viewModel.validator.resetValidatePassword()
			}
			binding.advanceForm.visibility = if (visibleForm) View.VISIBLE else View.GONE
			binding.advancedTv.text =
					getString(if (visibleForm) R.string.hide_advanced else R.string.advanced)
		}
	}
}
