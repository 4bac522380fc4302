/*
 * Declares Retrofit calls to the backend, each returning an RxJava Single that emits one parsed
 * body or an error and sends nothing until it is subscribed. checkNewVersion answers with
 * AppVersionInfo, whose range versions are Strings of the same type the two range calls take as
 * their version query.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.response.AppVersionInfo
import com.obvero.rpm.data.api.response.CompanyContact
import com.obvero.rpm.data.api.response.TutorialTokenResponse
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord
import com.obvero.rpm.data.local.db.entity.VitalSignRangeRecord
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RemoteVersionEndpoint {

    /**
     * A null version leaves the version parameter out of the URL, because Retrofit drops null
     * query values.
     */
    @GET("api/v1/risk-ranges")
    fun getRiskRange(@Query("version") version: String?): Single<List<RiskRangeRecord>>

    @GET("api/v1/validation-ranges")
    fun getVitalSignRange(@Query("version") version: String?): Single<ArrayList<VitalSignRangeRecord>>

    @POST("api/v1/tutorial/auth")
    fun wpAuth(): Single<TutorialTokenResponse>

    @GET("api/v1/company/contact")
    fun fetchCompanyContact(): Single<CompanyContact>

    @GET("api/v1/app/version")
    fun checkNewVersion(
        @Query("currentVersion") currentVersion: String?,
        @Query("platform") platform: String
    ): Single<AppVersionInfo>
}
