/*
 * Declares the Retrofit calls for sign-in, OTP flows, password recovery, profile, connected
 * accounts, device registration, templates, calibration and uploads. Calls typed Response<...>
 * hand back status and headers so that the caller can inspect non-2xx replies. Calls typed only by
 * their body let Retrofit's RxJava adapter signal non-2xx replies as errors. Singles and
 * Observables are mixed, and each emits once per request.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.request.PasswordChangeRequest
import com.obvero.rpm.data.api.request.RegisterDeviceRequest
import com.obvero.rpm.data.api.request.RequestOtpPayload
import com.obvero.rpm.data.api.request.UpdatePasswordRequest
import com.obvero.rpm.data.api.request.UpdateProfileRequest
import com.obvero.rpm.data.api.request.UserLoginRequest
import com.obvero.rpm.data.api.request.VerifyOtpRequest
import com.obvero.rpm.data.api.response.BaseResponse
import com.obvero.rpm.data.api.response.CalibrationSpo2Config
import com.obvero.rpm.data.api.response.CompanyDomain
import com.obvero.rpm.data.api.response.ConnectedAccountResponse
import com.obvero.rpm.data.api.response.ConsentResponse
import com.obvero.rpm.data.api.response.ForgotPasswordResponse
import com.obvero.rpm.data.api.response.LoginResponse
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.api.response.RegisterDeviceResponse
import com.obvero.rpm.data.api.response.RequestOtpResponse
import com.obvero.rpm.data.api.response.ResponseLoginOtp
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteUserEndpoint {

    @POST("api/v1/auth/login")
    fun login(@Body body: UserLoginRequest): Single<Response<LoginResponse>>

    /**
     * Returns an Observable, unlike the neighbouring Single-based auth calls.
     */
    @POST("api/v2/auth/otp")
    fun requestOtpV2(@Body body: RequestOtpPayload): Observable<Response<RequestOtpResponse>>

    /**
     * The same VerifyOtpRequest body is posted to activate, verify, set-password and
     * change-password; only the path chooses the action.
     */
    @POST("api/v2/auth/otp/activate")
    fun activateAccount(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    @POST("api/v2/auth/otp/verify")
    fun verifyOTPV2(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    @POST("api/v2/auth/otp/set-password")
    fun setPasswordOtp(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    @POST("api/v2/auth/otp/change-password")
    fun changePasswordOtp(@Body body: VerifyOtpRequest): Observable<Response<BaseResponse>>

    /**
     * A POST with no body: username and emailOrPhone travel as query parameters, and a null one is
     * dropped.
     */
    @POST("api/v1/auth/forgot-password")
    fun forgotPassword(
        @Query("username") username: String?,
        @Query("emailOrPhone") emailOrPhone: String?
    ): Observable<ForgotPasswordResponse>

    @GET("api/v1/auth/forgot-password/verify")
    fun verifyToken(@Query("otp") otp: String?): Observable<ForgotPasswordResponse>

    /**
     * This overload resets the password with a token from the recovery flow, while the one below
     * changes it for the signed-in user via PUT.
     */
    @POST("api/v1/auth/reset-password")
    fun updateUserPassword(
        @Query("token") token: String?,
        @Body body: UpdatePasswordRequest?
    ): Observable<ForgotPasswordResponse>

    @PUT("api/v1/users/me/password")
    fun updateUserPassword(@Body body: PasswordChangeRequest): Observable<Response<ResponseBody>>

    @GET("api/v1/users/me")
    fun profile(): Single<UserProfile>

    @PUT("api/v1/users/me")
    fun updateUserProfile(@Body body: UpdateProfileRequest?): Observable<Response<UserProfile>>

    @GET("api/v1/users/me/mqtt")
    fun mqttConfig(): Single<MqttConfig>

    @GET("api/v1/users/me/consents/pending")
    fun getPendingConsents(): Single<List<ConsentResponse>>

    @GET("api/v1/users/me/connected-accounts")
    fun getConnectedAccount(): Observable<ConnectedAccountResponse>

    @DELETE("api/v1/users/me/connected-accounts/{id}")
    fun removeConnectedAccount(@Path("id") id: String?): Single<ResponseBody>

    @GET("api/v1/companies/domains")
    fun getCompanyDomainList(): Observable<ArrayList<CompanyDomain>>

    @POST("api/v1/users/me/devices")
    fun registerUserDevice(@Body body: RegisterDeviceRequest): Single<Response<RegisterDeviceResponse>>

    @GET("api/v1/device-templates")
    fun getBYODDeviceTemplate(): Single<List<DeviceTemplateRecord>>

    /**
     * The clinic goes in the path, and the caller builds the multipart body.
     */
    @POST("api/v1/clinics/{clinicId}/calibrations/spo2")
    fun calibrateSpo2(@Path("clinicId") clinicId: String?, @Body body: MultipartBody): Single<ResponseBody>

    /**
     * model is non-null, so the query parameter is always sent.
     */
    @GET("api/v1/calibrations/spo2/config")
    fun getCalibrationSpo2Config(@Query("model") model: String): Single<CalibrationSpo2Config>

    @POST("api/v1/holter/files")
    fun uploadHolterFile(@Body body: MultipartBody): Observable<ResponseBody>
}
