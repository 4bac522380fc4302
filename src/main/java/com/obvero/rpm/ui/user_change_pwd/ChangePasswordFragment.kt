/*
 * Collects the current, new and repeated password, checks them through the view model, and sends
 * the change off the main thread while a loading dialog is shown. onCreateView must run first,
 * because it creates the binding and the dialog that onSubmit and submitNewPassword use. Checks
 * run in a fixed order and stop at the first failure. When the new password equals the current
 * one, a warning dialog asks before submitting. All subscriptions go into one CompositeDisposable
 * that is cleared with the view, so results arriving after that are dropped.
 */
package com.obvero.rpm.ui.user_change_pwd

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentChangePasswordBinding
import com.obvero.rpm.helper.SimpleAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import dmax.dialog.SpotsDialog

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects

import timber.log.Timber

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses below rely on a live
     * view.
     */
    private var binding: FragmentChangePasswordBinding? = null
    /**
     * Built once per view; shown before each request and dismissed in both the success and error
     * callbacks.
     */
    private var spotsDialog: AlertDialog? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Scoped to the fragment by viewModels, so it outlives the view and binding that are rebuilt.
     */
    private val vm by viewModels<ChangePasswordViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)

        spotsDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setTheme(R.style.LoadingLoginDialog).build()

        binding!!.btnSubmit.setOnClickListener { onSubmit() }

        return binding!!.root
    }

    private fun onSubmit() {
        try {
            val curPassword = Objects.requireNonNull(binding!!.kfiCurrentPassword.text).toString()
            val newPassword = Objects.requireNonNull(binding!!.kfiPassword.text).toString()
            val rePassword = Objects.requireNonNull(binding!!.kfiRePassword.text).toString()

            // The order decides which message appears: with current "" and new "abc", only
            // password_required is shown.
            if (!vm.validatePassword(curPassword)) {
                showError(R.string.password_required)
                return
            }

            if (!vm.validatePassword(newPassword)) {
                showError(R.string.new_password_required)
                return
            }

            // Reached only with a non-empty new password, which must exactly match the repeated
            // entry.
            if (!vm.validateNewPassword(newPassword, rePassword)) {
                showError(R.string.re_password_not_correct)
                return
            }

            // An unchanged password is not rejected; the warning dialog's continue button still
            // submits it.
            if (vm.isNewPassNotDiffer(curPassword, newPassword)) {
                showWarningAlert(curPassword, newPassword)
                return
            }

            submitNewPassword(curPassword, newPassword)
        } catch (ignored: Exception) {
        }
    }

    private fun showWarningAlert(currentPassword: String, newPassword: String) {
        SimpleAlertDialog
            .warning(requireContext(), R.string.new_pass_equal_current_pass_warning)
            .setPositiveButton(getString(R.string.continue_msg), null) { dialog, _ ->
                dialog.dismiss()
                submitNewPassword(currentPassword, newPassword)
            }
            .show()
    }

    private fun submitNewPassword(currentPassword: String, newPassword: String) {
        spotsDialog!!.show()

        // The request runs on the io scheduler and is observed on the main thread so dialogs,
        // toasts and navigation can touch views.
        val subscribe = vm.updatePassword(currentPassword, newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs before the subscribe callback, so the cached password is updated before the
                // screen closes, and only on success.
                if (it.isSuccess) {
                    userAuth.updateCachePassword(newPassword)
                }
            }
            .subscribe({
                spotsDialog!!.dismiss()
                // A failure Result is an answer from the repository, such as a wrong current
                // password, while a stream error goes to the second callback.
                if (it.isFailure) {
                    showError(it.exceptionOrNull(), R.string.internal_server_error)
                } else {
                    Toasty.success(requireContext(), R.string.update_password_success).show()
                    // Leaves the screen after success through the back dispatcher.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }, {
                Timber.e(it, "throwable")
                spotsDialog!!.dismiss()
                showError(R.string.update_password_failed)
            })

        compositeDisposable.add(subscribe)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear disposes pending requests but keeps the container usable, so a recreated view can
        // add new subscriptions.
        compositeDisposable.clear()
    }

}
