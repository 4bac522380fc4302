/*
 * Base ViewModel for measurement screens that loads a stored HealthDevice by MAC address, builds
 * its device and hardware objects, and publishes patient logs over MQTT. getDevice posts the MAC
 * so that healthDevice follows the repository, then loads the device once from the database and
 * passes it to the subclass through onDeviceDataReceive before calling the caller's callback.
 * publishPatientLog checks each log, stores it locally, publishes it, and then marks it synced
 * when it has a measure time. Errors in that chain are logged and then dropped.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.RemotePatientLog.RPMLogType
import com.obvero.rpm.data.model.RemotePatientLog.RPMLogType.REALTIME
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.network.MqttService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class DeviceMqttViewModel(
    @ApplicationContext context: Context,
    val mqttService: MqttService,
    val repository: VitalSignMeasureRepository,
) : ViewModel() {
    /**
     * When true, publishLog reports success without contacting MQTT, so logs are still stored and
     * marked synced locally.
     */
    var isFromDmpFeature: Boolean = false

    private val disposableMQTT = CompositeDisposable()

    private val _macAddress = MutableLiveData<String?>()
    var mDevice: HealthDevice? = null

    lateinit var mHardware: IHardware
    var iDevice: IDevice? = null

    val mContext = WeakReference(context)
    /**
     * distinctUntilChanged stops repeated posts of the same MAC from running the switchMap query
     * below again.
     */
    val macAddress: LiveData<String?> = _macAddress.distinctUntilChanged()
    val healthDevice: LiveData<HealthDevice> =
        Transformations.switchMap(macAddress) { mac -> repository.getDeviceById(mac) }

    var bluetoothReady = MutableLiveData<Boolean>()
    fun isBleReady(): Boolean = bluetoothReady.value == true

    /**
     * The MQTT connection stream is only subscribed when this property is first read.
     */
    val isConnectedLiveData: LiveData<Boolean> by lazy {
        mqttService.listenForConnectedStatus().toLiveData()
    }

    fun getDevice(
        mac: String?,
        callback: ((HealthDevice?) -> Unit?)?,
    ) {
        viewModelScope.launch {
            // A null mac leaves the previously posted MAC unchanged.
            mac?.let { _macAddress.postValue(it) }

            // Get from db
            val hdevice = repository.getDeviceByIdSync(mac)

            // Only the first device found is applied. Later calls with another mac still update
            // macAddress, but they leave mDevice, iDevice and mHardware as they are and never
            // invoke the callback. A missing device also skips the callback.
            if (hdevice != null && mDevice == null) {
                mDevice = hdevice
                iDevice = DeviceFactory.create(mContext.get()!!, hdevice)
                // mHardware is lateinit and set only here, so reading it before a device has
                // loaded throws.
                mHardware = HardwareMapper.get(mDevice!!.model)!!

                onDeviceDataReceive(hdevice)
                callback?.invoke(hdevice)
            }
        }
    }

    abstract fun onDeviceDataReceive(device: HealthDevice)

    private fun validatePatientLog(log: PatientLog?): Boolean {
        // Rejects null logs and logs whose sessionId is null or 0, so a log with sessionId 0 is
        // never stored or published.
        return log != null && log.sessionId != null && log.sessionId != 0L
    }

    open fun publishLog(
        log: PatientLog,
        isSlowData: Boolean = true,
        type: RPMLogType = REALTIME,
    ): Single<Boolean> {
        // The MQTT publish is skipped, but the Single still succeeds, so the caller's chain
        // continues as if the send worked.
        if (isFromDmpFeature) {
            return Single.just(true)
        }
        return mqttService.publishMeasureLog(log, isSlowData, type)
    }

    open fun publishPatientLog(
        log: PatientLog?,
        isSlowData: Boolean = true,
        type: RPMLogType = REALTIME,
    ) {
        val patientLog = log ?: return
        Timber.i(
            "publish patient log sendDate=${patientLog.sentDate} isSlowData=$isSlowData type=$type"
        )

        if (!validatePatientLog(patientLog)) {
            Timber.e("Publish invalidate patient log: $patientLog")
            return
        }

        // The stored row id is carried through each step. Publishing happens only after the local
        // insert, so a failed publish leaves the row stored but unsynced. firstOrError turns the
        // single emission into a Single, and onErrorComplete hides failures after they are logged.
        Observable.just(patientLog)
            .subscribeOn(Schedulers.io())
            .doOnDispose { Timber.i("publish_log: ${patientLog.sentDate} doOnDispose") }
            .map { LocalPatientLog(patientLog) }
            .flatMapSingle(::storePatientLog)
            .flatMapSingle { id ->
                publishLog(patientLog, isSlowData, type)
                    .map { id }
            }.flatMapSingle { id ->
                if (patientLog.measureTime == null) {
                    // Without a measure time the stored record is left as it is
                    Single.just(id)
                } else {
                    // Runs only after a successful publish. Its Int result is mapped away by
                    // ignoreElement.
                    markPatientLogAsSynced(
                        id = id,
                        hwIdentifier = patientLog.hwId,
                        time = patientLog.measureTime!!
                    )
                }
            }
            .firstOrError()
            .doOnSuccess { _ ->
                Timber.i(
                    "PUSH_OK: send_date=%d uid=%s",
                    patientLog.sentDate,
                    patientLog.userId
                )
            }
            .doOnError { e ->
                Timber.i(
                    "PUSH_FAILED: send_date=%d uid=%s err=%s",
                    patientLog.sentDate,
                    patientLog.userId,
                    e.message
                )
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }

    private fun storePatientLog(localPatientLog: LocalPatientLog): Single<Long> {
        return repository.addMeasureRecord(localPatientLog).subscribeOn(Schedulers.io())
    }

    fun markPatientLogAsSynced(
        id: Long?,
        hwIdentifier: Long?,
        time: Long
    ): Single<Int> {
        // The row's sync status is updated first, and the updatedAt write for the hardware runs
        // only after that succeeds. The returned Int comes from the second update.
        return repository.updateSyncStatus(id!!)
            .subscribeOn(Schedulers.io())
            .flatMap { updateUpdatedAt(hwIdentifier, time) }
    }

    private fun updateUpdatedAt(hwIdentifier: Long?, time: Long): Single<Int> {
        return repository.updateUpdatedAt(
            hwIdentifier,
            time
        ).subscribeOn(Schedulers.io())
    }

    fun checkUsbSerialSetup(): Result<Boolean> {
        // VA products report USB serial setup as ready without asking the MQTT service; every
        // other product uses the service's result.
        return if (isVaProduct()) {
            Result.success(true)
        } else mqttService.checkUsbSerialSetup()
    }

    private fun isVaProduct() = DeviceHelper.isVaProduct()

}
