/*
 * Drives one pedometer reading on top of MeasureBaseViewModel. startMeasure resets the state, the
 * retry counter, the start timestamp and the error. It then calls startCMD, which subscribes to
 * the device's measureStepCount on the IO scheduler. The first StepResponse posts its count,
 * publishes a patient log and stops the measurement. An error sets RETRY and runs the retry ladder
 * in onMeasureProcessError, which loops back through retry() into startCMD. startTimestamp and
 * retryTime are shared across those calls, so every retry in a session queries from the same start
 * time.
 */
package com.obvero.rpm.ui.measure_pedometer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.pedometer.IPedometer
import com.obvero.rpm.devices.device_api.pedometer.StepResponse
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

class PedometerViewModel @Inject constructor(
    @param:ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    idlBluetoothRepository: IDLBluetoothRepository
) :
    MeasureBaseViewModel(
        context,
        repository,
        userAuth,
        idlBluetoothRepository,
        mqttService
    ) {

    /**
     * Null until the first start, then replaced on each startMeasure; retries reuse it.
     */
    var startTimestamp: AtomicLong? = null
    var stepCountResult = MutableLiveData<Int>()
    /**
     * Counts failures since the last startMeasure, the only place it is reset.
     */
    var retryTime: AtomicInteger = AtomicInteger(0)

    /**
     * Device readiness only marks READY; no reading begins until startMeasure.
     */
    public override fun onDeviceReady(mDevice: HealthDevice) {
        updateMeasureState(MeasuringState.READY)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // Resetting here gives each new session the full retry allowance.
        retryTime.set(0)
        initStartTimestamp()
        updateMeasureError(null as String?)
        startCMD()
    }

    /**
     * Unlike startMeasure, this keeps the counter and timestamp, so the ladder keeps climbing.
     */
    fun retry() {
        startCMD()
    }

    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    private fun startCMD() {
        // With no device it returns without changing state, so a START set by startMeasure stays
        // shown.
        if (iDevice == null) return
        // Guards a retry that arrives before any timestamp was set.
        if (startTimestamp == null) initStartTimestamp()
        onStartMeasureSuccess()

        // Throws ClassCastException if the connected device is not an IPedometer.
        val pedometer = iDevice as IPedometer
        // doFinally sends the success log after completion or error alike. This subscription and
        // the retry timers share disposablesWhenStopMeasure.
        disposablesWhenStopMeasure.add(pedometer.measureStepCount(startTimestamp!!.get())
            .subscribeOn(Schedulers.io())
            .doOnComplete { updateMeasureState(MeasuringState.STOP) }
            .doFinally { this.onMeasureSuccessSendLog() }
            .subscribe(
                { response: StepResponse -> this.processMeasurementData(response) },
                { e: Throwable ->
                    updateMeasureState(MeasuringState.RETRY)
                    // The error is shown and RETRY is set before the ladder, which may end the
                    // session with its own stop.
                    updateMeasureError(e)
                    onMeasureProcessError(e)
                }
            ))
    }

    private fun processMeasurementData(step: StepResponse) {
        // postValue is used because this runs on an IO thread.
        stepCountResult.postValue(step.stepCount)

        val log = LoggingService.generateBasic(
            mDevice,
            userAuth
        )
        // If generateBasic returns null, nothing is published, but the count is still shown and
        // the session still stops.
        if (log != null) {
            log.stepCount =
                RecordBuilder.createStepCount(step.stepCount, step.startTime, step.endTime)
            log.measureTime = step.endTime
            publishPatientLog(log)
        }

        updateMeasureError(null as String?)
        // A single response ends the session, so later emissions are not expected to matter.
        stopMeasure()
    }

    // Retries silently up to 3 times, then restarts BLE up to 5 times, then gives up.
    private fun onMeasureProcessError(throwable: Throwable) {
        // Incrementing first makes the first failure count 1. For example, failure 3 still waits 2
        // seconds, failure 4 restarts BLE, and failure 6 stops the session.
        retryTime.incrementAndGet()

        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            // Only a timer that fires without error triggers retry; a timer error drops the
            // attempt.
            disposablesWhenStopMeasure.add(
                Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _: Long?, e: Throwable? ->
                        if (e == null) retry()
                    })
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // A failed BLE restart ends the session at once, whatever the count.
            restartBleAndRetry { e: Throwable? ->
                if (e == null) retry()
                else stopMeasureAndShowError(e)
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        stopMeasure()
    }

    /**
     * Ends any measurement still in progress when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        stopMeasure()
    }
}
