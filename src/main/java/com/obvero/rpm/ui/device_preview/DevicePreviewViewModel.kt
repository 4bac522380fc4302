/*
 * Passes the fragment's device id, possibly null, to HealthDeviceRepository.getDeviceById and
 * returns that LiveData unchanged, so the fragment observes the stored record directly.
 */
package com.obvero.rpm.ui.device_preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import javax.inject.Inject

/** The stored record of the device to preview. */
class DevicePreviewViewModel @Inject constructor(private val repository: HealthDeviceRepository) : ViewModel() {

    fun getDevice(hwid: String?): LiveData<HealthDevice> = repository.getDeviceById(hwid)
}
