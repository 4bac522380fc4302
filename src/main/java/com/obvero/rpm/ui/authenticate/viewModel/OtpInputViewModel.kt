/*
 * View model for the one-time-code screen that enables submission only for six-character codes and
 * sends the code to a repository call chosen by requestAuthScreensParams.activity. All four
 * handlers build on the same VerifyOtpRequest and report through the inherited LiveData fields:
 * loginResult, changePasswordCompleted, apiError and networkError. Server-side rejections go
 * through onError, which counts failures. Once the count reaches MAX_INPUT_OTP while remain is
 * positive, both onError and verifyOtp lock submission. onNext resets the count.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.ActivityType
import com.obvero.rpm.data.api.request.VerifyOtpRequest
import com.obvero.rpm.data.api.response.ApiError
import com.obvero.rpm.data.api.response.ResponseLoginOtp
import com.obvero.rpm.data.model.Resource
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.user_login.LoginResult

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

open class OtpInputViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    userEndpoint: RemoteUserEndpoint,
    loginRepository: LoginRepository
) :
    AuthenticateViewModel(context, userAuth, userEndpoint, loginRepository) {
    companion object {
        /**
         * Failure count at which submission locks, but only while remain is above zero.
         */
        const val MAX_INPUT_OTP = 3
    }

    var isOtpSubmitEnable = MutableLiveData(false)
    /**
     * Raised only by onError and reset only by onNext; network failures never change it.
     */
    var numberErrorOTPCount = 0
    /**
     * The lock needs this above zero; at zero, the failure count never blocks submission and every
     * error is posted to apiError.
     */
    var remain = 0
    val isMaxSubmitError = MutableLiveData(false)

    /**
     * Defaults that setupTime replaces with the values held in requestAuthScreensParams.
     */
    var expireTime = 180
    var resendTime = 30


    /**
     * Mirrors numberErrorOTPCount so observers see each new failure count.
     */
    val numberErrorOTPCountLiveData = MutableLiveData(0)

    fun setupTime() {
        expireTime = requestAuthScreensParams.expireTime
        resendTime = requestAuthScreensParams.resendTime
    }

    // Submitting is only enabled for a non-blank 6-character code
    fun userInputChanged(otpInput: String) {
        when {
            otpInput.isBlank() -> isOtpSubmitEnable.postValue(false)
            // For example, "12 456" is not blank and has length 6, so it enables submit, while
            // "12345" disables it.
            otpInput.length == 6 -> {
                isOtpSubmitEnable.postValue(true)
            }
            else -> {
                isOtpSubmitEnable.postValue(false)
            }
        }
    }

    /**
     * Clears the failure count before the base class moves on, so a later code starts unlocked.
     */
    override fun onNext() {
        numberErrorOTPCount = 0
        super.onNext()
    }


    fun verifyOtp(otp: String) {

        // Repeats the lock check from onError so a locked state blocks a resubmit even if the
        // input re-enables the button, for example after 3 failures with remain = 2.
        if (numberErrorOTPCount >= MAX_INPUT_OTP && remain > 0) {
            isMaxSubmitError.postValue(true)
            isOtpSubmitEnable.postValue(false)
            return
        }
        // The !! operator throws a NullPointerException if no session id has been set.
        val sessionId = requestAuthScreensParams.sessionId!!
        val password = requestAuthScreensParams.password
        val payload = VerifyOtpRequest(sessionId, otp, password)
        // Each activity sends the same payload to a different repository call.
        when (requestAuthScreensParams.activity) {
            ActivityType.AUTHENTICATE -> {
                handleAuthenticateSubmit(payload)
            }
            ActivityType.ACTIVATE -> {
                handleActivateSubmit(payload)
            }
            ActivityType.SET_PASSWORD -> {
                handleSetPasswordSubmit(payload)
            }
            ActivityType.CHANGE_PASSWORD -> {
                handleChangePasswordSubmit(payload)
            }
        }


    }

    private fun handleChangePasswordSubmit(verifyPayload: VerifyOtpRequest) {
        // subscribeOn moves the request to the io scheduler, so results arrive off the main thread
        // and must use postValue rather than setValue.
        val disposable = loginRepository.changePasswordByOTP(verifyPayload).subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Resource.Success -> {
                        changePasswordCompleted.postValue(true)
                    }
                    is Resource.DataError -> {
                        // A server rejection counts as a failed code attempt.
                        onError(it.errorBody)
                    }
                    is Resource.Loading -> {

                    }
                }
            }, {
                // A transport failure goes to networkError without touching the failure count.
                networkError.postValue(it)
            })
        // Kept in the inherited disposable so the subscription can be released with the view
        // model.
        this.disposable.add(disposable)


    }

    private fun handleSetPasswordSubmit(verifyPayload: VerifyOtpRequest) {
        val disposable =
            loginRepository.setPasswordAndLogin(verifyPayload).subscribeOn(Schedulers.io()).subscribe({
                when (it) {
                    is Resource.Success -> {
                        // Casting data to ResponseLoginOtp throws ClassCastException for any other
                        // type.
                        loginResult.postValue(LoginResult(success = it.data as ResponseLoginOtp))
                    }
                    is Resource.DataError -> {
                        onError(it.errorBody)

                    }
                    is Resource.Loading -> {

                    }
                }
            }, {
                networkError.postValue(it)
            })
        this.disposable.add(disposable)


    }

    private fun handleActivateSubmit(verifyPayload: VerifyOtpRequest) {
        val disposable =
            loginRepository.activateAccountAndLoginOTP(verifyPayload).subscribeOn(Schedulers.io())
                .subscribe({
                    when (it) {
                        is Resource.Success -> {
                            // Same success handling as the set-password path: the response is
                            // wrapped as a LoginResult.
                            loginResult.postValue(LoginResult(success = it.data as ResponseLoginOtp))
                        }
                        is Resource.DataError -> {
                            onError(it.errorBody)

                        }
                        is Resource.Loading -> {

                        }
                    }
                }, {
                    networkError.postValue(it)
                })
        this.disposable.add(disposable)


    }

    private fun handleAuthenticateSubmit(verifyPayload: VerifyOtpRequest) {
        val disposable =
            loginRepository.verifyAndLoginOTP(verifyPayload).subscribeOn(Schedulers.io()).subscribe({
                when (it) {
                    is Resource.Success -> {
                        loginResult.postValue(LoginResult(success = it.data as ResponseLoginOtp))
                    }
                    is Resource.DataError -> {
                        onError(it.errorBody)
                    }
                    is Resource.Loading -> {

                    }
                }
            }, {
                networkError.postValue(it)
            })
        this.disposable.add(disposable)


    }


    /**
     * Traced case: the count rises from 2 to 3. With remain = 1, the lock is posted, submit is
     * disabled and err is dropped. With remain = 0, err goes to apiError.
     */
    fun onError(err: ApiError?) {

        numberErrorOTPCount += 1
        numberErrorOTPCountLiveData.postValue(numberErrorOTPCount)

        if (numberErrorOTPCount >= MAX_INPUT_OTP && remain > 0) {
            isMaxSubmitError.postValue(true)
            isOtpSubmitEnable.postValue(false)
        } else {
            isMaxSubmitError.postValue(false)
            apiError.postValue(err)
        }

    }


}
