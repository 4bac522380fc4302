/*
 * Feeds a holter device's ECG and PPG point streams into LiveData and runs a measure session
 * through scan, start, result handling, retry and stop. onDeviceReady must run before startMeasure
 * or stopMeasure, because it sets up the lateinit repository and composer that those paths use.
 * Each start or retry scans by device name for the MAC address, stores it in hwid and subscribes
 * to startMiniMonitor. Scan and stream errors share one counter-driven retry path, which ends by
 * sending the stop command. Subscriptions made during a session go into
 * disposablesWhenStopMeasure, and the stop command clears that set.
 */
package com.obvero.rpm.ui.measure_holter

import android.content.Context
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.holter.IHolterDevice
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

/**
 * The ViewModel for the holter measure screen. It starts and stops measuring on the device,
 * exposes the incoming ECG/PPG points and publishes the composed measure results over MQTT.
 *
 * When starting, the device is scanned for its session MAC address before the start command is sent.
 * Measure process errors are retried silently up to 3 times, then with a BLE restart up to 5 times,
 * after which the measure is stopped and the error is shown.
 * */
class MeasureHolterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    bleRepository: IDLBluetoothRepository
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    /**
     * Reading this before onDeviceReady has run throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceRepository: HolterDeviceRepository
    private lateinit var dataComposer: HolterDataComposer

    /**
     * Gets its values only after onDeviceReady adds the device stream as a source, and stays empty
     * until then.
     */
    val ecgPoints = MediatorLiveData<List<Point>>()
    val ppgPoints = MediatorLiveData<List<Point>>()
    val measureResults: MutableLiveData<MeasureRecord> by lazy { MutableLiveData<MeasureRecord>() }
    var hwid: String? = null
    /**
     * Counts process errors and is reset only in startMeasure, not in retry, so the budget covers
     * a whole session: errors 1 to 3 retry silently, 4 and 5 restart BLE, and the 6th stops the
     * measure.
     */
    var retryTime: AtomicInteger = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {
        val iDevice = iDevice as IHolterDevice
        deviceRepository = HolterDeviceRepository(iDevice, mDevice, userAuth)

        // BUFFER keeps every list when the consumer falls behind, so no points are dropped.
        // toLiveData subscribes only while the LiveData has active observers, which here is while
        // ecgPoints is observed.
        val ecg = deviceRepository.getEcgPoints().toFlowable(BackpressureStrategy.BUFFER)
        val ecgObs = ecg.toLiveData()
        ecgPoints.addSource(ecgObs) { list ->
            ecgPoints.value = list
        }

        val ppg = deviceRepository.getPpgPoints().toFlowable(BackpressureStrategy.BUFFER)
        val ppgObs = ppg.toLiveData()
        ppgPoints.addSource(ppgObs) { list ->
            ppgPoints.value = list
        }

        dataComposer = HolterDataComposer(mDevice, userAuth)
    }


    override fun startMeasure() {
        // *** update state: START
        updateMeasureState(MeasuringState.START)

        retryTime.set(0)
        waitForSessionMacAddress({ macAddress ->
            hwid = macAddress
            sendStartCMD(macAddress)
        }, {
            onMeasureProcessError(it)
        })
    }

    override fun stopMeasure() {
        sendStopCMD()
    }

    private fun sendStartCMD(macAddress: String) {
        val recordCount = AtomicInteger(0)
        val disposable = deviceRepository
            .startMiniMonitor(macAddress)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // This runs on subscription, before the device returns any result, so start
                // success is reported as soon as the command stream is subscribed.
                onStartMeasureSuccess()
            }
            .doFinally {
                // doFinally runs on completion, on error and on disposal, so the log is also sent
                // when a stop disposes this stream.
                onMeasureSuccessSendLog()
            }
            .doOnEach {
                recordCount.getAndIncrement()
            }
            .subscribe({ result ->
                // handle device error
                if (result.isError) {
                    onHolterResultError(result.error()!!)
                } else {
                    // There is no observeOn, so this runs on an io thread. That is why the
                    // LiveData updates in this path use postValue.
                    onHolterResultReceived(result.response())
                }
            }, {
                onMeasureProcessError(it)
            })

        disposablesWhenStopMeasure.add(disposable)
    }

    private fun onHolterResultReceived(record: MeasureRecord?) {
        // update or keep the state
        measureState.value?.also {
            // Keeps a result that arrives after stop from switching the state back to MEASURING.
            if (!it.isStop()) {
                updateMeasureState(MeasuringState.MEASURING)
            }
        }

        // The record is passed to the composer and published even when it is null.
        composeAndPublishRecord(record)

        // clear error (when measure results coming again)
        if (record?.ecgs.orEmpty().isNotEmpty()) {
            updateMeasureError(null)
        }

        record?.also { measureResults.postValue(record) }
    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        val log = dataComposer.compose(record)
        publishPatientLog(log)
    }

    private fun onHolterResultError(error: Throwable) {
        updateMeasureError(error)
    }

    private fun sendStopCMD() {
        val stopDisposable = deviceRepository.stopMiniMonitor()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The subscription runs on io, so the state must be posted and not set directly.
                measureState.postValue(MeasuringState.STOPPING)
            }
            .subscribe({
                // Clearing disposes the start stream, any pending retry timer and any scan.
                // Success and failure both end in STOP, so the UI never stays in STOPPING.
                disposablesWhenStopMeasure.clear()
                measureState.postValue(MeasuringState.STOP)
            }, {
                disposablesWhenStopMeasure.clear()
                measureState.postValue(MeasuringState.STOP)
            })

        // This goes into the destroy set and not the stop set, so the clear() it triggers cannot
        // dispose this stream.
        disposablesWhenDestroy.add(stopDisposable)
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        // stop measure flow
        updateMeasureError(throwable)
        sendStopCMD()
    }


    private fun onMeasureProcessError(throwable: Throwable) {
        when {
            retryTime.incrementAndGet() <= 3 -> {
                // display error and retry silently after a short delay
                updateMeasureError(throwable)
                Timber.i("retry strategy: silent ${retryTime.get()}")
                // Retries after 2 seconds, and only if the timer itself did not fail.
                val disposable = Single.timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _, error ->
                        if (error == null) {
                            retry()
                        }
                    }
                disposablesWhenStopMeasure.add(disposable)
            }
            retryTime.get() <= 5 -> {
                Timber.i("retry strategy: restart ble ${retryTime.get()}")
                // A null callback value means the BLE restart succeeded. Any other value stops the
                // measure and shows that error.
                restartBleAndRetry {
                    if (it == null)
                        retry()
                    else
                        stopMeasureAndShowError(it)
                }
            }
            else -> {
                Timber.i("retry strategy: stop measure ${retryTime.get()}")
                stopMeasureAndShowError(throwable)
            }
        }
    }

    // scan for the session mac address again and resend the start command
    fun retry() {
        waitForSessionMacAddress({
            hwid = it
            sendStartCMD(it)
        }, {
            onMeasureProcessError(it)
        })
    }

    private fun waitForSessionMacAddress(resolve: (String) -> Unit, reject: (Throwable) -> Unit) {
        // Throws if no device is set. observeOn delivers resolve and reject on the main thread,
        // and sendStartCMD then moves its own work back onto io.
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
        disposablesWhenStopMeasure.add(disposable)
    }
}
