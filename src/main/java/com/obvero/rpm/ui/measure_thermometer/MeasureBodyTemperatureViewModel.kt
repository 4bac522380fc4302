/*
 * Runs a body temperature measurement on a connected thermometer and turns its readings into
 * stored records, patient logs and LiveData for the screen. startMeasure resets the retry counter
 * and subscribes to the device stream. Each reading then passes error mapping, a duplicate check,
 * storage, a last-sync update and log publishing before a RESULT is posted to measureDataResponse.
 * Every subscription is held in disposablesWhenStopMeasure, so clearing it stops both the
 * measurement and any pending retry. Stream failures go through tiered retries: silent restarts,
 * then BLE restarts, then a stop with a message.
 */
package com.obvero.rpm.ui.measure_thermometer

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.rpm.R
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.MeasureResultType
import com.obvero.rpm.devices.device_api.thermometer.ErrorMessage
import com.obvero.rpm.devices.device_api.thermometer.IThermoDevice
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

class MeasureBodyTemperatureViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    private val bodyTemperatureRepository: BodyTemporatureRepository,
    bleRepository: IDLBluetoothRepository
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    /**
     * Counts failed attempts since the last startMeasure. retry() does not reset it, so the count
     * keeps growing across silent and BLE-restart retries.
     */
    var retryTime = AtomicInteger(0)

    var measureDataResponse: MutableLiveData<MeasureResult> = MutableLiveData()

    /**
     * Runs when the device stream completes. Clearing the composite disposes the measurement
     * subscription and any pending retry timer before the state moves to STOP.
     */
    private fun sendStopMeasureCMD() {
        // 停止并释放监听器
        disposablesWhenStopMeasure.clear()

        updateMeasureState(MeasuringState.STOP)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // The counter is reset only here, so the escalation in handleMeasureError covers the whole
        // measurement session, not a single attempt.
        retryTime.set(0)
        sendStartMeasureCMD()
    }

    override fun onDeviceReady(mDevice: HealthDevice) {}

    fun retry() {
        sendStartMeasureCMD()
    }

    private fun sendStartMeasureCMD() {
        onStartMeasureSuccess()

        // The cast assumes the connected device implements IThermoDevice. Otherwise it throws
        // before any subscription is made.
        val device: IThermoDevice = iDevice as IThermoDevice

        val disposable = device.measureBodyTemperature()
            .subscribeOn(Schedulers.io())
            .doOnNext { r ->
                if (r.isError) {
                    // Errors reported by the device do not end the stream. They are shown as a
                    // message and filtered out below, and a good reading clears the shown error.
                    updateMeasureError(errorMessageFromDevice(r.error))
                } else {
                    updateMeasureError(null as String?)
                }
            }
            .filter { r -> !r.isError }
            .map { result -> result.response()!! }
            .filter { r -> r.bodyTemperature != null }
            .flatMapSingle { r ->
                val bodyTemperature = r.bodyTemperature!!
                // A reading already stored for this device is dropped by the filter that follows,
                // so a repeated value is not stored or logged twice.
                bodyTemperatureRepository.isStored(
                    mDevice!!,
                    bodyTemperature
                )
                    .map { isStored -> r to isStored}
            }
            .filter { r -> r.second == false }
            .map { r -> r.first }
            .flatMapSingle { r: MeasureResult ->
                val bodyTemperature = r.bodyTemperature!!
                // The record is stored first, then the device's last sync is updated. The reading
                // moves on only after both Singles succeed, and a failure in either goes to
                // handleMeasureError.
                bodyTemperatureRepository.storeRecord(mDevice!!, bodyTemperature)
                    .flatMap { updateLastSync(mDevice?.hwid) }
                    .map { r }
            }
            .map { r: MeasureResult ->
                val log = LoggingService.generateBasic(mDevice, userAuth)
                // generateBasic can return null. In that case no patient log is published, but the
                // reading still reaches the UI.
                if (log != null) {
                    log.bodyTemperature = r.bodyTemperature
                    // If effectiveTimeFrame is missing, the !! throws and the stream fails into
                    // the retry path.
                    log.measureTime = r.bodyTemperature!!.effectiveTimeFrame!!.time
                    publishPatientLog(log)
                }
                r
            }
            .doFinally { onMeasureSuccessSendLog() }
            .doOnComplete { this.sendStopMeasureCMD() }
            .subscribe(
                { result ->
                    Timber.i("measureBodyTemperature ON NEXT = ${result}")
                    // Only readings of type RESULT are posted, and postValue lets this run off the
                    // main thread.
                    if (result.type == MeasureResultType.RESULT) {
                        measureDataResponse.postValue(result)
                    }
                },
                { throwable ->
                    Timber.i("measureBodyTemperature ON ERROR = $throwable")
                    handleMeasureError(throwable)
                },
            )

        // Registering the subscription lets sendStopMeasureCMD and stopMeasureAndShowError cancel
        // it.
        disposablesWhenStopMeasure.add(disposable)
    }

    private fun handleMeasureError(throwable: Throwable) {
        Timber.i(throwable)
        retryTime.incrementAndGet()

        // Failures 1 to 3 retry silently after 2 seconds, failures 4 and 5 restart BLE first, and
        // the 6th stops. For example, retryTime 4 takes the BLE-restart branch.
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent")
            // The timer is added to the same composite, so a stop cancels a retry that has not
            // fired yet.
            disposablesWhenStopMeasure.add(
                Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { retry() },
                        {}
                    )
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())

            // If the restart fails, the measurement ends with the restart error instead of the
            // original throwable.
            restartBleAndRetry { restartError ->
                if (restartError == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(restartError)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        // Disposing before setting STOP keeps a pending retry or late reading from running after
        // the stop.
        disposablesWhenStopMeasure.clear()
        updateMeasureState(MeasuringState.STOP)
    }

    override fun updateMeasureError(error: Throwable) {
        // Maps the throwable to a localized message through getDisplayCommonError.
        val errorMsg = errorMsgMeaning(error)
        updateMeasureError(errorMsg)
    }

    fun errorMsgMeaning(error: Throwable): String? {
        // Returns null when mContext.get() yields no context.
        return mContext.get()?.getString(getDisplayCommonError(error))
    }

    /**
     * Matches the message case-insensitively against the ErrorMessage entries, and unknown
     * messages fall back to the unexpected-error text. A null error or null message returns null,
     * which clears the shown error.
     */
    fun errorMessageFromDevice(error: Throwable?): String? {
        val error = error?.message ?: return null

        return if (error.equals(ErrorMessage.HI_BODY_TEMP.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_hiBodyTemp)
        else if (error.equals(ErrorMessage.LO_BODY_TEMP.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_loBodyTemp)
        else if (error.equals(ErrorMessage.ERH.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_ambientTempHigh)
        else if (error.equals(ErrorMessage.ERL.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_ambientTempLow)
        else if (error.equals(ErrorMessage.ERC.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_hardwareError)
        else if (error.equals(ErrorMessage.VOLT_LOW.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_lowVoltage)
        else if (error.equals(ErrorMessage.TH_HI.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_hightAmbientTemp)
        else if (error.equals(ErrorMessage.TL_LOW.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_lowAmbientTemp)
        else if (error.equals(ErrorMessage.UN_EXP.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_unexpectedError)
        else if (error.equals(ErrorMessage.NO_SIGNAL_DETECTED.message, ignoreCase = true))
            mContext.get()?.getString(R.string.ThermoError_noSignalDetected)
        else mContext.get()?.getString(
            R.string.ThermoError_unexpectedError
        )
    }

    /**
     * A BLE disconnect maps to a timeout, and a missing characteristic maps to a failed
     * connection. A NO_SIGNAL_DETECTED message or a NoSuchElementException maps to no signal, and
     * anything else counts as a cancelled measurement.
     */
    private fun getDisplayCommonError(throwable: Throwable): Int {
        return if (throwable is BleDisconnectedException) {
            R.string.connection_timeout
        } else if (throwable is BleCharacteristicNotFoundException) {
            R.string.connection_to_device_failed
        } else if (throwable.message.equals(
                ErrorMessage.NO_SIGNAL_DETECTED.message,
                ignoreCase = true
            )
            || throwable is NoSuchElementException
        ) {
            R.string.no_signal_detected
        } else {
            R.string.measure_cancelled
        }
    }
}
