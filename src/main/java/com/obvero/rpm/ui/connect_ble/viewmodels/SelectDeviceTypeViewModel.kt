/*
 * Manages the device-type picker and the pairing of a chosen device. loadData fetches the user's
 * DMP devices into a map keyed by model, then keeps only the types offering at least one
 * DMP-supported model, posting that list and a "more types" flag; doShowMore later posts every
 * type. registerDevice runs the device's own setup and, only on success, registers the device with
 * the server, while readLogData fetches the device's stored history. All results and errors reach
 * the UI through LiveData posts, and every Rx subscription is collected so release can cancel it.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.rpm.data.api.response.DmpDevice
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.devices.DeviceConstants
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.extension.toThrowable
import com.obvero.rpm.ui.connect_ble.AddDeviceHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SelectDeviceTypeViewModel @Inject constructor(
    val repository: HealthDeviceRepository,
    private val vitalSignRepository: VitalSignMeasureRepository,
    val remoteUserRepository: RemoteUserRepository,
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository
) : ViewModel() {
    /**
     * Collects every subscription started here, so release stops any pending loads, setups, server
     * calls and history reads.
     */
    val disposables = CompositeDisposable()
    var throwableMutableLiveData = MutableLiveData<Throwable>(null)
    var isRegisterCompleted = SingleLiveEvent<HealthDevice>()
    var haveLogDataResponse = MutableLiveData<Pair<HealthDevice, Any>>(null)
    /**
     * Filled by loadDmp and read by isDmpSupported, so filtering only sees models from the latest
     * load.
     */
    private val dmpDevicesMap: MutableMap<String, DmpDevice> = mutableMapOf()
    var supportedTypesLive = MutableLiveData<List<String>>()
    var hasMoreTypesLive = SingleLiveEvent<Boolean>()

    /**
     * Shows all device types, including the ones filtered out
     */
    fun doShowMore() {
        val allTypes = DeviceConstants.Types.getAllTypes(DeviceHelper.isVaProduct(), true)
        hasMoreTypesLive.postValue(false)
        supportedTypesLive.postValue(allTypes)
    }

    fun loadData() {
        // defer builds the filter step only after loadDmp completes, so the map is already filled
        // when filterDeviceTypes reads it; an error from either step goes to
        // throwableMutableLiveData.
        val disposable = loadDmp().subscribeOn(Schedulers.io())
            .andThen(Completable.defer { doFilterDeviceType() })
            .subscribe({

            }, {
                throwableMutableLiveData.postValue(it)
            })
        disposables.add(disposable)
    }

    private fun loadDmp(): Completable {
        // Clearing first drops models from an earlier load; when two devices share a model, the
        // later one in the list stays in the map.
        dmpDevicesMap.clear()
        return dmpUserRepository.getAllDevice(userAuth.userId())
            .subscribeOn(Schedulers.io())
            .map {
                it.forEach {
                    // A device with a null model throws here, which fails the whole load and skips
                    // type filtering.
                    dmpDevicesMap[it.model!!] = it
                }
            }
            .ignoreElement()
    }

    private fun doFilterDeviceType(): Completable {
        // The value 1 is unused: the Single only moves filtering onto the io scheduler, and the
        // result leaves through postValue.
        return Single.just(1)
            .subscribeOn(Schedulers.io())
            .map {
                supportedTypesLive.postValue(filterDeviceTypes())
            }
            .ignoreElement()
    }

    fun release() {
        disposables.clear()
    }

    fun registerDevice(healthDevice: HealthDevice, iDevice: IDevice) {
        val disposable = iDevice.setup().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(60, TimeUnit.SECONDS)
            .subscribe({
                syncDeviceWithServer(healthDevice)
            }, {
                throwableMutableLiveData.postValue(it)
            })
        disposables.add(disposable)
    }

    private fun syncDeviceWithServer(healthDevice: HealthDevice) {
        val disposable = repository.addNewDevice(healthDevice).subscribeOn(Schedulers.io())
            .subscribe({ response: Response<*> ->
                if (response.isSuccessful) {
                    isRegisterCompleted.postValue(healthDevice)
                } else {
                    val errorBody = response.errorBody()
                    // A failed response without an error body posts null, so observers must handle
                    // a null throwable.
                    val throwable = if (errorBody != null) errorBody.toThrowable() else null
                    throwableMutableLiveData.postValue(throwable)
                }
            }) {
                throwableMutableLiveData.postValue(it)
                Timber.e(it, "registerDevice error")
            }
        disposables.add(disposable)
    }

    fun readLogData(device: HealthDevice, iDevice: IDevice) {
        // Resetting first means observers do not see an earlier device's result while the new read
        // is running.
        haveLogDataResponse.postValue(null)
        val disposable = iDevice.syncHistoryData().subscribeOn(Schedulers.io())
            .subscribe({
                haveLogDataResponse.postValue(Pair(device, it))
            }) {
                throwableMutableLiveData.postValue(it)
                Timber.e(it, "readLogData error")
            }
        disposables.add(disposable)
    }

    /**
     * Marks the device so that its stale data is not synced
     */
    fun storeSkipStaleFlag(hwid: String) {
        // Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            vitalSignRepository.updateAskToSyncOldData(hwid, 0)
        }
    }

    private fun filterDeviceTypes(): List<String> {
        val allTypes = DeviceConstants.Types.getAllTypes(DeviceHelper.isVaProduct(), true)//获取所有支持的设备类型
        val otherTypes = mutableListOf<String>()//没有任何dmp支持型号的设备类型
        // For example, if type A lists a model found in the map and type B lists none, the result
        // is [A], otherTypes is [B], and hasMoreTypesLive receives true.
        val types = allTypes.filter { type ->
            val any = AddDeviceHelper.getDevicesByType(type).firstOrNull { device ->
                isDmpSupported(device.model)
            }
            if (any != null) {
                return@filter true
            } else {
                otherTypes.add(type)
                return@filter false
            }
        }
        Timber.i("otherTypes: ${otherTypes.size}")
        hasMoreTypesLive.postValue(otherTypes.isNotEmpty())
        return types
    }

    private fun isDmpSupported(model: String): Boolean {
        // When DMP support is off, every model passes, so no type is filtered out and
        // hasMoreTypesLive receives false.
        return (null != dmpDevicesMap[model]) || !DeviceHelper.isSupportDMP()//dmp支持过滤
    }

}
