/*
 * Drives an ECG measurement: it sends start and stop commands, passes the streamed points to the
 * chart and publishes each result. onDeviceReady must run first, because it builds the device
 * repository and data composer that the lateinit fields hold. A stream error goes through a retry
 * ladder counted in retryTime: after a 2-second wait, then after a BLE restart, then the
 * measurement is stopped. Subscriptions for one measurement go into disposablesWhenStopMeasure,
 * which the stop command clears. The stop command itself goes into disposablesWhenDestroy.
 */
package com.obvero.rpm.ui.measure_vbeat

import android.content.Context
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.ecg.IECGDevice
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class MeasureVBeatViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: IDLBluetoothRepository,
    mqttService: MqttService
): MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {
    /**
     * Set in onDeviceReady; calling startMeasure before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceRepository: VBeatDeviceRepository
    private lateinit var dataComposer: VBeatDataComposer
    /**
     * For hardware with a dynamic MAC address, this is overwritten with the address found by the
     * latest scan.
     */
    private lateinit var hwid: String
    /**
     * Counts stream errors in this measurement; startMeasure resets it, retry does not.
     */
    private val retryTime = AtomicInteger(0)

    val measureResults by lazy { MutableLiveData<MeasureRecord>() }
    val ecgPoints = MediatorLiveData<List<Point>>()

    override fun onDeviceReady(mDevice: HealthDevice) {
        hwid = mDevice.hwid
        // The cast throws ClassCastException if the connected device is not an IECGDevice.
        deviceRepository = VBeatDeviceRepository(iDevice as IECGDevice)
        dataComposer = VBeatDataComposer(mDevice, userAuth)

        // BUFFER keeps every point when the consumer falls behind; the LiveData subscribes only
        // while ecgPoints has an active observer.
        val data = (
            deviceRepository.ecgPoints.toFlowable(BackpressureStrategy.BUFFER)
        ).toLiveData()
        ecgPoints.addSource(data) { ecgPoints.value = it }
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        retryTime.set(0)

        if (mHardware.isDynamicMacAddress()) {
            waitForSessionMacAddress({ mac ->
                hwid = mac
                sendStartCMD(mac)
            }, ::stopMeasureAndShowError)
        } else {
            sendStartCMD(hwid)
        }
    }

    private fun sendStartCMD(mac: String) {
        // onStartMeasureSuccess runs at subscription, before any result; doFinally runs on
        // completion, error or disposal.
        val disposable = deviceRepository.startMeasureEcg(mac)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onStartMeasureSuccess() }
            .doFinally { onMeasureSuccessSendLog() }
            .subscribe(
                { result ->
                    result.onFailure(::onVBeatResultError).onSuccess(::onVBeatResultReceived)
                },
                ::onMeasureProcessError
            )
        disposablesWhenStopMeasure.add(disposable)
    }

    override fun stopMeasure() {
        // While measuring (or stopping, as the Stop button sets it first) the recorder is told to stop as well.
        if (measureState.value?.isMeasuring() == true || measureState.value == MeasuringState.STOPPING) sendStopCMD() else super.stopMeasure()
    }

    private fun sendStopCMD() {
        val disposable = deviceRepository.stopMeasureEcg()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                measureState.postValue(MeasuringState.STOPPING)
            }
            .subscribe(
                {
                    // Disposes the start stream, pending retry timers and scans, so no retry
                    // starts after the stop.
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                },
                {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                }
            )
        // Kept outside the stop-scoped set, so clearing that set in its own callbacks does not
        // dispose this subscription.
        disposablesWhenDestroy.add(disposable)
    }

    /**
     * Unlike startMeasure, a scan failure here counts as one more stream error instead of
     * stopping.
     */
    fun retry() {
        if (mHardware.isDynamicMacAddress()) {
            waitForSessionMacAddress({ mac ->
                hwid = mac
                sendStartCMD(mac)
            }, ::onMeasureProcessError)
        } else {
            sendStartCMD(hwid)
        }
    }

    private fun stopMeasureAndShowError(error: Throwable) {
        updateMeasureError(error)
        sendStopCMD()
    }

    // Retries silently first, then restarts BLE before retrying, and finally stops the measurement.
    private fun onMeasureProcessError(error: Throwable) {
        // Example: errors 1–3 retry after 2 seconds, errors 4–5 restart BLE first, and the 6th
        // stops the measurement.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(error)
            Timber.w(error, "retry strategy: silent %d", retryTime.get())
            // In the stop-scoped set, so a stop cancels a pending retry.
            disposablesWhenStopMeasure.add(
                Single.timer(2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _, changeBleError ->
                        if (changeBleError == null) {
                            retry()
                        }
                    }
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry { error ->
                if (error == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(error)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(error)
        }
    }

    private fun onVBeatResultReceived(record: MeasureRecord?) {
        // Publishes for every result, even a null one, before any state change.
        composeAndPublishRecord(record)

        record?.let {
            if (it.ecgs?.isNotEmpty() == true) {
                // Only a record with ECG samples moves the state to MEASURING and clears the
                // error, and never once a stop has been reached.
                if (measureState.value?.isStop()?.not() == true) {
                    updateMeasureState(MeasuringState.MEASURING)
                }
                updateMeasureError(null)
            }
        }

        // The fragment shows only valid heart rates from these records.
        record?.let { measureResults.postValue(it) }
    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        val log = dataComposer.compose(record)
        publishPatientLog(log)
    }

    private fun onVBeatResultError(error: Throwable) {
        updateMeasureError(error)
    }

    private fun waitForSessionMacAddress(resolve: (String) -> Unit, reject: (Throwable) -> Unit) {
        // The `!!` throws if no device is set; the scan result's MAC is delivered on the main
        // thread.
        val disposable = bleRepository.scanForDeviceName(mDevice!!.deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { scanResult, error ->
                if (error != null) {
                    reject(error)
                } else {
                    val macAddress = scanResult.bleDevice.macAddress
                    resolve(macAddress)
                }
            }

        // Stop-scoped, so a stop cancels a scan that is still pending.
        disposablesWhenStopMeasure.add(disposable)
    }
}
