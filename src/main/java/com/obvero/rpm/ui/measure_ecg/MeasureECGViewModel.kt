/*
 * Runs an ECG measurement on a band device and exposes its points, records and measuring state as
 * LiveData. onDeviceReady must run before startMeasure, since it sets the lateinit repository and
 * composer that the start path uses. startMeasure polls until the device's Bluetooth lock is
 * acquired, then subscribes to the ECG stream. Each record is published as a patient log, posted
 * as a result and moves the measuring state forward. Stream failures pass through a counted retry
 * ladder, and stop cancels everything in disposablesWhenStopMeasure, releases the lock and sends
 * the stop command.
 */
package com.obvero.rpm.ui.measure_ecg

import android.content.Context
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.repository.E80DeviceRepository
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.bluetooth.BluetoothState
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class MeasureECGViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    bleRepository: IDLBluetoothRepository
) :
    MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    val measureResults by lazy { MutableLiveData<MeasureRecord>() }
    private lateinit var deviceRepository: E80DeviceRepository
    private lateinit var dataComposer: ECGDataComposer
    /**
     * Relays each point list from the device repository's ecgPoints stream, bridged to LiveData in
     * onDeviceReady.
     */
    var ecgDataPoints = MediatorLiveData<List<Point>>()
    /**
     * Counts stream failures for onMeasureProcessError; only startMeasure resets it, so calls to
     * retry() keep climbing the ladder.
     */
    var retryTime = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {

        // Throws ClassCastException if the base class's iDevice is not an IBandDevice.
        deviceRepository = E80DeviceRepository(iDevice as IBandDevice, mDevice, userAuth)
        // BUFFER keeps every emitted point list rather than dropping any when the LiveData side
        // lags.
        val data = deviceRepository.ecgPoints.toFlowable(BackpressureStrategy.BUFFER)
        ecgDataPoints.addSource(data.toLiveData()) { ecgDataPoints.value = it }
        dataComposer = ECGDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START_AND_WAIT_DATA_RESPONSE)
        retryTime.set(0)
        // Once the lock is acquired, sendStartCMD runs; a failed or ended poll goes to the base
        // class's handleMeasureErrorEvent.
        waitUntilDeviceAvailable({ sendStartCMD() }, ::handleMeasureErrorEvent)
    }

    fun retry() {
        waitUntilDeviceAvailable({ sendStartCMD() }, ::handleMeasureErrorEvent)
    }

    override fun stopMeasure() {
        // Does nothing unless a measurement is in progress, so a repeated stop sends no second
        // command.
        measureState.value?.let {
            if (it.isMeasuring()) {
                sendStopCMD()
            }
        }
    }

    private fun sendStartCMD() {
        val firstEvent = AtomicInteger(0)
        disposablesWhenStopMeasure.add(deviceRepository.startMeasureECG()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onStartMeasureSuccess() }
            .doFinally { onMeasureSuccessSendLog() }
            .doOnEach { firstEvent.getAndIncrement() }
            .subscribe({
                // Per-record errors only update the message and the stream continues; terminal
                // errors reach onMeasureProcessError instead.
                if (it.isError) {
                    onEcgDataError(it.error()!!)
                } else {
                    onEcgDataReceived(it.response() as MeasureRecord)
                }
            }) {
                onMeasureProcessError(it)
            })
    }

    private fun sendStopCMD() {
        // Cancels the running stream, pending retry timers and lock polling before stopping.
        disposablesWhenStopMeasure.clear()
        val hwid = mDevice!!.hwid
        // Releases the lock acquired in waitUntilDeviceAvailable with the same hwid and 1.
        BluetoothState.unlock(hwid, 1)
        measureState.postValue(MeasuringState.STOPPING)
        // The stop command is kept in the destroy-scoped container so that the clear calls on
        // disposablesWhenStopMeasure cannot cancel it.
        disposablesWhenDestroy
            .add(deviceRepository.stopMeasureECG()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Clears again so that nothing added to the measurement container while
                    // stopping outlives the stop; success and failure both end in STOP.
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                }) {

                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                })
    }

    // Retries silently up to 3 times, then restarts BLE up to attempt 5, then stops with the error.
    private fun onMeasureProcessError(throwable: Throwable) {
        // Example: failures 1 to 3 wait 2 seconds, failures 4 and 5 restart BLE, and failure 6
        // stops with the error.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure
                .add(Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _, e ->
                        if (e == null) {
                            retry()
                        }
                    })
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                if (it == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(it)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }

    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        sendStopCMD()
    }

    private fun onEcgDataReceived(record: MeasureRecord?) {

        composeAndPublishRecord(record)

        if (record?.ecgs?.size ?: 0 > 0) {
            // The typed null clears the error message while choosing the String overload instead
            // of the Throwable one.
            updateMeasureError(null as? String?)
        }

        record?.let {
            measureResults.postValue(record)
        }

        // Example: while waiting, a record with no ECG points keeps the wait state and one with
        // points switches to MEASURING_WITH_RESUME_UI; any later record while not stopped sets
        // MEASURING.
        if (measureState.value == MeasuringState.START_AND_WAIT_DATA_RESPONSE) {
            if (record?.ecgs?.size ?: 0 > 0) {
                updateMeasureState(MeasuringState.MEASURING_WITH_RESUME_UI)
            }
        } else if (measureState.value?.isStop() == false) {
            updateMeasureState(MeasuringState.MEASURING)
        }

    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        // Every record, including one that is null or empty, is composed and published before the
        // state checks.
        val log = dataComposer.compose(record)
        publishPatientLog(log, false)
    }

    private fun onEcgDataError(error: Throwable) {
        updateMeasureError(error)
    }


    // Polls until the device's Bluetooth lock can be acquired, showing a busy message meanwhile.
    private fun waitUntilDeviceAvailable(resolve: () -> Unit, reject: (Throwable) -> Unit) {
        // Fires every 5 seconds. If the lock is not acquired, the filter drops the item and the
        // next tick tries again; the first acquired lock resolves and ends the polling, and so
        // does a stop, which reaches reject.
        disposablesWhenStopMeasure.add(Observable.interval(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .takeWhile { measureState.value != MeasuringState.STOPPING && measureState.value?.isStop() != true }
            .map {
                val hwid = mDevice!!.hwid
                return@map BluetoothState.tryToAcquire(hwid, 1, -2)
            }
            .doOnNext {
                if (it) {
                    // A successful acquire clears any earlier busy message.
                    updateMeasureError(null as? String)
                } else {
                    updateMeasureError(mContext.get()?.getString(R.string.device_busy))
                }
            }
            .filter { it }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread; sendStartCMD then moves the device work to the io
                // scheduler.
                resolve()
            }) {
                reject(it)
            })
    }

}
