/*
 * Manages the signed-in user's health devices in the local database and registers new ones with
 * the server. Most reads and writes are scoped by userAuth.userId() and delegate to the DAO as
 * Singles or LiveData. Activation goes through setActiveDevice or setActiveDeviceById, which hand
 * the device's hwid and type with a "disabled" status to disableOtherDevice (skipped for manual
 * devices in setActiveDevice), and addNewDevice chains server registration, local insert and
 * activation in that order.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.RegisterDeviceRequest
import com.obvero.rpm.data.api.response.RegisterDeviceResponse
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.BackgroundScanManager
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class HealthDeviceRepository @Inject constructor(
    private val mHeathDeviceDao: HealthDeviceDAO,
    val sharedPrefs: SharedPrefs,
    val service: RemoteUserEndpoint,
    val userAuth: UserAuth) {

    /**
     * Both getters use the id of the user signed in when the getter runs, so each access builds a
     * fresh query.
     */
    val allActiveDevices: LiveData<List<HealthDevice>>
        get() = mHeathDeviceDao.getActiveHealthDevices(userAuth.userId())

    val activeDevices: Single<List<HealthDevice>>
        get() = mHeathDeviceDao.getActiveDevices(userAuth.userId())

    fun getDevicesByUserId(userId: String?): LiveData<List<HealthDevice>> {
        return mHeathDeviceDao.getHealthDevices(userId)
    }

    fun insert(device: HealthDevice?): Single<Long> {
        return mHeathDeviceDao.add(device)
    }

    /**
     * BackgroundScanManager is updated at call time, before and regardless of subscription; a
     * "manual" device then returns 1 without touching the database, while any other type passes
     * the user id, hwid, type and "disabled" status to disableOtherDevice.
     */
    fun setActiveDevice(device: HealthDevice): Single<Int> {
        BackgroundScanManager.updateActiveDevice(device, sharedPrefs)
        return when (device.type) {
            "manual" -> Single.just(1)
            else -> mHeathDeviceDao.disableOtherDevice(
                userAuth.userId(),
                device.hwid,
                device.type,
                "disabled")
        }
    }

    fun getDeviceById(hwid: String?): LiveData<HealthDevice> {
        return mHeathDeviceDao.getDeviceById(hwid)
    }

    fun removeDevice(hwid: String?): Single<Boolean> {
        return mHeathDeviceDao
            .removeDevice(hwid)
            .map { true }
    }

    /**
     * The device is set "active" first and disableOtherDevice runs only after that update emits,
     * both on the io scheduler; the Single then emits true whatever row counts the DAO returned.
     */
    fun setActiveDeviceById(hwid: String?, type: String?): Single<Boolean> {
        return mHeathDeviceDao
            .setDeviceStatus(hwid, "active")
            .subscribeOn(Schedulers.io())
            .flatMap {
                mHeathDeviceDao
                    .disableOtherDevice(
                        userAuth.userId(),
                        hwid,
                        type,
                        "disabled")
            }
            .map { true }
    }

    /**
     * Runs setActiveDevice only after the insert emits, so BackgroundScanManager is updated at
     * that point; the row id and update count are dropped.
     */
    fun insertAndSetActive(device: HealthDevice): Completable {
        return insert(device)
            .subscribeOn(Schedulers.io())
            .flatMap { setActiveDevice(device) }.ignoreElement()
    }

    fun getDevices(): Single<List<HealthDevice>> {
        return mHeathDeviceDao.getDevices(userAuth.userId())
    }

    /**
     * Looks up with the fixed type "band" and status "active" for the signed-in user.
     */
    fun getActiveDevice(): Single<HealthDevice> {
        return mHeathDeviceDao.getActiveBand(
            userAuth.userId(),
            "band",
            "active")
    }

    fun getDeviceByHwid(mHwid: String?): Single<HealthDevice> {
        return mHeathDeviceDao.getDeviceByIdSingle(mHwid)
    }

    fun getDeviceBy(userId: String?, mHwid: String?): Single<HealthDevice> {
        return mHeathDeviceDao.getDeviceBy(userId, mHwid)
    }

    fun updateMeasureInterval(hwid: String?, interval: Int): Completable {
        return mHeathDeviceDao.updateMeasuresInterval(hwid, interval).ignoreElement()
    }

    fun updateDeviceCalib(hwid: String, calib: WatchCalibration): Single<Int> {
        return mHeathDeviceDao.updateDeviceCalib(hwid, calib)
    }

    // Registers the device with the server, then stores it locally as the active device
    fun addNewDevice(device: HealthDevice): Single<Response<RegisterDeviceResponse>> {
        // The device is stored locally only after the registration Single emits, and the server
        // response is passed through unchanged. A Retrofit Response with an error status still
        // emits, but the device is not stored in that case.
        return registerDevice(device)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccessful) insertAndSetActive(device).toSingleDefault(response)
                else Single.just(response)
            }
    }

    /**
     * Builds the registration request from the device; description is always empty and
     * deviceDetails is a fresh ClientInfo.
     */
    private fun registerDevice(device: HealthDevice): Single<Response<RegisterDeviceResponse>> {
        val requestBody = RegisterDeviceRequest().apply {
            hwid(device.hwIdentifier.toString())
            description("")
            metadata(device.metadata)
            deviceDetails(RegisterDeviceRequest.ClientInfo())
            displayname(device.name)
            name(device.deviceName)
            type(
                device.type)
            model(device.model)

            // HardwareMapper may have no entry for the model, in which case null methods are sent.
            methods(HardwareMapper.get(device.model)?.methods)
            // Manually entered capabilities, stored as a JSON string, take precedence over the
            // mapper's capabilities for the model; the TypeToken keeps the list's element type for
            // Gson.
            if (!device!!.capabilitiesManual.isNullOrEmpty()) {
                val typeCapabilitiesList: Type =
                    object : TypeToken<ArrayList<RegisterDeviceRequest.CapabilitiesEntity>>() {}.type
                capabilities(GsonProvider.get().fromJson(device.capabilitiesManual, typeCapabilitiesList))
            } else {
                capabilities(HardwareMapper.get(device.model)?.capabilities)
            }
        }
        return service.registerUserDevice(requestBody)
    }

    /**
     * Runs the DAO update on the IO dispatcher so it does not block the calling coroutine's
     * thread.
     */
    suspend fun updateAskToSyncOldData(hwid: String?, answer: Int) =withContext(Dispatchers.IO){ mHeathDeviceDao.updateAskToSyncOldData(hwid, answer)}

}
