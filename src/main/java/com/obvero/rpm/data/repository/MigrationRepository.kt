/*
 * Tracks an app migration version in shared preferences and re-registers locally stored health
 * devices with the remote endpoint. The stored version reads as 0 when nothing has been saved, and
 * `APP_MIGRATION_VERSION` holds the value 2. `registerDevice` builds a `RegisterDeviceRequest`
 * from a HealthDevice, filling methods and capabilities from HardwareMapper by device model.
 * `getDevices` returns the devices stored for the currently logged-in user.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.RegisterDeviceRequest
import com.obvero.rpm.data.api.response.RegisterDeviceResponse
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import retrofit2.Response

class MigrationRepository @Inject constructor(private val sharedPref: SharedPrefs,
                                              private val service: RemoteUserEndpoint,
                                              private val mHeathDeviceDao: HealthDeviceDAO,
                                              private val userAuth: UserAuth,
                                              @ApplicationContext val context: Context
) {

    companion object {
        @JvmStatic
        val APP_MIGRATION_VERSION = 2
        @JvmStatic
        val APP_MIGRATION_VERSION_KEY = "app_migration_version"
    }
    fun getMigrationVersion(): Int {
        // Returns 0 when no migration version has been stored.
        return sharedPref.getInt(APP_MIGRATION_VERSION_KEY, 0)
    }

    fun setMigrationVersion(version: Int) {
        sharedPref.put(APP_MIGRATION_VERSION_KEY, version)
    }

    fun registerDevice(healthDevice: HealthDevice): Single<Response<RegisterDeviceResponse>> {
        val request = RegisterDeviceRequest()
        request.hwid(healthDevice.hwIdentifier.toString())
        request.description("")
        request.metadata(healthDevice.metadata)
        // A new, default `ClientInfo` is sent for every device.
        request.deviceDetails(RegisterDeviceRequest.ClientInfo())
        request.displayname(healthDevice.name)
        request.name(healthDevice.deviceName)
        request.type(healthDevice.type)
        request.model(healthDevice.model)
        // `model!!` throws if the device has no model; if HardwareMapper has no entry for it,
        // methods is sent as null.
        request.methods(HardwareMapper.get(healthDevice.model!!)?.methods)
        // Repeats the same HardwareMapper lookup to fill in capabilities.
        request.capabilities(HardwareMapper.get(healthDevice.model!!)?.capabilities)
        // Because the Single carries a Retrofit Response, non-success HTTP codes arrive as emitted
        // responses, not as errors.
        return service.registerUserDevice(request)
    }

    fun isMigrateDeviceNeeded(): Boolean {
        // Only the login state decides this; it does not check the stored migration version.
        return userAuth.isUserLogin()
    }

    fun getDevices(): Single<List<HealthDevice>> {
        // The user id is read when this is called, so the query is tied to whoever is logged in at
        // that moment.
        return mHeathDeviceDao.getDevices(userAuth.userId())
    }
}
