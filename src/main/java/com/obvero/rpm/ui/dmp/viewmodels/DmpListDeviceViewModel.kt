/*
 * Builds the list of paired devices that can measure the vital signs of a DMP selection, then
 * walks the user through devices that already have a recent log. initData starts an RxJava chain
 * that reads active devices from HealthDeviceRepository, keeps the supported ones that match, and
 * then asks PatientLogRepository for each kept device's latest log. The hardware ids that have
 * such a log form a queue, and the log of the head of that queue is posted to the UI for a
 * decision. confirmUseOldData and addDoneDevice take ids off that queue, and renderDeviceReady
 * fires once it is empty.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.api.request.DmpSelectResponse
import com.obvero.rpm.data.api.response.OptionControls
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class DmpListDeviceViewModel @Inject constructor(
    var userAuth: UserAuth,
    val healthDeviceRepository: HealthDeviceRepository,
    var patientLogRepository: PatientLogRepository
) : ViewModel() {
    /**
     * Holds the device-loading subscription and is cleared in onCleared.
     */
    var disposables = CompositeDisposable()

    val loading = MutableLiveData(false)
    val error = MutableLiveData<Throwable>()

    val allDeviceLiveData = MutableLiveData<List<HealthDevice>>()
    private val allDevices: MutableList<HealthDevice> = ArrayList()
    private val pendingDevices: MutableList<HealthDevice> = ArrayList()

    val doneDevices: MutableList<String> = ArrayList()
    /**
     * Queue of hwIdentifier values whose recent log still awaits a decision; the UI is only ever
     * shown the entry at index 0.
     */
    private val remainDevicesHasOldDbNeedCheck: MutableList<Long> = ArrayList()

    private val allLatestLog: MutableList<LocalPatientLog> = ArrayList()
    /**
     * Keyed by hwId and filled from the same logs as the queue, so every queued id has an entry
     * here.
     */
    private val allLatestLogMap = HashMap<Long, LocalPatientLog>()
    private var optionControls: OptionControls? = null
    private var oldLogChecking: LocalPatientLog? = null

    /**
     * Maps a device's hwid string to the session id last reported for it through addDoneDevice.
     */
    val sessionIds = HashMap<String, Long>()

    //For updating UI
    val renderDeviceReady = SingleLiveEvent<Boolean>()

    //render find old checking devices, may show 2 or more consecutively
    val renderDialogCheckingOldData = SingleLiveEvent<LocalPatientLog>()
    fun initData(dmpSelectResponse: DmpSelectResponse, optionControls: OptionControls?) {
        // Runs only once per ViewModel: after devices have been loaded, later calls (for example
        // after a configuration change) keep the existing state.
        if (allDevices.isNotEmpty()) return
        sessionIds.clear()
        allDevices.clear()
        doneDevices.clear()
        pendingDevices.clear()

        allDeviceLiveData.value?.let {
            allDevices.addAll(it)
        }

        this.optionControls = optionControls

        prepareWithVsReady(dmpSelectResponse)
    }

    private fun prepareWithVsReady(dmpSelectResponse: DmpSelectResponse) {
        if (dmpSelectResponse.vitalSigns.isEmpty()) {
            error.postValue(Throwable("Vital sign is not provided"))
            return
        }


        // loading is set on subscribe and cleared in doFinally, so it resets on both success and
        // error.
        var disposableLoadDevices = loadDeviceForVs(dmpSelectResponse)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                //all observable will be subscribe on IO thread
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({
                // Posted even when old-data checks remain, so the device list can render before
                // the first dialog.
                renderDeviceReady.postValue(true)

                if (remainDevicesHasOldDbNeedCheck.isNotEmpty()) {
                    val nextDeviceNeedCheck = allLatestLogMap[remainDevicesHasOldDbNeedCheck[0]]!!
                    renderDialogCheckingOldData.postValue(nextDeviceNeedCheck)
                }
            }, {
                error.postValue(it)
            })

        disposables.add(disposableLoadDevices)
    }

    /**
     * Keeps an active device only if DeviceModelDetector accepts it, its model appears in
     * dmpSelectResponse.devices, and its hardware covers at least one requested vital sign.
     */
    private fun loadDeviceForVs(dmpSelectResponse: DmpSelectResponse): Completable {
        val noDup: MutableList<HealthDevice> = ArrayList()

        //remove all active device if not support by device prepare

        val map = HashMap<String, HealthDevice>()
        val areDevicesPairedCompletable = healthDeviceRepository.activeDevices
            .subscribeOn(Schedulers.io())
            .flatMapObservable { devices ->
                Observable.fromIterable(
                    devices
                )
            }
            .filter {
                DeviceModelDetector.isDeviceSupportAutoPilot(it)
            }
            .filter { device ->
                dmpSelectResponse.devices.any {
                    it.model == device.model
                }
            }
            .map {
                dmpSelectResponse.vitalSigns.forEach { vs ->
                    val hw = HardwareMapper.get(it.model)
                    if (checkExisted(vs, hw)) {
                        // Deduplicates by hwid: a device that matches two vital signs is added to
                        // noDup only the first time, while map keeps the latest instance.
                        if (map[it.hwid] == null) {
                            noDup.add(it)
                        }
                        map[it.hwid] = it
                    }
                }
                it
            }
            .ignoreElements()
            .andThen(Completable.defer {
                allDevices.addAll(noDup)
                allDeviceLiveData.postValue(allDevices)
                // An empty exclusion list means the latest log is fetched for every loaded device.
                fetchAllLatestLog(listOf())
            })

        return areDevicesPairedCompletable
    }

    private fun fetchAllLatestLog(hardwareIds: List<Long>): Completable {
        // With no option controls, or with them disabled, the old-data check is skipped and the
        // queue stays empty.
        if (optionControls == null || !optionControls!!.isEnabled) {
            return Completable.complete()
        }
        val reminderInterval = optionControls!!.reminderInterval!!

        allLatestLog.clear()
        allLatestLogMap.clear()
        remainDevicesHasOldDbNeedCheck.clear()

        // Drops the devices whose hwIdentifier appears in hardwareIds and asks the repository
        // about the rest, using reminderInterval as the window.
        val needToSearchData = allDevices.filter {
            !hardwareIds.contains(it.hwIdentifier)
        }.map {
            it.hwIdentifier!!
        }

        return patientLogRepository.getLatestLogByDeviceStream(
            needToSearchData,
            reminderInterval.toLong()
        )
            .doOnSuccess {
                allLatestLog.addAll(it)
                // Each returned log enqueues its hwId, so the dialog order follows the order the
                // repository returns.
                remainDevicesHasOldDbNeedCheck.addAll(it.map { log -> log.hwId!! })
                it.forEach { log ->
                    allLatestLogMap[log.hwId!!] = log
                }
            }
            .ignoreElement()
    }

    fun findDeviceOfLog(log: LocalPatientLog): HealthDevice? {
        return allDevices.find { it.hwIdentifier == log.hwId }
    }

    /*
        Confirm use old data
        if false, signal ready when all devices are checked, else ask for the next one
     */
    fun confirmUseOldData(isUse: Boolean, log: LocalPatientLog) {
        val hwId = log.hwId!!
        remainDevicesHasOldDbNeedCheck.remove(hwId)
        if (!isUse) {

            if (remainDevicesHasOldDbNeedCheck.isEmpty()) {
                //finish check all
                renderDeviceReady.postValue(true)
            } else {
                //check next
                val nextDeviceNeedCheck = allLatestLogMap[remainDevicesHasOldDbNeedCheck[0]]!!
                renderDialogCheckingOldData.postValue(nextDeviceNeedCheck)
            }
        } else
            oldLogChecking = log
    }

    /*
       Groups of vital signs that are treated as equivalent when matching
       a device's capabilities
    */
    private fun specialVSBloodPressure() = mutableListOf(
        VSCapability.SYSTOLIC_BLOOD_PRESSURE.value,
        VSCapability.DIASTOLIC_BLOOD_PRESSURE.value,
        VSCapability.BLOOD_PRESSURE.value,
    )

    private fun specialVSBodyWeight() = mutableListOf(
        VSCapability.BODY_WEIGHT_CHANGE.value,
        VSCapability.BODY_WEIGHT.value
    )

    private fun specialVSSpo2() = mutableListOf(
        VSCapability.SPO2.value,
        VSCapability.OXYGEN_SATURATION.value,
        VSCapability.PI.value
    )

    /**
     * A capability matches on an exact vital-sign name or when both names fall in the same group;
     * e.g. a request for SYSTOLIC_BLOOD_PRESSURE matches hardware offering BLOOD_PRESSURE, and PI
     * matches SPO2. Hardware that HardwareMapper cannot resolve never matches.
     */
    private fun checkExisted(vitalSign: String, hardware: IHardware?): Boolean {
        if (hardware == null)
            return false
        hardware.capabilities.forEach {
            if (it.vitalSign == vitalSign) return true
            if (specialVSBloodPressure().contains(it.vitalSign)
                && specialVSBloodPressure().contains(vitalSign)
            ) return true
            if (specialVSBodyWeight().contains(it.vitalSign) &&
                specialVSBodyWeight().contains(vitalSign)
            )
                return true

            if (specialVSSpo2().contains(it.vitalSign) &&
                specialVSSpo2().contains(vitalSign)
            )
                return true
        }

        return false
    }

    /**
     * Records the measurement, drops that device's pending old-data check, then either signals
     * ready or posts the next queued log, the same way as the decline path of confirmUseOldData.
     */
    fun addDoneDevice(hwid: String, sessionId: Long) {
        sessionIds[hwid] = sessionId

        // Repeated reports for the same hwid overwrite its session id but count only once toward
        // isFinishMeasuring.
        if (!doneDevices.contains(hwid)) doneDevices.add(hwid)

        // The done list uses the hwid string while the queue uses hwIdentifier, so the device is
        // looked up to convert one to the other.
        val foundHardware = allDevices.find { it.hwid == hwid }
        if (foundHardware != null)
            remainDevicesHasOldDbNeedCheck.remove(foundHardware.hwIdentifier)

        if (remainDevicesHasOldDbNeedCheck.isEmpty()) {
            //finish check all
            renderDeviceReady.postValue(true)
        } else {
            //check next
            val nextDeviceNeedCheck = allLatestLogMap[remainDevicesHasOldDbNeedCheck[0]]!!
            renderDialogCheckingOldData.postValue(nextDeviceNeedCheck)
        }
    }

    /**
     * True only when every loaded device has been reported done; e.g. 3 devices with 3 distinct
     * done hwids gives true, and no devices gives false.
     */
    val isFinishMeasuring: Boolean get() {
        return if (allDeviceLiveData.value.isNullOrEmpty()) false else doneDevices.size == allDeviceLiveData.value!!.size
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
