package com.obvero.rpm.ui.measure_watch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Spot check on a smart watch or band: one vital sign (or all of them, type 0) is measured on the
 * watch, each reading is shown, stored and published, and the watch is told to stop when the
 * measuring time is up or the user stops.
 */
class MeasureWatchViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: IDLBluetoothRepository,
    mqttService: MqttService,
    val localizedUnit: LocalizedUnit,
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    val measureResults = MutableLiveData<MeasureRecord>()

    /** 0 all, 1 heart rate, 2 blood pressure, 3 blood oxygen, 4 body temperature. */
    val measureType: Int get() = type
    private var type = 0

    private var deviceRepository: WatchDeviceRepository? = null

    fun setMeasureType(type: Int) {
        this.type = type
    }

    override fun onDeviceReady(mDevice: HealthDevice) {
        // Fails with ClassCastException unless the device is a band or watch.
        deviceRepository = WatchDeviceRepository(iDevice as IBandDevice)
    }

    override fun startMeasure() {
        val repo = deviceRepository ?: return
        updateMeasureState(MeasuringState.START_AND_WAIT_DATA_RESPONSE)
        updateMeasureError(null as String?)
        disposablesWhenStopMeasure.add(
            repo.startMeasure(measureType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onStartMeasureSuccess() }
                .subscribe({
                    if (it.isError) {
                        updateMeasureError(it.error()!!)
                    } else {
                        it.response()?.let(::onRecordReceived)
                    }
                }, {
                    updateMeasureError(it)
                    stopMeasure()
                })
        )
    }

    private fun onRecordReceived(record: MeasureRecord) {
        mDevice?.let { device ->
            publishPatientLog(LoggingService.composePatientLog(record, device, userAuth), false)
        }
        measureResults.postValue(record)
        if (measureState.value?.isStop() == false) {
            updateMeasureState(MeasuringState.MEASURING)
        }
    }

    override fun stopMeasure() {
        val repo = deviceRepository
        val state = measureState.value
        if (repo == null || state == null || state.isStop() || state == MeasuringState.STOPPING ||
            state == MeasuringState.READY || state == MeasuringState.NOT_READY
        ) {
            return
        }
        // The measurement stream is cancelled first, so nothing arrives while the watch stops.
        disposablesWhenStopMeasure.clear()
        updateMeasureState(MeasuringState.STOPPING)
        disposablesWhenDestroy.add(
            repo.stopMeasure(measureType)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe {
                    onMeasureSuccessSendLog()
                    super.stopMeasure()
                }
        )
    }
}
