/*
 * Drives an activation flow. Input validity from ValidateInputObservable enables the Next action,
 * and onNext sends an OTP request built from the shared RequestAuthScreensParams. Outcomes come
 * back through single-shot LiveData events: a success response, a typed activation error, or a
 * thrown error. RequestAuthScreensParams is the state carried between screens; it is serialized to
 * JSON and restored, gets session data from a successful OTP response, and gets a company list
 * from error bodies, which getClinicName reads later. numberValidateFieldRequire must be set
 * before validation emits, and the params must be filled before onNext is called.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.RequestAuthScreensParams
import com.obvero.rpm.data.api.request.RequestOtpPayload
import com.obvero.rpm.data.api.response.AdditionalProperties
import com.obvero.rpm.data.api.response.ApiError
import com.obvero.rpm.data.api.response.CompanyItem
import com.obvero.rpm.data.api.response.RequestOtpError
import com.obvero.rpm.data.api.response.RequestOtpResponse
import com.obvero.rpm.data.model.Resource
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.PhoneNumberUtils
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.user_login.LoginResult
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

import timber.log.Timber

open class AuthenticateViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val userAuth: UserAuth,
    val userEndpoint: RemoteUserEndpoint,
    var loginRepository: LoginRepository
) : ViewModel() {

    val mContext: WeakReference<Context>
    val validator: ValidateInputObservable
    /**
     * Required count of valid fields; Next is enabled only when the number of true validation
     * flags equals it exactly. For example, with 3 required and statuses [true, true, false], 2
     * does not equal 3 and Next stays disabled.
     */
    var numberValidateFieldRequire = 0
    var isNextEnable: LiveData<Boolean>
    var errorType = SingleLiveEvent<Pair<ActivationErrorType, String?>>()
    val disposable = CompositeDisposable()
    var requestOtpSuccessResponse = SingleLiveEvent<RequestOtpResponse>()
    var requestAuthScreensParams = RequestAuthScreensParams()
    val loginResult = SingleLiveEvent<LoginResult>()
    val changePasswordCompleted = SingleLiveEvent<Boolean>()
    var apiError = SingleLiveEvent<ApiError>()
    var networkError = SingleLiveEvent<Throwable>()


    init {
        mContext = WeakReference(context)
        validator = ValidateInputObservable(mContext.get()!!)
        isNextEnable = MutableLiveData(false)
        // The mapping reads numberValidateFieldRequire on each emission, so changing it affects
        // the next status update. A null status list maps to false, and so does a count above the
        // requirement.
        isNextEnable = Transformations.map(validator.validateStatus) {
            var isEnable = false
            if (it != null) {
                var validFieldsCount = 0
                for (validField in it) {
                    if (validField) validFieldsCount++
                }

                if (numberValidateFieldRequire == validFieldsCount) {
                    isEnable = true
                }
            }

            isEnable
        }
    }

    open fun onNext() {
        val phoneNumber = requestAuthScreensParams.phoneNumber
        // A missing phone number throws here before any request is made, because of the non-null
        // assertion.
        val e164PhoneNumber = PhoneNumberUtils.getE164PhoneNumber(phoneNumber!!)
        val password = requestAuthScreensParams.password
        val dateOfBirth = requestAuthScreensParams.dob
        val username = requestAuthScreensParams.username
        val firstName = requestAuthScreensParams.givenName
        val lastName = requestAuthScreensParams.surName
        val companyId = requestAuthScreensParams.companyId
        val requestOtpPayload = RequestOtpPayload(
            phoneNumber = e164PhoneNumber,
            dob = dateOfBirth,
            activity = requestAuthScreensParams.activity,
            username = username,
            givenName = firstName,
            surName = lastName,
            password = password,
            companyId = companyId
        )
        // Work is subscribed on the IO scheduler with no observeOn, so the callbacks run off the
        // main thread; that is why every result uses postValue.
        val disposable = loginRepository.requestOtpV2(requestOtpPayload)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Resource.Success -> {
                        val successBody = it.data as RequestOtpResponse
                        // Session id and expiry are copied into the shared params, so they travel
                        // with the JSON produced by createRequestAuthScreensParams.
                        requestAuthScreensParams.sessionId = successBody.sessionId
                        requestAuthScreensParams.expireTime = successBody.expireTime
                        // The resend time is overwritten only when the response carries one;
                        // otherwise the earlier value is kept.
                        successBody.resendTime?.let { it1 ->
                            requestAuthScreensParams.resendTime = it1
                        }
                        requestOtpSuccessResponse.postValue(successBody)
                    }

                    is Resource.DataError -> {
                        // With no error body, a DataError posts nothing at all.
                        it.errorBody?.let { errorBody ->
                            val errorBodyModel = it.errorBody as RequestOtpError
                            val additionalProp = errorBodyModel.additionalProperties
                            if (additionalProp != null) {
                                if (additionalProp.companies != null) {
                                    // The whole AdditionalProperties object is stored as JSON, but
                                    // only when it has a company list; getClinicName parses it
                                    // back from this field.
                                    requestAuthScreensParams.healthCareProviderList =
                                        Gson().toJson(
                                            additionalProp,
                                            AdditionalProperties::class.java
                                        )
                                }
                            }

                            // The error type string is compared against each known
                            // ActivationErrorType value in turn, and any unmatched type falls
                            // through to AuthN005. The server message is passed along in every
                            // branch.
                            if (errorBody.type == ActivationErrorType.AuthN000.value) {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN000,
                                        errorBody.message
                                    )
                                )
                            } else if (errorBody.type == ActivationErrorType.AuthN001.value) {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN001,
                                        errorBody.message
                                    )
                                )
                            } else if (errorBody.type == ActivationErrorType.AuthN002.value) {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN002,
                                        errorBody.message
                                    )
                                )
                            } else if (errorBody.type == ActivationErrorType.AuthN003.value) {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN003,
                                        errorBody.message
                                    )
                                )
                            } else if (errorBody.type == ActivationErrorType.AuthN004.value) {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN004,
                                        errorBody.message
                                    )
                                )
                            } else {
                                errorType.postValue(
                                    Pair(
                                        ActivationErrorType.AuthN005,
                                        errorBody.message
                                    )
                                )
                            }
                        }
                    }

                    is Resource.Loading -> {
                        // Nothing to do here
                    }
                }
            }, {
                // Errors raised by the stream itself, as opposed to DataError results, go to
                // networkError.
                this.networkError.postValue(it)
            })

        // The local val shadows the field, so this.disposable is needed to reach the
        // CompositeDisposable that clearTask empties.
        this.disposable.add(disposable)
    }


    fun smsParser(smsString: String): String? {
        // The group matches either nothing or the start of input, so in practice this finds the
        // first six consecutive digits anywhere. "Your code is 482915" gives "482915", and "ref
        // 1234567" gives "123456", since no boundary follows the digits.
        val p: Pattern = Pattern.compile("(|^)\\d{6}")
        val m: Matcher = p.matcher(smsString)
        return if (m.find()) {
            m.group(0)
        } else null
    }

    fun getDOB(): String? {
        return validator.dob
    }

    /**
     * Serializes the current params so they can be handed to another screen and restored later
     * with restoreAuthScreensParams.
     */
    fun createRequestAuthScreensParams(): String {
        return Gson().toJson(requestAuthScreensParams, RequestAuthScreensParams::class.java)
    }

    /**
     * Replaces the params object wholesale, so values set before the restore are dropped.
     */
    fun restoreAuthScreensParams(rawData: String) {
        requestAuthScreensParams =
            Gson().fromJson(rawData, RequestAuthScreensParams::class.java)
    }

    /**
     * Clears pending subscriptions so an in-flight OTP request does not post to a ViewModel that
     * is being destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        clearTask()
    }

    /**
     * Resolves a display name from the company list saved by onNext. Missing data or a missing
     * list gives "". Exactly one company returns its name without checking companyId. Otherwise
     * the list is searched by companyId; for example, with companies A and B and companyId B, it
     * returns B's name, and with no match it returns "".
     */
    fun getClinicName(): String? {
        Timber.i("get clinic name: s")
        val data = Gson().fromJson(
            requestAuthScreensParams.healthCareProviderList,
            AdditionalProperties::class.java
        )
        if (data == null) {
            return ""
        } else if (data.companies == null) {
            return ""
        } else if (data.companies!!.size != 1) {
            val matchedCompany: CompanyItem? =
                data.companies!!.find { com: CompanyItem ->
                    com.companyId == requestAuthScreensParams.companyId
                }

            return matchedCompany?.displayName ?: ""
        } else {
            return data.companies!!.get(0).displayName
        }
    }

    fun clearTask() {
        // clear() disposes current subscriptions but leaves the container usable, so a later
        // onNext can still add to it.
        disposable.clear()
    }
}
