/*
 * Fetches hub version info from the endpoint and builds a download URL for a given hub version.
 * Versions passed to setRequest are appended to a list in the companion object, which every
 * instance shares.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.rpm.data.api.HubEndpoint
import com.obvero.rpm.data.api.response.HubVersionInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class RemoteHubRepository @Inject constructor(
    val service: HubEndpoint,
    @ApplicationContext val context: Context,
) {
    fun hubVersion(currentVersion: String?): Single<HubVersionInfo> = service.hubVersion(currentVersion)


    companion object {
        // This list belongs to the companion object and is not synchronized. Duplicate versions
        // are appended again.
        private val versionDownloadings: MutableList<String> = ArrayList()

        // A null version is interpolated as the text "null" in the query string.
        fun getDownloadLink(version: String?): String {
            return "https://downloads.example/rpm-backend/api/v1/hub/download?version=$version"
        }
    }

    fun setRequest(version: String) {
        versionDownloadings.add(version)
    }

}
