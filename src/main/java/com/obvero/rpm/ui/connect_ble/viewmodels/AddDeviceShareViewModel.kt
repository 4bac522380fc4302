package com.obvero.rpm.ui.connect_ble.viewmodels

import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import javax.inject.Inject

/**
 * Shared by the add-device steps of one activity: the type chosen in step 1 and the model chosen
 * in step 2, read by the guide and scan steps.
 */
class AddDeviceShareViewModel @Inject constructor(
    val repository: HealthDeviceRepository,
    val remoteUserRepository: RemoteUserRepository
) : ViewModel() {
    var deviceType: String? = null
        private set
    var deviceModel: String? = null
        private set

    /** Forgets the choices of an earlier add-device flow. */
    fun resetProcess() {
        deviceType = null
        deviceModel = null
    }

    fun setDeviceType(type: String) {
        deviceType = type
        deviceModel = null
    }

    fun setDeviceModel(model: String) {
        deviceModel = model
    }
}
