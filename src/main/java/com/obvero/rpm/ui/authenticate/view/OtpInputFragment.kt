/*
 * Shows the one-time-code entry screen of the authentication flow. It submits the code the user
 * types, a code passed in the navigation arguments, or one read from an incoming SMS. The SMS
 * Retriever client is started in onCreate, its broadcast receiver is registered only between
 * onResume and onPause, and parsed codes go through a LiveData to the same verify path as typed
 * ones. A one-second Rx countdown driven by the view model's resendTime switches between the
 * countdown label and the resend button. View-model LiveData results close the loading dialog and
 * then show a dialog, finish login, or navigate.
 */
package com.obvero.rpm.ui.authenticate.view

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentEnterOptBinding
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.KeyBoardHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("CheckResult")
@AndroidEntryPoint
class OtpInputFragment : Hilt_OtpInputFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws outside
     * that window.
     */
    private var _binding: FragmentEnterOptBinding? = null
    private val viewModel: OtpInputViewModel by viewModels()
    private val arg: OtpInputFragmentArgs by navArgs()
    var callback: OnBackPressedCallback? = null
    /**
     * Lives on the fragment instance rather than the view, so a view rebuilt after returning from
     * the back stack does not resubmit the argument code.
     */
    private var otpArgSubmitted = false
    private val binding get() = _binding!!
    /**
     * The receiver uses postValue, so its observer in onCreateView runs on the main thread and
     * only while the view lifecycle is active.
     */
    val otpAutoLoginReceiver = MutableLiveData<String>()



    // Receives the SMS delivered by the SMS Retriever API and extracts the OTP from it
    private val smsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.extras != null) {
                val status = intent.extras!![SmsRetriever.EXTRA_STATUS] as? Status
                // Only a SUCCESS status leads to parsing; any other status is ignored without
                // feedback.
                if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                    val smsMessages = intent.extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    println("smsMessages received")
                    // A null result means no code was found in the message, so nothing is posted
                    // and the user must type it.
                    val otp = viewModel.smsParser(smsMessages)
                    if (otp != null) {
                        otpAutoLoginReceiver.postValue(otp)
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model's params come from the navigation arguments before anything reads
        // requestAuthScreensParams, and the same params are cached in preferences under this key.
        viewModel.restoreAuthScreensParams(arg.authParams)
        sharedPrefs.put("cache_login_params", arg.authParams)
        viewModel.setupTime()
        startSMSRetriever()
        // Tied to this fragment's lifecycle, so every back press asks for confirmation until the
        // callback is removed.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        SimpleAlertDialog.warning(
            requireContext(),
            R.string.exit_enter_otp_warning
        )
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok)) { dialog, which ->
                callback?.remove()
                dialog.dismiss()
                findNavController().navigateUp()
            }
            .show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterOptBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Seeds the view model with the field's starting text, because the text watcher is only
        // attached later in onViewCreated.
        viewModel.userInputChanged(binding.pvOPT.text.toString())
        binding.btnSubmitCode.setOnClickListener {
            // Cancelling the loading dialog clears the view model's pending task, so a late result
            // does not act on a dismissed dialog.
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            loginOtpAction(binding.pvOPT.text.toString())
        }


        // Starts the countdown at once from the view model's resendTime, before any resend
        // response arrives.
        startCountDownTime()

        binding.btnResendOtp.setOnClickListener {
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            viewModel.onNext()
            binding.pvOPT.setText("")
        }

        viewModel.isMaxSubmitError.observe(viewLifecycleOwner, { error ->
            if (error) {
                coreLoadingDialog.dismiss()
                val string = resources.getString(R.string.otp_invalid_3_times)
                // remain is the value onTimeTicTok last computed, so the message shows the seconds
                // left on the running countdown.
                val format = String.format(string, viewModel.remain)
                SimpleAlertDialog.error(requireActivity(), format).show()
            }
        })




        otpAutoLoginReceiver.observe(viewLifecycleOwner, {
            binding.pvOPT.setText(it)
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            loginOtpAction(it)
        })




        // Example: with otp "123456", the first creation fills the field and submits once. After a
        // configuration change savedInstanceState is non-null, and after a back-stack return the
        // flag is already true, so both cases skip resubmission.
        arg.otp?.takeIf { !otpArgSubmitted && savedInstanceState == null }?.let {
            otpArgSubmitted = true
            coreLoadingDialog.showWithCancelListener {
                viewModel.clearTask()
            }
            binding.pvOPT.setText(it)
            loginOtpAction(it)
        }


        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner, { response ->
            coreLoadingDialog.dismiss()
            SimpleAlertDialog.success(requireContext(), response.message).show()
            binding.btnResendOtp.visibility = View.GONE
            viewModel.expireTime = response.expireTime
            // A missing resendTime falls back to 30 seconds, and the countdown restarts from zero
            // with the new value.
            viewModel.resendTime = response.resendTime ?: 30
            startCountDownTime()
        })
        viewModel.networkError.observe(viewLifecycleOwner, { throwable ->
            coreLoadingDialog.dismiss()
            // Server errors become a readable message, with the retry text used when none can be
            // extracted.
            val error = ErrorHandler.parseServerError(throwable)
            val message =
                ErrorHandler.getMessage(
                    requireActivity(),
                    error,
                    R.string.unexpected_error_with_retry
                )
            SimpleAlertDialog.error(requireContext(), message).show()
        })
        viewModel.loginResult.observe(viewLifecycleOwner, {
            coreLoadingDialog.dismiss()
            (requireActivity() as BaseAuthActivity).loginSuccess(it.toString())
        })
        viewModel.apiError.observe(viewLifecycleOwner, { error ->
            coreLoadingDialog.dismiss()
            if (error != null) {
                SimpleAlertDialog.error(requireActivity(), error.message).show()
            }
        })
        viewModel.errorType.observe(viewLifecycleOwner, {
            coreLoadingDialog.dismiss()
            // The second element of the pair is shown as the dialog text.
            val second = it.second
            SimpleAlertDialog.error(requireContext(), second).show()
        })
        viewModel.changePasswordCompleted.observe(viewLifecycleOwner, {
            coreLoadingDialog.dismiss()
            if (it) {
                Toasty.success(requireContext(), R.string.update_password_success, Toast.LENGTH_LONG)
                    .show()
                // Pops back to the profile destination and keeps it on the stack, because
                // inclusive is false.
                findNavController().popBackStack(R.id.navigation_profile, false)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)

        binding.pvOPT.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.userInputChanged(binding.pvOPT.text.toString())
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 500 ms before focusing and showing the keyboard; the coroutine is cancelled if
            // the view is destroyed first.
            delay(500)
            KeyBoardHelper.focusAndShowKB(requireContext(), binding.pvOPT)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that no tick reaches the binding after it is nulled.
        dispose.clear()
        _binding = null
    }

    /**
     * clear() is used rather than dispose(), so the container stays usable and a new countdown can
     * be added when the view is recreated.
     */
    val dispose = CompositeDisposable()

    /**
     * Observable.interval emits 0, 1, 2, … with the first value after one second. With resendTime
     * 30, tick 0 shows 30 and tick 30 shows the resend button. Later ticks are filtered out, but
     * the interval keeps running until the disposables are cleared.
     */
    private fun startCountDownTime() {
        // Drops any running countdown so a restart after a resend does not leave two timers
        // updating the label.
        dispose.clear()
        dispose.add(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .filter { time ->
                time <= viewModel.resendTime
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onTimeTicTok(it)
            }
        )
    }

    private fun onTimeTicTok(time: Long) {
        // The result is stored in the view model, where the max-submit error message reads it.
        viewModel.remain = viewModel.resendTime - time.toInt()
        if (viewModel.remain > 0) {
            binding.tvResendTime.visibility = View.VISIBLE
            binding.btnResendOtp.visibility = View.GONE
            binding.tvResendTime.text = StringHelper.format(
                getString(R.string.request_new_otp_in),
                viewModel.remain.toString()
            )
        } else {
            binding.tvResendTime.visibility = View.GONE
            binding.btnResendOtp.visibility = View.VISIBLE
        }
    }


    private fun loginOtpAction(otp: String) {
        viewModel.verifyOtp(otp)
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        dispose.clear()
    }

    override fun onResume() {
        super.onResume()
        registerSMSListener()
    }

    override fun onPause() {
        super.onPause()
        // Must stay paired with registerSMSListener in onResume, or the receiver stays registered
        // after the screen leaves the foreground.
        requireContext().unregisterReceiver(smsBroadcastReceiver)
    }

    private fun registerSMSListener() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only broadcasts from a sender holding SmsRetriever.SEND_PERMISSION reach this receiver.
        // It is registered in onResume and unregistered in onPause, so the two calls must stay
        // paired.
        // Play services sends the broadcast, so the receiver is exported (Android 14 requires the flag).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireContext().registerReceiver(
            smsBroadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED
        ) else requireContext().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }


    private fun startSMSRetriever() {
        // Without the SMS Retriever API, no code is read automatically and the user must type it.
        if (!PlaySdkHelper.isSmsRetrieverApiAvailable(requireContext())){
            Timber.d("startSMSRetriever not available")
            return
        }
        val client = SmsRetriever.getClient(requireContext())
        // The start is asynchronous; a failure is only logged, and manual entry still works.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            Timber.d("startSMSRetriever OnSuccess")
        }
        task.addOnFailureListener { e ->
            Timber.d("startSMSRetriever OnFailure - Maybe Emulator not working")
            e.printStackTrace()

        }


    }



}
