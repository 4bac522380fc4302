/*
 * Holds the user name error LiveData the fragment observes and forwards reset requests to
 * RemoteUserRepository, subscribing them on the IO scheduler.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.api.response.ForgotPasswordResponse
import com.obvero.rpm.data.repository.RemoteUserRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
    protected var remoteUserRepository: RemoteUserRepository
) : ViewModel() {

    /**
     * Carries a string resource id, not text; the fragment resolves it when showing the error.
     */
    var userNameError = MutableLiveData<Int>()

    fun setUserNameError(msg: Int) {
        userNameError.value = msg
    }

    fun forgotPassword(userName: String, emailOrPhone: String?): Observable<ForgotPasswordResponse> {
        return remoteUserRepository.forgotPassword(userName, emailOrPhone)
            .subscribeOn(Schedulers.io())
    }

}
