/*
 * Declares three Retrofit GETs for patient schedules: a version check that sends the caller's
 * version as a query parameter, then the full schedule list and the rule list, each emitted once.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.response.PatientSchedule
import com.obvero.rpm.data.api.response.PatientScheduleRule
import com.obvero.rpm.data.api.response.PatientSchedulerVersionInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface RemotePatientScheduleEndpoint {

    @GET("api/v1/patient-schedules/version")
    fun patientScheduleVersion(@Query("version") version: String?): Single<PatientSchedulerVersionInfo>

    @GET("api/v1/patient-schedules")
    fun getPatientSchedules(): Single<ArrayList<PatientSchedule>>

    @GET("api/v1/patient-schedules/rules")
    fun getPatientScheduleRules(): Single<ArrayList<PatientScheduleRule>>
}
