/*
 * Wraps the version endpoint for risk ranges, vital-sign ranges, a tutorial token, the company
 * contact and the app update check. Most calls pass straight through. The contact lookup falls
 * back to a default value, and the update check always identifies the platform as Android.
 */
package com.obvero.rpm.data.repository

import com.obvero.rpm.data.api.RemoteVersionEndpoint
import com.obvero.rpm.data.api.response.AppVersionInfo
import com.obvero.rpm.data.api.response.CompanyContact
import com.obvero.rpm.data.api.response.TutorialTokenResponse
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord
import com.obvero.rpm.data.local.db.entity.VitalSignRangeRecord
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class RemoteVersionRepository @Inject constructor(
    val service: RemoteVersionEndpoint,
) {

    fun getRiskRange(version: String?): Single<List<RiskRangeRecord>> =
        service.getRiskRange(version)

    fun getVitalSignRange(version: String?): Single<ArrayList<VitalSignRangeRecord>> =
        service.getVitalSignRange(version)

    fun getTutorialToken(): Single<TutorialTokenResponse> = service.wpAuth()

    /**
     * Any failure is replaced by CompanyContact.DEFAULT_CONTACT, so this Single never emits an
     * error.
     */
    fun fetchObveRoContact(): Single<CompanyContact> =
        service.fetchCompanyContact().onErrorReturnItem(CompanyContact.DEFAULT_CONTACT)

    /**
     * The platform argument is fixed to "ANDROID", so only Android version info is requested.
     */
    fun checkNewVersion(
        currentVersion: String?
    ): Single<AppVersionInfo> = service.checkNewVersion(currentVersion, "ANDROID")

}
