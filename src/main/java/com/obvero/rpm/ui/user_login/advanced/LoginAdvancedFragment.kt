/*
 * Binds the login form to a fragment-scoped LoginAdvancedViewModel and reacts to its LiveData: the
 * next button's state, a remembered user name and password, the sign-in result and failures. Every
 * sign-in goes through login(), which shows the loading dialog and calls clearTask if the dialog
 * is cancelled. Every result and every view-state change dismisses that dialog. A result is passed
 * to the host as JSON text, so the host must be a BaseAuthActivity or the cast throws.
 */
package com.obvero.rpm.ui.user_login.advanced

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.data.enums.ViewState
import com.obvero.rpm.databinding.FragmentKycLoginAdvancedBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sign-in with user name and password. The deep link `/login?usr=&pwd=` hands both in as the
 * arguments "user_name" and "usr_pwd", which sign in at once; else the remembered identity fills
 * the form.
 */
@AndroidEntryPoint
class LoginAdvancedFragment : Hilt_LoginAdvancedFragment() {

    val viewModel by viewModels<LoginAdvancedViewModel>()
    private var _binding: FragmentKycLoginAdvancedBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKycLoginAdvancedBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearTask()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One watcher serves both fields, so an edit to either one sends both current texts to the
        // view model.
        val watcher = object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.loginDataChanged(binding.edtUserName.text.toString(), binding.edtPassword.text.toString())
            }
        }
        binding.edtUserName.addTextChangedListener(watcher)
        binding.edtPassword.addTextChangedListener(watcher)

        viewModel.isNextEnable.observe(viewLifecycleOwner) { binding.next.isEnabled = it }
        // The cached identity fills the form only while the user name is empty, so typed or
        // deep-link values are not overwritten.
        viewModel.userAndPassCache.observe(viewLifecycleOwner) { cached ->
            if (binding.edtUserName.text.isNullOrEmpty()) {
                binding.edtUserName.setText(cached.username)
                binding.edtPassword.setText(cached.password)
            }
        }
        viewModel.loginResult.observe(viewLifecycleOwner) {
            coreLoadingDialog.dismiss()
            (requireActivity() as BaseAuthActivity).loginSuccess(it.toString())
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            coreLoadingDialog.dismiss()
            if (state is ViewState.Failure) {
                // The message is the parsed server error, or else the exception's own message,
                // with the retry string passed as the fallback.
                val message = ErrorHandler.getMessage(
                    requireActivity(), ErrorHandler.parseServerError(state.throwable) ?: state.throwable.message, R.string.unexpected_error_with_retry
                )
                SimpleAlertDialog.error(requireContext(), message).show()
            }
        }
        binding.next.setOnClickListener { login() }
        binding.tvForgotPassword.setOnClickListener {
            startActivity(
                Intent(requireContext(), ForgotPasswordActivity::class.java)
                    .putExtra("user_name", binding.edtUserName.text.toString())
            )
        }

        val user = arguments?.getString("user_name")
        val password = arguments?.getString("usr_pwd")
        if (!user.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // The password is removed from the arguments once read. Arguments survive recreation,
            // so a recreated fragment does not sign in again and loads the cached identity
            // instead.
            arguments?.remove("usr_pwd")
            binding.edtUserName.setText(user)
            binding.edtPassword.setText(password)
            login()
        } else {
            viewModel.loadCachedIdentity()
        }
    }

    private fun login() {
        coreLoadingDialog.showWithCancelListener { viewModel.clearTask() }
        // The user name is trimmed, but the password is sent exactly as typed.
        viewModel.login(binding.edtUserName.text.toString().trim(), binding.edtPassword.text.toString())
    }
}
