/*
 * Holds the state of an autopilot session: the current user's active devices, devices added during
 * scanning with the time each was added, and the hwids and session ids of devices already
 * measured. Recording a finished device through addDoneDevice also moves the model out of its
 * initial loading state. checkEnv compares the device clock with an SNTP time and raises a
 * one-shot event when they drift too far apart. Its subscription is cleared together with the
 * model.
 */
package com.obvero.rpm.ui.autopilot

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.rxjava.RetryWithDelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class AutoPilotViewModel @Inject constructor(
    private val repository: HealthDeviceRepository,
    private val dmpUserRepository: DmpUserRepository,
) : ViewModel() {


    private var mActiveDevices: LiveData<List<HealthDevice>>? = null
    /**
     * Holds the last add time in milliseconds for each hwid. A repeated hwid overwrites its
     * earlier time.
     */
    private val deviceTimes: MutableMap<String, Long> = HashMap()
    private var mUserId = ""

    var sessionIds = ArrayList<Long>()


    private val disposables = CompositeDisposable()

    fun getDmpUserRepository() = dmpUserRepository


    fun getFlagShowAdjustTimeWarming() = flagShowAdjustTimeWarming

    private val flagShowAdjustTimeWarming: SingleLiveEvent<Long> = SingleLiveEvent(0L)
    fun addDevice(device: HealthDevice) {
        deviceTimes[device.hwid] = System.currentTimeMillis()
        mScanResults.add(device)
    }

    fun isSupportAutoPilot(device: HealthDevice?): Boolean {
        if (DeviceModelDetector.isDeviceSupportAutoPilot(device)) {
            // loadUserActiveDevices must have run first, or the non-null assertion throws. While
            // the list value is still null, every device counts as unsupported.
            mActiveDevices!!.value?.forEach {
                if (it.hwid == device?.hwid)
                    return true
            }
        } else return false
        return false
    }


    fun loadUserActiveDevices(userId: String?): LiveData<List<HealthDevice>>? {
        // Repeated calls for the same user return the cached LiveData. A different non-null id
        // replaces it, and a differing null id throws.
        if (mUserId == userId) return mActiveDevices
        mUserId = userId!!
        mActiveDevices = repository.allActiveDevices
        return mActiveDevices
    }

    fun loadDevice(userId: String?, hwid: String): Single<HealthDevice> {
        return repository.getDeviceBy(userId, hwid).subscribeOn(Schedulers.io())
    }


    private val mScanResults = mutableListOf<HealthDevice?>()
    private val ignoredDevices: ArrayList<String> = ArrayList()
    fun addDoneDevice(hwid: String, sessionId: Long) {
        sessionIds.add(sessionId)
        ignoredDevices.add(hwid)
        ready()
    }

    fun getDoneDevices(): List<String> {
        return ignoredDevices
    }

    private var isLoading: Boolean = true
    /**
     * Called for each finished device. Nothing sets isLoading back to true, so the model stays
     * ready from then on.
     */
    fun ready() {
        isLoading = false
    }

    fun isReady(): Boolean {
        return !isLoading
    }

    fun isDeviceDone(healthDevice: HealthDevice): Boolean {
        return getDoneDevices().contains(healthDevice.hwid)
    }


    fun checkEnv() {
        val t = checkTimeNtp().subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { e: Throwable? -> Timber.e(e, "checkEnv") }
            )
        disposables.add(t)

    }

    private fun checkTimeNtp(): Single<Boolean> {
        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 500))
            .flatMap { aLong: Long ->
                val timeInMillis = Calendar.getInstance().timeInMillis
                val estimate = abs(timeInMillis - aLong)
                // The limit is 30 minutes, or 1,800,000 ms. A clock off by 2,000,000 ms posts the
                // server time and yields false; one off by 1,000 ms yields true.
                if (estimate >= 30 * 60 * 1000) {
                    flagShowAdjustTimeWarming.postValue(aLong)
                    return@flatMap Single.just(false)
                } else return@flatMap Single.just(true)
            }
            .doOnError { e: Throwable ->
                Timber.e(e, "checkTimeNtp error")
            }
            .onErrorReturnItem(false)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
