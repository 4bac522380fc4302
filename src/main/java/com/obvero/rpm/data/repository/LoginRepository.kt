/*
 * Signs a user in by password, one-time code or an existing token, and after each successful
 * sign-in fetches and caches the profile, pending consents, MQTT settings and, on supported
 * devices, DMP and patient-schedule data. Every sign-in path ends in syncExtraInfo, which zips
 * four token-authenticated requests and stores the login result and cached identity only once all
 * four succeed. Endpoints that need a token are built per call from a new TokenStore stamped with
 * the current time. The OTP methods turn HTTP failures into Resource.DataError values, while
 * password login fails the stream instead.
 */
package com.obvero.rpm.data.repository

import android.content.Context

import com.obvero.rpm.data.api.RemoteDmpEndpoint
import com.obvero.rpm.data.api.RemotePatientScheduleEndpoint
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.RequestOtpPayload
import com.obvero.rpm.data.api.request.UserLoginRequest
import com.obvero.rpm.data.api.request.VerifyOtpRequest
import com.obvero.rpm.data.api.response.ApiError
import com.obvero.rpm.data.api.response.BaseResponse
import com.obvero.rpm.data.api.response.ConsentResponse
import com.obvero.rpm.data.api.response.LoginError
import com.obvero.rpm.data.api.response.LoginResponse
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.api.response.RequestOtpError
import com.obvero.rpm.data.api.response.RequestOtpResponse
import com.obvero.rpm.data.api.response.ResponseLoginOtp
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.CacheUser
import com.obvero.rpm.data.model.Resource
import com.obvero.rpm.data.model.TokenStore
import com.obvero.rpm.di.RetrofitClient
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.network.PhoneLineService
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class LoginRepository @Inject constructor(
        private val userAuth: UserAuth,
        private val mqttService: MqttService,
        private val userEndpoint: RemoteUserEndpoint,
        private val retrofitClient: RetrofitClient,
        @ApplicationContext val context: Context,
        private val sharedPref: SharedPrefs,
        private var dmpUserRepository: DmpUserRepository,
        private val localReminderRepo: LocalReminderRepository,
        private val appRepository: AppRepository,
        var phoneLineService: PhoneLineService,
        val cachedDmpPayloadDAO: CachedDmpPayloadDAO

        ) {
    /**
     * Both arguments must be non-null, or the !! on the next line throws before any request is
     * made; the client is requested with a null TokenStore.
     */
    fun login(username: String?, password: String?): Single<LoginResponse> {
        val loginRequest = UserLoginRequest(username!!, password!!)
        val serviceProvider = retrofitClient.getRetrofitClient(null).create(RemoteUserEndpoint::class.java)
        return serviceProvider.login(loginRequest)
                .subscribeOn(Schedulers.io())
                .map {
                    // A missing body means a non-success response; its error body is parsed as
                    // LoginError and its message thrown, so the Single fails with that text.
                    if (it.body() != null) {
                        it.body()!!
                    } else {
                        val errorLogin = Gson().fromJson<LoginError>(it.errorBody()!!.string(), LoginError::class.java)
                        throw Throwable(errorLogin.message)
                    }
                }
                .flatMap { loginResponse ->
                    syncExtraInfo(loginResponse, password)
                            .map { loginResponse }
                }
    }

    /**
     * Caching the profile here means every successful login leaves a fresh profile in userAuth,
     * even if a later zipped request fails.
     */
    fun syncProfile(token: String): Single<UserProfile> {
        val endpointServiceNewToken = getNewUserEndPointServiceToken(token)
        return endpointServiceNewToken.profile()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { userProfile ->
                    userAuth.cacheUserProfile(userProfile)
                }
    }

    /**
     * The raw pending-consent list goes to userAuth; getConsentStatus treats a non-empty list as
     * INACTIVE.
     */
    fun syncConsentStatus(token: String): Single<List<ConsentResponse>> {
        return getNewUserEndPointServiceToken(token).getPendingConsents()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { consentResponses -> userAuth.syncConsentStatus(consentResponses) }
    }

    fun syncMQTTConfig(token: String): Single<MqttConfig> {
        return getNewUserEndPointServiceToken(token).mqttConfig()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { mqttConfig -> updateMqttConfig(mqttConfig) }
                .onErrorResumeNext { Single.error(RuntimeException("Can not load required config from server")) }
    }

    /**
     * The connection update runs as a separate subscription whose Disposable is not kept, so
     * syncMQTTConfig succeeds without waiting for it; update errors are only logged and then
     * completed.
     */
    private fun updateMqttConfig(mqttConfig: MqttConfig) {
        mqttService.updateConnection(mqttConfig)
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.w("Update mqtt config failed. ${it.localizedMessage}") }
                .onErrorComplete()
                .subscribe()
    }

    /**
     * Only the token is set on the response, and syncExtraInfo gets its default empty password, so
     * the cached identity for this path has an empty password.
     */
    fun loginWithToken(token: String): Single<LoginResponse> {
        val loginResponse = LoginResponse()
        loginResponse.token = token
        return Single.just(loginResponse)
                .subscribeOn(Schedulers.io())
                .flatMap { res ->
                    syncExtraInfo(loginResponse).map { res }
                }
    }

    /**
     * This and the two helpers below differ only in the endpoint interface they create, and each
     * call builds a new client with the current time in milliseconds.
     */
    private fun getNewUserEndPointServiceToken(token: String): RemoteUserEndpoint {
        val tokenStore = TokenStore(token, Date().time)
        return retrofitClient.getRetrofitClient(tokenStore).create(RemoteUserEndpoint::class.java)
    }

    private fun getDmpEndPointService(token:String): RemoteDmpEndpoint{
        val tokenStore = TokenStore(token, Date().time)
        return retrofitClient.getRetrofitClient(tokenStore).create(RemoteDmpEndpoint::class.java)
    }

    private fun getRemotePatientScheduleEndpoint(token:String):RemotePatientScheduleEndpoint{
        val tokenStore = TokenStore(token, Date().time)
        return retrofitClient.getRetrofitClient(tokenStore).create(RemotePatientScheduleEndpoint::class.java)
    }

    /**
     * A cached status other than UNDEFINED is returned without a network call; otherwise consents
     * are fetched, so two pending consents give INACTIVE and an empty list gives ACTIVE.
     */
    fun getConsentStatus(token: String): Single<UserAuth.ConsentStatus> {
        return Single.just(userAuth.consentStatus)
                .subscribeOn(Schedulers.io())
                .flatMap { status ->
                    if (status == UserAuth.ConsentStatus.UNDEFINED) {
                        syncConsentStatus(token)
                                .map {
                                    if (it.isNotEmpty()) UserAuth.ConsentStatus.INACTIVE else UserAuth.ConsentStatus.ACTIVE
                                }
                    } else {
                        Single.just(status)
                    }
                }
    }


    /**
     * Uses the injected endpoint rather than a per-token client; HTTP failures are emitted as
     * DataError carrying the status code and the parsed body, while transport errors still reach
     * onError.
     */
    fun requestOtpV2(payload: RequestOtpPayload): Observable<Resource<RequestOtpResponse>> {
        return userEndpoint.requestOtpV2(payload)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body() != null) {
                        Resource.Success(it.body())
                    } else {
                        // A null error body throws here through the !!, turning the failure into a
                        // stream error instead of a DataError.
                        val error = GsonProvider.tryToParse(it.errorBody()!!.string(), RequestOtpError::class.java)
                        Resource.DataError( it.code(),error)
                    }
                }
    }

    private fun activateAccount(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return userEndpoint.activateAccount(payload)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body() != null) {
                        Resource.Success(it.body())
                    } else {
                        val error = GsonProvider.tryToParse(it.errorBody()!!.string(), ApiError::class.java)
                        Resource.DataError(it.code(), error)
                    }
                }
    }

    /**
     * Sync runs only for Success, and its result is discarded so the activation Resource is
     * emitted unchanged; DataError passes straight through without syncing.
     */
    fun activateAccountAndLoginOTP(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return activateAccount(payload)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it is Resource.Success) {
                        // The cast treats the success data as a LoginResponse for syncExtraInfo,
                        // whose token must be non-null or the sync throws.
                        syncExtraInfo(it.data as ResponseLoginOtp)
                                .map { _ -> it }
                    } else {
                        Single.just(it)
                    }
                }
    }

    private fun verifyOtpV2(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return userEndpoint.verifyOTPV2(payload)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body() != null) {
                        Resource.Success(it.body())
                    } else {
                        val error = GsonProvider.tryToParse(it.errorBody()!!.string(), ApiError::class.java)
                        Resource.DataError(it.code(), error)
                    }
                }

    }

    /**
     * Same flow as activateAccountAndLoginOTP, but the first step is verifyOtpV2.
     */
    fun verifyAndLoginOTP(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return verifyOtpV2(payload)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it is Resource.Success) {
                        syncExtraInfo(it.data as ResponseLoginOtp)
                                .map { _ -> it }
                    } else {
                        Single.just(it)
                    }
                }
    }

    /**
     * Same flow again, with setPasswordOtp as the first step; the empty default password is cached
     * here as well.
     */
    fun setPasswordAndLogin(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return setPasswordOtp(payload)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it is Resource.Success) {
                        syncExtraInfo(it.data as ResponseLoginOtp)
                                .map { _ -> it }
                    } else {
                        Single.just(it)
                    }
                }
    }

    /**
     * Both branches emit the Resource unchanged, so the flatMap only adds the cached-password
     * update on Success, using the new password from the payload.
     */
    fun changePasswordByOTP(payload: VerifyOtpRequest): Observable<Resource<BaseResponse>> {
        return changePasswordOtp(payload)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it is Resource.Success) {
                        userAuth.updateCachePassword(payload.password)
                        Observable.just(it)
                    } else {
                        Observable.just(it)
                    }
                }
    }

    private fun setPasswordOtp(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return userEndpoint.setPasswordOtp(payload)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body() != null) {
                        Resource.Success(it.body())
                    } else {
                        val error = GsonProvider.tryToParse(it.errorBody()!!.string(), ApiError::class.java)
                        Resource.DataError(it.code(), error)
                    }
                }
    }

    /**
     * The server's reply is wrapped the same way as in the other OTP calls, but returned as an
     * Observable.
     */
    private fun changePasswordOtp(payload: VerifyOtpRequest): Observable<Resource<BaseResponse>> {
        return userEndpoint.changePasswordOtp(payload)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body() != null) {
                        Resource.Success(it.body())
                    } else {
                        val error = GsonProvider.tryToParse(it.errorBody()!!.string(), ApiError::class.java)
                        Resource.DataError(it.code(), error)
                    }
                }
    }


    /**
     * syncDmpConfig is called while the list is built, so its user-id lookup and repository setup
     * run as soon as syncExtraInfo is called, before anyone subscribes; every token read uses !!,
     * so a null token throws at that point.
     */
    private fun syncExtraInfo(loginResponse: LoginResponse, password: String = ""): Single<SyncExtraInfo> {
        val sync = arrayListOf(
                syncProfile(loginResponse.token!!),
                syncConsentStatus(loginResponse.token!!),
                syncMQTTConfig(loginResponse.token!!),
                syncDmpConfig(loginResponse.token!!))
        // The zip emits only after all four Singles succeed, and any single failure fails the
        // whole result, so storeLoginResult and cacheUserIdentity are skipped. Indexes follow list
        // order: 0 is the profile, 1 the consents, 2 the MQTT config, and the DMP boolean at 3 is
        // ignored.
        return Single.zip(sync) { t ->
            val userProfile = t[0] as UserProfile
            val consentResponses = t[1] as ArrayList<ConsentResponse>
            val mqttConfig = t[2] as MqttConfig
            userAuth.storeLoginResult(loginResponse)
            // The username comes from the server profile, not from the login input.
            val cacheUser = CacheUser(userProfile.username, password)
            userAuth.cacheUserIdentity(cacheUser)
            SyncExtraInfo(userProfile, consentResponses, mqttConfig)
        }
    }

    /**
     * Emits true immediately on devices without DMP support; otherwise it loads DMP and sets up
     * notifications, then fetches the patient schedule, and emits true once both complete.
     */
    private fun syncDmpConfig(token: String): Single<Boolean> {

        if (!DeviceHelper.isSupportDMP()) {
            return Single.just(true)
        }

        // The user id is derived from the token by userAuth, and both repositories below are built
        // with clients for that same token.
        val userId = userAuth.detectUserId(token)
        val remoteDmpRepository = RemoteDmpRepository(context.applicationContext,
                userAuth, appRepository,
                cachedDmpPayloadDAO,
                getDmpEndPointService(token),
                phoneLineService
        )
        val remotePatientScheduleRepository = RemotePatientScheduleRepository(getRemotePatientScheduleEndpoint(token))
        // Any failure in the DMP load or the schedule fetch fails this Single, and with it the zip
        // in syncExtraInfo.
        return DMPVersionControl.loadDmpAndSetupNotification(
                context= context,
                sharedPref= sharedPref,
                remoteDmpRepository= remoteDmpRepository,
                dmpUserRepository= dmpUserRepository,
                localReminderRepo= localReminderRepo,
                userId = userId
        )
        .andThen(Completable.defer { PatientScheduleRemoteControl.doFetchSchedule(context,localReminderRepo,
                userId,
                remotePatientScheduleRepository,
                sharedPref,
                shouldShowNewsChanged = false
        ) })
        .toSingleDefault(true)
    }


}
