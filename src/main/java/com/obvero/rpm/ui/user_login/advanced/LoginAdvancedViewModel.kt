/*
 * Drives the advanced login form. Each call to loginDataChanged posts a LoginFormState, which
 * isNextEnable reduces to its isDataValid flag. A call made while the domain list is null or empty
 * also starts a background fetch of company domains. Cached credentials, the domain list and login
 * outcomes are loaded with RxJava on background schedulers and posted to LiveData. Failures of the
 * domain fetch and of login reach observers through viewState. All subscriptions share one
 * CompositeDisposable, which both clearTask and onCleared clear.
 */
package com.obvero.rpm.ui.user_login.advanced

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.RequestAuthScreensParams
import com.obvero.rpm.data.api.response.CompanyDomain
import com.obvero.rpm.data.enums.ViewState
import com.obvero.rpm.data.model.CacheUser
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.authenticate.viewModel.ValidateInputObservable
import com.obvero.rpm.ui.user_login.LoginFormState
import com.obvero.rpm.ui.user_login.LoginResult
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * View model of the advanced login screen: validates the login form, loads the cached identity,
 * fetches the company domain list and performs the login.
 */
class LoginAdvancedViewModel @Inject
constructor(@ApplicationContext context: Context,
            val userAuth: UserAuth,
            val remoteUserRepository: RemoteUserRepository,
            val userEndpoint: RemoteUserEndpoint,
            var loginRepository: LoginRepository) : ViewModel() {

    // Holds the context only weakly; validator dereferences it once during construction, while the
    // constructor parameter still keeps it reachable.
    val mContext: WeakReference<Context> = WeakReference(context)

    // Receives ViewState.Failure from both fetchDomainData and login; no other state is posted in
    // this class.
    val viewState = SingleLiveEvent<ViewState>()
    val disposable = CompositeDisposable() // store disposable List and you may cancel it later
    val validator = ValidateInputObservable(mContext.get()!!)

    var requestAuthScreensParams = RequestAuthScreensParams()

    private val loginFormState = MutableLiveData<LoginFormState>()

    val loginResult = MutableLiveData<LoginResult>()
    var userAndPassCache: MutableLiveData<CacheUser> = MutableLiveData()

    val companyDomainLiveData = MutableLiveData<List<CompanyDomain>>(ArrayList())

    // Has no value until loginFormState is first posted, so observers see nothing before the first
    // loginDataChanged call.
    val isNextEnable: LiveData<Boolean> = Transformations.map(loginFormState) {
        it.isDataValid
    }

    // Keeps fetchDomainData from starting a second request while one is running; it is reset on
    // success, on failure and in clearTask.
    private var isFetchingDomain: Boolean = false

    fun loadCachedIdentity() {
        val cassCass = Single.fromCallable { userAuth.getCacheUserIdentity() }
            .subscribeOn(Schedulers.computation())
            .subscribe({
                userAndPassCache.postValue(it)
            }, {
                Timber.e(it, "loadCachedIdentity failed!")
            })
        disposable.add(cassCass)
    }

    fun loginDataChanged(username: String?, password: String?) {

        // Retries the fetch on every edit until a non-empty list arrives, for example after a
        // failed request or an empty response.
        if (companyDomainLiveData.value == null || companyDomainLiveData.value!!.isEmpty()) {
            fetchDomainData()
        }

        // Only the first failing check is reported, so an invalid username hides any password
        // error.
        var data = if (!isUserNameValid(username)) {
            LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            LoginFormState(passwordError = R.string.invalid_password)
        } else {
            LoginFormState(isDataValid = true)
        }

        loginFormState.postValue(data)
    }

    fun clearTask() {
        disposable.clear()
        // Clearing disposes a running fetch without calling its callbacks, so the flag must be
        // reset here, or every later fetch would return early.
        isFetchingDomain = false
    }

    /**
     * Fetches Company Domain data
     */
    private fun fetchDomainData() {

        if (isFetchingDomain) {
            return
        }
        isFetchingDomain = true

        disposable.add(
            remoteUserRepository.getCompanyDomainList()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isFetchingDomain = false
                    companyDomainLiveData.postValue(it)
                }, {
                    viewState.postValue(ViewState.Failure(it))
                    isFetchingDomain = false
                })
        )
    }

    // Username validation: email format when it contains '@', otherwise non-blank
    private fun isUserNameValid(username: String?): Boolean {
        if (username == null) {
            return false
        }
        // Example: "john" passes as a plain non-blank name, while "a@" contains '@' and must then
        // match the email pattern, which it fails.
        return if (username.contains("@")) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            // Trimming every character up to ' ' strips spaces and control characters, so a
            // whitespace-only name is rejected.
            username.trim { it <= ' ' }.isNotEmpty()
        }
    }

    fun login(username: String?, password: String?) {
        disposable.add(
            loginRepository.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loginResult.postValue(LoginResult(success = it))
                }, { error ->
                    Timber.e(error, "login failed!")
                    viewState.postValue(ViewState.Failure(error))
                })
        )
    }

    // Password validation: more than 5 characters after trimming
    private fun isPasswordValid(password: String?): Boolean {
        // Example: "  abc123 " trims to 6 characters and passes, while "12345" has 5 and fails.
        return (password != null && password.trim { it <= ' ' }.length > 5)
    }

    override fun onCleared() {
        // Disposes all subscriptions so their callbacks no longer post to this view model's
        // LiveData after it is cleared.
        disposable.clear()
        super.onCleared()
    }

}
