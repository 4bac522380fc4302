/*
 * Forwards each settings action for a device to HealthDeviceRepository and returns the
 * repository's LiveData, Completable or Single unchanged. Nothing here subscribes, so the caller
 * starts and disposes each call.
 */
package com.obvero.rpm.ui.device_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** The stored record of the device whose settings are shown, and the changes made to it. */
class DeviceSettingsViewModel @Inject constructor(val repo: HealthDeviceRepository) : ViewModel() {

    /**
     * The cast makes the element type nullable, so observers must handle a missing device.
     */
    fun getDevice(hwid: String?): LiveData<HealthDevice?> = repo.getDeviceById(hwid) as LiveData<HealthDevice?>

    fun updateMeasureInterval(hwid: String, minutes: Int): Completable = repo.updateMeasureInterval(hwid, minutes)

    fun removeDevice(hwid: String?): Single<Boolean> = repo.removeDevice(hwid)

    fun setActive(hwid: String?, type: String?): Single<Boolean> = repo.setActiveDeviceById(hwid, type)
}
