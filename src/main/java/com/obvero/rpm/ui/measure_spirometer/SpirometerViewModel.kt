/*
 * Runs one spirometer measurement on the connected device and reports its state, errors and
 * results to the screen. startMeasure resets the retry count and the start timestamp, then
 * startCMD subscribes to the device's measurePeakFlow stream on the IO scheduler. A successful
 * result is posted to spiroDataLive, published as a patient record and ends the measurement.
 * Stream errors go through a tiered retry policy that uses retryTime: short delayed retries first,
 * then a Bluetooth restart, then stopping with the error shown.
 */
package com.obvero.rpm.ui.measure_spirometer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.spirometer.ISpirometer
import com.obvero.rpm.devices.device_api.spirometer.SpirometerData
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber

class SpirometerViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    idlBluetoothRepository: IDLBluetoothRepository
) : MeasureBaseViewModel(
    context, repository, userAuth,
    idlBluetoothRepository, mqttService
) {

    /**
     * Start time handed to measurePeakFlow; it is kept across retries, so all attempts in one run
     * share one start.
     */
    var startTimestamp: AtomicLong? = null

    var spiroDataLive = MutableLiveData<SpirometerData>()
    /**
     * Counts stream errors since the last startMeasure and selects the retry tier in
     * onMeasureProcessError.
     */
    var retryTime: AtomicInteger = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {
        updateMeasureState(MeasuringState.READY)
    }


    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        retryTime.set(0)
        initStartTimestamp()
        updateMeasureError(null as String?)
        startCMD()
    }

    /**
     * Unlike startMeasure, keeps the retry count and timestamp, so the retry tiers keep
     * escalating.
     */
    fun retry() {
        startCMD()
    }

    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    private fun startCMD() {
        // Does nothing without a connected device, so a retry scheduled after a disconnect never
        // subscribes.
        if (iDevice == null) return
        if (startTimestamp == null) {
            initStartTimestamp()
        }
        onStartMeasureSuccess()
        // The subscription is added to the same container as any retry timers, so both are kept
        // together for the stop path.
        disposablesWhenStopMeasure.add(
            (iDevice as ISpirometer).measurePeakFlow(startTimestamp!!.get())
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // Runs when the stream ends normally, in addition to the stop that
                    // processMeasurementData triggers.
                    updateMeasureState(MeasuringState.STOP)
                }
                .doFinally {
                    onMeasureSuccessSendLog()
                }
                .subscribe({ result ->
                    if (result.isSuccess) {
                        processMeasurementData(result.getOrNull()) // chỉ có thể là SpirometerData
                    } else {
                        onMeasureError(result.exceptionOrNull()) // chỉ có thể là Throwable
                    }
                }, { throwable ->
                    // Lỗi Rx
                    updateMeasureState(MeasuringState.RETRY)
                    updateMeasureError(throwable)
                    onMeasureProcessError(throwable)
                })
        )
    }

    private fun onMeasureError(throwable: Throwable?) {
        throwable?.let { updateMeasureError(it) }
    }

    private fun processMeasurementData(data: SpirometerData?) {
        data?.let {
            // postValue, because this runs on an IO thread and setValue requires the main thread.
            spiroDataLive.postValue(it)
            composeAndPublishRecord(it)
            updateMeasureError(null as String?)
            // Ends the run after the first usable result.
            stopMeasure()
        }
    }

    private fun composeAndPublishRecord(data: SpirometerData) {
        val baseInfo = LoggingService.generateBasic(mDevice, userAuth)
        // If generateBasic returns null, no record is published, but the UI still shows the
        // result.
        baseInfo?.let {
            it.peakFlow = RecordBuilder.createPeakFlow(
                data.fvc,
                data.fev1,
                data.fev6,
                data.fef2575,
                data.pef,
                data.from,
                data.to
            )
            // The record's measure time is the end of the measured interval.
            it.measureTime = data.to
            publishPatientLog(it)
        }
    }

    private fun onMeasureProcessError(t: Throwable) {
        retryTime.incrementAndGet()
        // Counts 1 to 3 wait two seconds and retry quietly; counts 4 and 5 restart Bluetooth
        // first; from count 6 the measurement stops. For example, the fourth consecutive error
        // triggers a Bluetooth restart.
        if (retryTime.get() <= 3) {
            updateMeasureError(t)

            Timber.i("retry strategy: silent ${retryTime.get()}")
            disposablesWhenStopMeasure.add(
                Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _, throwable ->
                        if (throwable == null) {
                            // Retries only if the timer itself completed without error.
                            retry()
                        }
                    }
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble ${retryTime.get()}")
            restartBleAndRetry { t1 ->
                if (t1 == null) {
                    retry()
                } else {
                    // Fails fast if the Bluetooth restart fails, instead of using up the remaining
                    // retries.
                    stopMeasureAndShowError(t1)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure ${retryTime.get()}")
            stopMeasureAndShowError(t)
        }
    }

    private fun stopMeasureAndShowError(t: Throwable) {
        updateMeasureError(t)
        stopMeasure()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any running measurement when the view model is cleared, so no device stream keeps
        // posting to a dead screen.
        stopMeasure()
    }
}
