/*
 * The code typed, or passed in as the "otp" argument, goes to the repository's verifyToken. The
 * token it returns is passed to the update-password screen under "token". An empty field or a
 * failed request goes to showError instead.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentForgotPwdOtpBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.extension.safeNavigate
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Forgot password, second step: the code the server sent is checked and traded for a reset token. */
@AndroidEntryPoint
class EnterOPTFragment : Hilt_EnterOPTFragment() {

    private var _binding: FragmentForgotPwdOtpBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgotPwdOtpBinding.inflate(inflater, container, false)
        // An absent or empty "otp" argument leaves the field untouched.
        arguments?.getString("otp")?.takeIf { it.isNotEmpty() }?.let { binding.edtOtp.setText(it) }
        binding.btnSubmit.setOnClickListener { verify(binding.edtOtp.text.toString().trim()) }
        return binding.root
    }

    private fun verify(otp: String) {
        // The click handler trims the input first, so a field of only spaces counts as empty and
        // no request is sent.
        if (otp.isEmpty()) {
            showError(R.string.otp_required)
            return
        }
        disposables.add(
            remoteUserRepository.verifyToken(otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findNavController().safeNavigate(
                        R.id.action_enterOPTFragment_to_updatePasswordFragment, bundleOf("token" to it.token)
                    )
                }, { showError(ErrorHandler.parseServerError(it), R.string.request_failed) })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cancels a pending request, so its callbacks cannot touch the nulled binding or
        // navigate after the view is gone; the container stays usable for the next view.
        disposables.clear()
        _binding = null
    }
}
