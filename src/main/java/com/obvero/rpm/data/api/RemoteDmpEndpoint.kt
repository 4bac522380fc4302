/*
 * Declares the Retrofit calls for DMP content. Two version checks send the caller's known version
 * as a query parameter. Settings and the template download come back as an unparsed ResponseBody.
 * Submission posts a payload and returns the whole Response, so the caller can read the status
 * code without an error signal. Retrofit leaves out any query parameter whose value is null.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.api.response.DmpConfigVersionInfo
import com.obvero.rpm.data.api.response.DmpStaticVersionInfo
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RemoteDmpEndpoint {

    /** JSON array of DmpSetting. */
    @GET("api/v1/dmp/settings")
    fun getRawDmpSetting(): Single<ResponseBody>

    /** Zip of the published DMP web pages. */
    @GET("api/v1/dmp/static-template/download")
    fun staticTemplateDownload(): Single<ResponseBody>

    @GET("api/v1/dmp/static-template/version")
    fun staticTemplateVersion(@Query("version") version: String?): Single<DmpStaticVersionInfo>

    @GET("api/v1/dmp/settings/version")
    fun dmpSettingVersion(@Query("version") version: String?): Single<DmpConfigVersionInfo>

    @POST("api/v1/dmp/submissions")
    fun submitDmpData(
        @Body payload: PayloadToApiSubmit,
        @Query("clinicId") clinicId: String?
    ): Single<Response<ResponseBody>>
}
