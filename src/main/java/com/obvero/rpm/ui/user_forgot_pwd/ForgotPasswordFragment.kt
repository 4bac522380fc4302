/*
 * Runs the forgot-password screen: the user enters a user name plus an optional email or phone
 * number, and the fragment sends them through ForgotPasswordViewModel. On success it navigates to
 * the OTP entry screen, and on failure it shows the parsed server error. The mode field records
 * whether the second input currently takes an email or a phone number, and the switch link flips
 * it and reconfigures that input. User name errors go one way: a click with an empty name calls
 * vm.setUserNameError, the LiveData observer shows the error on the field, and typing clears it.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentForgotPwdBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.ui.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! access is only valid
     * between those two callbacks.
     */
    private var _binding: FragmentForgotPwdBinding? = null
    private val binding get() = _binding
    private val vm: ForgotPasswordViewModel by viewModels()
    /**
     * USER_NAME is the state in which the second input takes an email, and PHONE is the state in
     * which it takes a phone number.
     */
    private var mode = ForgotPasswordMode.USER_NAME

    enum class ForgotPasswordMode {
        USER_NAME, PHONE
    }

    /**
     * Holds the reset request subscription and is cleared in onDestroy, not onDestroyView.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_forgot_pwd, container, false)
        // set up view binding
        _binding = FragmentForgotPwdBinding.bind(root)
        configLayout()
        // Pre-fills the user name from the host activity's "user_name" intent extra, but only when
        // that extra is present and non-empty.
        val userName = requireActivity().intent.getStringExtra("user_name")
        if (userName != null && userName.isNotEmpty()) {
            binding!!.kfiUserName.setText(userName)
        }

        // Error string resource ids posted by vm.setUserNameError reach the field here, and the
        // observer is scoped to the view lifecycle.
        vm.userNameError.observe(viewLifecycleOwner) { msg ->
            binding!!.kfiUserName.setError(msg)
        }
        // Any edit clears the displayed user name error, so a message from an earlier submit does
        // not stay after the user starts correcting it.
        binding!!.kfiUserName.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                binding!!.kfiUserName.setError("")
            }
        })
        binding!!.tvSwitchMethod.setOnClickListener { onTvSwitchMethodClicked() }
        binding!!.btnForgotPassword.setOnClickListener { btnForgotPasswordClick() }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.userNameError.removeObservers(this)
        _binding = null
    }

    /**
     * If the activity has no support action bar, the title and back arrow are skipped, but focus
     * still moves to the user name field.
     */
    private fun configLayout() {
        val ab = (requireActivity() as AppCompatActivity).supportActionBar
        if (ab != null) {
            ab.setTitle(R.string.forgot_password)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            val drawable: Drawable =
                    ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_arrow_back_24
                    )!!
            // SRC_ATOP keeps the arrow's shape from its alpha and paints it white.
            drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.white),
                    PorterDuff.Mode.SRC_ATOP
            )
            ab.setHomeAsUpIndicator(drawable)
        }

        binding!!.kfiUserName.focusInput()
    }

    // toggle the reset method between email and phone number
    private fun onTvSwitchMethodClicked() {
        // Example: the first tap from USER_NAME takes the else branch and gives a phone label,
        // icon and input type, and a second tap restores the email setup; the text is cleared both
        // ways so input typed in one format is not sent as the other.
        if (mode == ForgotPasswordMode.PHONE) {
            binding!!.tvSwitchMethod.setText(R.string.forgot_password_using_phone_number)
            binding!!.kfiEmailOrPhone.setLabel(R.string.email)
            binding!!.kfiEmailOrPhone.setIconResource(R.drawable.ic_email_24)
            mode = ForgotPasswordMode.USER_NAME
            binding!!.kfiEmailOrPhone.setText("")
            binding!!.kfiEmailOrPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        } else {
            binding!!.tvSwitchMethod.setText(R.string.forgot_password_using_email)
            binding!!.kfiEmailOrPhone.setLabel(R.string.phone_number)
            binding!!.kfiEmailOrPhone.setText("")
            binding!!.kfiEmailOrPhone.setIconResource(R.drawable.ic_phone_android_24)
            binding!!.kfiEmailOrPhone.setInputType(InputType.TYPE_CLASS_PHONE)
            mode = ForgotPasswordMode.PHONE
        }
    }

    // here to send user name and email or phone number to server to reset password
    private fun btnForgotPasswordClick() {
        val userName = binding!!.kfiUserName.text.toString()
        val emailOrPhone = binding!!.kfiEmailOrPhone.text.toString()

        // Only the user name is required, and an empty email or phone is sent as null rather than
        // as an empty string.
        if (userName.isEmpty()) {
            vm.setUserNameError(R.string.username_is_required)
        } else {
            val dis = vm.forgotPassword(
                    userName,
                    if (emailOrPhone.isEmpty()) null else emailOrPhone
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Any successful emission navigates without inspecting the response body.
                        redirectToEnterOPT()
                    }, { t ->
                        showError(ErrorHandler.parseServerError(t), R.string.request_failed)
                    })
            compositeDisposable.add(dis)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun redirectToEnterOPT() {
        // Passes an empty string as the OTP screen's argument and routes the action through the
        // project's safeNavigate extension.
        val action = ForgotPasswordFragmentDirections.actionNavigationForgotPasswordToEnterOPTFragment("")
        findNavController().safeNavigate(action)
    }

}
