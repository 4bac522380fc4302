/*
 * Declares one Retrofit GET that sends currentVersion as a query parameter and emits hub version
 * info.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.response.HubVersionInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface HubEndpoint {

    @GET("api/v1/hub/version")
    fun hubVersion(@Query("currentVersion") currentVersion: String?): Single<HubVersionInfo>
}
