/*
 * Checks the new password and its repeat, then sends the password with the token argument on the
 * io scheduler. The answer is handled on the main thread. The request lives in a
 * CompositeDisposable that is cleared along with the view, and the binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.UpdatePasswordRequest
import com.obvero.rpm.databinding.FragmentUpdatePasswordBinding
import com.obvero.rpm.helper.ErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Forgot password, last step: the new password is set with the reset token (argument "token"). */
@AndroidEntryPoint
class UpdatePasswordFragment : Hilt_UpdatePasswordFragment() {

    private var _binding: FragmentUpdatePasswordBinding? = null
    private val binding get() = _binding!!
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdatePasswordBinding.inflate(inflater, container, false)
        binding.btnSubmit.setOnClickListener { submit() }
        return binding.root
    }

    private fun submit() {
        val password = binding.kfiPassword.text?.toString().orEmpty()
        val rePassword = binding.kfiRePassword.text?.toString().orEmpty()
        when {
            // The length check is made on the trimmed text, but the untrimmed text is compared and
            // sent. For example, "  abc " trims to 3 characters and is refused, while "abcdef" has
            // 6 and passes.
            password.trim().length <= 5 -> showError(R.string.new_password_required)
            password != rePassword -> showError(R.string.re_password_not_correct)
            else -> disposables.add(
                remoteUserRepository.updateUserPassword(arguments?.getString("token"), UpdatePasswordRequest(password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of observeOn. It closes the host
                        // activity, not just this fragment.
                        Toasty.success(requireContext(), R.string.update_password_success, Toast.LENGTH_LONG).show()
                        requireActivity().finish()
                    }, { showError(ErrorHandler.parseServerError(it), R.string.update_password_failed) })
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes a pending request so its callbacks cannot fire after the view is gone.
        // It still leaves the container usable if the view is created again.
        disposables.clear()
        _binding = null
    }
}
