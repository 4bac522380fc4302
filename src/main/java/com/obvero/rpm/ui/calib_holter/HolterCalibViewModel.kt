package com.obvero.rpm.ui.calib_holter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.api.response.CalibSpo2ConfigName
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.data.local.file.model.FileInfo
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.holter.IHolterDevice
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.obvero.rpm.ui.measure_holter.HolterDeviceRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import javax.inject.Inject

/**
 * SpO2 calibration with the holter: the calibration rules of the model are fetched while the
 * holter's pleth wave is recorded (the screen is opened with auto_start) for the time they ask
 * (step 1). When the time is up the wave is
 * written to a file for the reference blood pressures entered next (step 2). Nothing is published
 * while calibrating.
 */
class HolterCalibViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    bleRepository: IDLBluetoothRepository,
    repository: VitalSignMeasureRepository,
    private val calibSPO2Repository: CalibSPO2Repository,
    private val fileRepository: FileRepository,
    mqttService: MqttService
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    val measureResults = MutableLiveData<MeasureRecord>()
    val ppgPoints = MutableLiveData<List<Point>>()
    val progressStep = MutableLiveData(1)
    val calibrationConfig = MutableLiveData<CalibrationConfigStatus>()

    /** Seconds of pleth wave the calibration needs. */
    var minPlethTime = 0
        private set

    /** Reference blood pressures the calibration needs. */
    var minBloodPressureItems = 1
        private set

    private val plethPoints = Collections.synchronizedList(ArrayList<Point>())
    private var deviceRepository: HolterDeviceRepository? = null

    override fun onDeviceReady(mDevice: HealthDevice) {
        deviceRepository = HolterDeviceRepository(iDevice as IHolterDevice, mDevice, userAuth)
    }

    fun fetchCalibrationInfo(model: String) {
        disposablesWhenDestroy.add(
            calibSPO2Repository.getCalibrationInfo(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    config.calibration_info.forEach {
                        when (it.name) {
                            CalibSpo2ConfigName.PLETH.value -> minPlethTime = it.min_len
                            CalibSpo2ConfigName.BLOOD_PRESSURE.value -> minBloodPressureItems = it.min_len
                        }
                    }
                    calibrationConfig.value = CalibrationConfigStatus(true, null, config)
                }, {
                    calibrationConfig.value = CalibrationConfigStatus(false, it, null)
                })
        )
    }

    override fun startMeasure() {
        val repo = deviceRepository ?: return
        plethPoints.clear()
        progressStep.postValue(1)
        updateMeasureState(MeasuringState.START)
        disposablesWhenStopMeasure.add(
            bleRepository.scanForDeviceName(mDevice!!.deviceName)
                .subscribeOn(Schedulers.io())
                .flatMapObservable { repo.startMiniMonitor(it.bleDevice.macAddress) }
                .doOnSubscribe { onStartMeasureSuccess() }
                .subscribe({ result ->
                    if (result.isError) {
                        updateMeasureError(result.error()!!)
                    } else {
                        result.response()?.let(::onRecordReceived)
                    }
                }, {
                    updateMeasureError(it)
                    super.stopMeasure()
                })
        )
    }

    private fun onRecordReceived(record: MeasureRecord) {
        if (measureState.value?.isStop() == false) updateMeasureState(MeasuringState.MEASURING)
        // Step 2 of the indicator: the wave is being recorded.
        if (progressStep.value != 2) progressStep.postValue(2)
        record.pleth?.takeIf { it.isNotEmpty() }?.let {
            plethPoints.addAll(it)
            ppgPoints.postValue(it)
        }
        measureResults.postValue(record)
    }

    override fun stopMeasure() {
        val repo = deviceRepository
        disposablesWhenStopMeasure.clear()
        if (repo == null || measureState.value?.isStop() != false) {
            super.stopMeasure()
            return
        }
        updateMeasureState(MeasuringState.STOPPING)
        disposablesWhenDestroy.add(
            repo.stopMiniMonitor()
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe { super.stopMeasure() }
        )
    }

    /**
     * Writes the recorded pleth wave in the calibration upload format: magic 0, version 1, a 6-byte
     * packet id (epoch ms), the sample rate (2 bytes), the sample count (4 bytes), then the low byte
     * of each sample, all little-endian. [type] is the measure type the file belongs to.
     */
    fun storePlethData(type: Int): FileInfo {
        val samples = synchronized(plethPoints) { plethPoints.toList() }
        val rate = 1000 / PLETH_TS
        val buffer = ByteBuffer.allocate(HEADER_SIZE + samples.size).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(0).put(1)
        val id = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(System.currentTimeMillis()).array()
        buffer.put(id, 0, 6)
        buffer.putShort(rate.toShort())
        buffer.putInt(samples.size)
        samples.forEach { buffer.put(it.value.toByte()) }
        return fileRepository.storeEcgFile(mDevice!!, "calib-$type-${getStartTime()}.dat", buffer.array())
    }

    companion object {
        /** The holter samples its pleth wave every 8 ms. */
        private const val PLETH_TS = 8
        private const val HEADER_SIZE = 14
    }
}
