/*
 * Forwards user-account calls to the remote user endpoint. These cover password recovery, profile
 * and MQTT configuration fetches, profile updates, connected accounts, and the company domain
 * list. Nearly every method returns the endpoint's stream unchanged, nullable arguments included,
 * so errors and threading are left to the caller. removeConnectedAccount is the exception and
 * reshapes its result.
 */
package com.obvero.rpm.data.repository

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.UpdatePasswordRequest
import com.obvero.rpm.data.api.request.UpdateProfileRequest
import com.obvero.rpm.data.api.response.CompanyDomain
import com.obvero.rpm.data.api.response.ConnectedAccountResponse
import com.obvero.rpm.data.api.response.ForgotPasswordResponse
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.api.response.UserProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import retrofit2.Response

class RemoteUserRepository @Inject constructor(
    val service: RemoteUserEndpoint
) {

    fun forgotPassword(username: String?, emailOrPhone: String?):
            Observable<ForgotPasswordResponse> =
        service.forgotPassword(username, emailOrPhone)

    fun verifyToken(opt: String?): Observable<ForgotPasswordResponse> =
        service.verifyToken(opt)

    fun updateUserPassword(
        token: String?,
        body: UpdatePasswordRequest?
    ): Observable<ForgotPasswordResponse> = service.updateUserPassword(token, body)

    fun profile(): Single<UserProfile> {
        return service.profile()
    }

    fun mqttConfig(): Single<MqttConfig> {
        return service.mqttConfig()
    }

    /**
     * The raw Retrofit Response is returned, so a failed update arrives as a normal item, and the
     * caller has to check isSuccessful.
     */
    fun updateUserProfile(body: UpdateProfileRequest?): Observable<Response<UserProfile>> {
        return service.updateUserProfile(body)
    }

    fun getConnectedAccount(): Observable<ConnectedAccountResponse> =
        service.getConnectedAccount()

    /**
     * ignoreElement drops the reply and onErrorComplete swallows every error. Callers therefore
     * cannot tell a failed removal from a successful one.
     */
    fun removeConnectedAccount(id: String?): Completable =
        service.removeConnectedAccount(id).ignoreElement().onErrorComplete()

    fun getCompanyDomainList(): Observable<ArrayList<CompanyDomain>> =
        service.getCompanyDomainList()

}
