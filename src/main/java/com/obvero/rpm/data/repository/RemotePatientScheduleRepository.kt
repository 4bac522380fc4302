/*
 * Supplies patient schedules and schedule rules as RxJava Singles. Normally both lists come from
 * the remote endpoint. When the private mock flag is set, they are instead parsed with Gson from
 * bundled JSON files read by MockResponseFileReader. The version lookup always goes to the
 * endpoint. Because the mock lists are built before Single.just wraps them, reading and parsing
 * the file runs on the caller's thread, not at subscription time.
 */
package com.obvero.rpm.data.repository

import com.obvero.rpm.data.api.RemotePatientScheduleEndpoint
import com.obvero.rpm.data.api.response.PatientSchedule
import com.obvero.rpm.data.api.response.PatientScheduleRule
import com.obvero.rpm.data.api.response.PatientSchedulerVersionInfo
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.MockResponseFileReader
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import javax.inject.Inject

class RemotePatientScheduleRepository @Inject constructor(
    val service: RemotePatientScheduleEndpoint
) {

    /**
     * Nothing in this class changes this flag, so both getters reach the endpoint unless it is
     * edited here.
     */
    private var isMockSchedule = false

    fun patientScheduleVersion(version: String?): Single<PatientSchedulerVersionInfo> =
        service.patientScheduleVersion(version)

    fun getPatientSchedules(): Single<ArrayList<PatientSchedule>> {
        // Single.just needs its value right away, so a mock-file read or parse error is thrown
        // from this call instead of being emitted.
        return if (isMockSchedule) { //test mock response via file
            Single.just(fakePatientSchedules())
        } else {
            service.getPatientSchedules()
        }
    }

    fun getPatientScheduleRules(): Single<ArrayList<PatientScheduleRule>> {
        return if (isMockSchedule) { //test mock response via file
            Single.just(fakePatientScheduleRules())
        } else {
            service.getPatientScheduleRules()
        }
    }

    private fun fakePatientSchedules(): ArrayList<PatientSchedule> {
        val mockResponse = MockResponseFileReader("sample_patient_schedule.json").content
        // The anonymous TypeToken subclass keeps the generic ArrayList element type, which erasure
        // would otherwise lose, so Gson builds PatientSchedule objects.
        val type: Type = object : TypeToken<ArrayList<PatientSchedule>>() {}.type
        val fakeList: ArrayList<PatientSchedule> = GsonProvider.get().fromJson(mockResponse, type)
        return fakeList
    }

    private fun fakePatientScheduleRules(): ArrayList<PatientScheduleRule> {
        val mockResponse = MockResponseFileReader("sample_patient_schedule_rule.json").content
        // The same TypeToken approach, here giving Gson the element type PatientScheduleRule.
        val type: Type = object : TypeToken<ArrayList<PatientScheduleRule>>() {}.type
        val fakeList: ArrayList<PatientScheduleRule> = GsonProvider.get().fromJson(mockResponse, type)
        return fakeList
    }

}
