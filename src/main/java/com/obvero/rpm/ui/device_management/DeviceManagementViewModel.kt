/*
 * Exposes the current user's health devices as LiveData, re-querying the repository whenever the
 * user id read from UserAuth changes.
 */
package com.obvero.rpm.ui.device_management

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.helper.UserAuth
import javax.inject.Inject

class DeviceManagementViewModel @Inject constructor(
    private val repository: HealthDeviceRepository,
    private val userAuth: UserAuth
) : ViewModel() {

    private val _userId = MutableLiveData<String>(userAuth.userId())

    /**
     * Equal ids in a row are dropped, so a refresh with an unchanged user starts no new query.
     */
    val userId :LiveData<String> = _userId.distinctUntilChanged()

    /**
     * switchMap stops observing the previous user's query when a new id arrives.
     */
    val devices: LiveData<List<HealthDevice>> = Transformations.switchMap(userId) { repository.getDevicesByUserId(it) }

    fun refreshDevices() {
        // postValue lets this be called off the main thread.
        _userId.postValue(userAuth.userId())
    }

}
