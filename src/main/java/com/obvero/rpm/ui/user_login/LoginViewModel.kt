/*
 * Holds login form validation, the login request and the company domain list for the login screen.
 * Edits go through loginDataChanged, which checks the username and then the password and writes
 * the result into loginFormState. While the domain list is empty, it also starts a domain fetch.
 * login runs the repository call on the io scheduler and publishes the outcome into loginResult.
 * Both requests are tracked in one CompositeDisposable that onCleared disposes. parseThrowable
 * maps failures from either request into loginResult, so a failed domain fetch also surfaces as a
 * login result.
 */
package com.obvero.rpm.ui.user_login

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.CompanyDomain
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.helper.NetworkConnectionInterceptor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val remoteUserRepository: RemoteUserRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    private val loginFormState = MutableLiveData<LoginFormState>()
    private val loginResult = MutableLiveData<LoginResult>()

    var disposables: CompositeDisposable = CompositeDisposable()

    val companyDomainLiveData: MutableLiveData<List<CompanyDomain>> = MutableLiveData(arrayListOf())
    /**
     * Prevents a second domain request from starting while one is in flight. It is reset on both
     * success and error, so a later edit can retry.
     */
    private var isFetchingDomain = false

    private fun fetchDomainData() {
        if (isFetchingDomain) return
        isFetchingDomain = true
        disposables.add(
            remoteUserRepository.getCompanyDomainList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        isFetchingDomain = false
                        // Results are delivered on the main thread through observeOn.
                        companyDomainLiveData.postValue(it)
                    },
                    { throwable ->
                        parseThrowable(throwable)
                        isFetchingDomain = false
                    }
                )
        )
    }


    fun login(username: String?, password: String?) {
        disposables.add(
            loginRepository.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Assigning value directly works here because observeOn delivers results
                        // on the main thread.
                        loginResult.value =
                            LoginResult(it)
                    },
                    {
                        parseThrowable(it)
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun parseThrowable(throwable: Throwable) {
        // Connectivity failures map to a fixed string resource; any other error passes its raw
        // message, which may be null.
        if (throwable is NetworkConnectionInterceptor.NoConnectivityException || throwable is UnknownHostException) {
            loginResult.value = LoginResult(R.string.no_internet)
        } else {
            loginResult.value = LoginResult(throwable.message)
        }
    }


    fun loginDataChanged(username: String?, password: String?) {
        // An empty list, whether it is the initial value or an empty server response, triggers a
        // fetch on each edit unless one is already running.
        if (companyDomainLiveData.value.isNullOrEmpty()) {
            fetchDomainData()
        }
        when {
            // Only the first failing field is reported, so an invalid username hides any password
            // error.
            !isUserNameValid(username) ->
                loginFormState.value = LoginFormState(usernameError = R.string.invalid_username)

            !isPasswordValid(password) ->
                loginFormState.value = LoginFormState(passwordError = R.string.invalid_password)

            else ->
                loginFormState.value = LoginFormState(isDataValid = true)

        }
    }



    fun isUserNameValid(username: String?): Boolean {
        return if (username == null) {
            false
        } else {
            if (username.contains("@")) {
                Patterns.EMAIL_ADDRESS.matcher(username).matches()
            } else {
                // Without "@", any name that is non-blank after trimming passes: " bob " is valid,
                // "  " is not.
                username.trim { it <= ' ' }.isNotEmpty()
            }
        }
    }


    private fun isPasswordValid(password: String?): Boolean {
        // The password needs more than five characters after trimming: "abcdef" passes, while "
        // abcde " trims to five and fails.
        return password != null && password.trim { it <= ' ' }.length > 5
    }



}
