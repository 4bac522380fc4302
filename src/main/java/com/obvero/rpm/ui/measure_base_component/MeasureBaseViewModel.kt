/*
 * Base for measurement screens. It keeps the measuring state and error text in LiveData and turns
 * throwables into text through MeasureErrorParser. It times each measurement in a MeasureSession
 * that is attached to every published patient log. Rx work is split into two groups: one ends with
 * each measurement in stopMeasure, the other ends only in onCleared. It also compares the device
 * clock with NTP time and posts a warning value when they drift.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureSession
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.rxjava.RetryWithDelay
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import kotlin.math.abs
import timber.log.Timber

abstract class MeasureBaseViewModel(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    val userAuth: UserAuth,
    val bleRepository: IDLBluetoothRepository,
    mqttService: MqttService,
) : DeviceMqttViewModel(context, mqttService, repository) {

    /**
     * Begun by onStartMeasureSuccess and ended by onMeasureSuccessSendLog. Its info is attached to
     * every log that passes through publishPatientLog.
     */
    val measureSession = MeasureSession()

    val flagShowAdjustTimeWarming = SingleLiveEvent<Long>(0)
    val measureState = MutableLiveData(MeasuringState.NOT_READY)
    val errorMessage = MutableLiveData<String>()

    /**
     * Cleared by stopMeasure, so work added here lives only for one measurement, while
     * disposablesWhenDestroy lasts until onCleared.
     */
    val disposablesWhenStopMeasure = CompositeDisposable()
    val disposablesWhenDestroy = CompositeDisposable()

    abstract fun startMeasure()
    abstract fun onDeviceReady(mDevice: HealthDevice)

    override fun onDeviceDataReceive(device: HealthDevice) {
        // READY is posted before the subclass hook runs, and because it is posted, observers see
        // it later on the main thread.
        measureState.postValue(MeasuringState.READY)
        onDeviceReady(device)
    }

    open fun stopMeasure() {
        disposablesWhenStopMeasure.clear()
        measureState.postValue(MeasuringState.STOP)
    }

    open fun updateMeasureError(error: Throwable) {
        // mContext.get() must not be null here, or the !! throws a NullPointerException instead of
        // reporting the error.
        updateMeasureError(MeasureErrorParser.getErrorMessage(mContext.get()!!, error))
    }

    fun updateMeasureError(error: String?) {
        errorMessage.postValue(error)
    }

    fun updateMeasureState(status: MeasuringState) {
        // This compares with the value already set. A status still pending from postValue is not
        // seen, so a quick repeat of the same status can post twice.
        if (measureState.value != status) {
            measureState.postValue(status)
        }
    }

    fun handleMeasureErrorEvent(error: Throwable?): String {
        return MeasureErrorParser.getErrorMessage(mContext.get()!!, error)
    }

    fun onMeasureSuccessSendLog() {
        // The session is ended before the log is built, so the publishPatientLog override attaches
        // the finished session. A null result from generateBasic publishes nothing.
        onMeasureSuccess()
        LoggingService.generateBasic(mDevice, userAuth)?.let { publishPatientLog(it) }
    }

    fun updateLastSync(hwid: String?): Single<Int> {
        return updateLastSync(hwid, System.currentTimeMillis())
    }

    fun updateLastSync(hwid: String?, time: Long): Single<Int> {
        // A null hwid throws here, at call time, rather than as an error of the returned Single.
        return repository.updateLastSync(hwid!!, time).subscribeOn(Schedulers.io())
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed, not cleared, so anything added to either container afterwards is disposed at
        // once.
        disposablesWhenStopMeasure.dispose()
        disposablesWhenDestroy.dispose()
    }

    fun enableBLE(callback: (Boolean) -> Unit) {
        updateMeasureState(MeasuringState.BLE_SETUP)
        // Kept in the destroy group, so stopMeasure does not cancel a pending enable. The callback
        // runs on the main thread.
        disposablesWhenDestroy.add(
            bleRepository.enableBLE()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.invoke(true)
                }, {
                    callback.invoke(false)
                })
        )
    }

    fun restartBleAndRetry(callback: (Throwable?) -> Unit) {
        Timber.i("retry strategy: restartBleAndRetry")
        updateMeasureState(MeasuringState.RETRY)
        disposablesWhenStopMeasure.add(
            bleRepository.restartBLEAdapter().subscribeOn(Schedulers.io()).subscribe({
                callback.invoke(null)
            }, {
                Timber.i(it, "retry strategy: restartBleAndRetry got throwable")
                callback.invoke(it)
            })
        )
    }

    override fun publishPatientLog(
        log: PatientLog?,
        isSlowData: Boolean,
        type: RemotePatientLog.RPMLogType
    ) {
        addMoreTrackingTime(log)
        super.publishPatientLog(log, isSlowData, type)
    }

    fun onStartMeasureSuccess() {
        measureSession.beginSession()
    }

    private fun onMeasureSuccess() {
        measureSession.endSession()
    }

    private fun addMoreTrackingTime(log: PatientLog?) {
        measureSession.attachSessionInfo(log)
    }

    fun getStartTime() = measureSession.startTime.get()

    /**
     * An endTime of 0 means endSession has not run yet.
     */
    fun isMeasureSessionEnd() = measureSession.endTime.get() != 0L

    /** Opens the system date settings so the user can correct the clock, and clears the warning. */
    fun adjustTimeWithDefaultOffset() {
        mContext.get()?.startActivity(
            Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        updateMismatchTimeFlagToPrefs(0L)
    }

    /** Stores the NTP time of a clock mismatch; 0 means none. */
    fun updateMismatchTimeFlagToPrefs(time: Long) {
        flagShowAdjustTimeWarming.postValue(time)
    }

    fun checkTimeOfDevice() {
        // The Boolean result is only logged, and a mismatch reaches the UI through
        // flagShowAdjustTimeWarming instead.
        disposablesWhenDestroy.add(checkTimeNtp().subscribeOn(Schedulers.io()).subscribe({
            Timber.i("checkTimeOfDevice is valid = $it")
        }, {
            Timber.e(it, "checkEnv")
        }))
    }

    private fun checkTimeNtp(): Single<Boolean> {
        // If fetching still fails after the retries, the error is logged and false is returned
        // without touching the warning flag.
        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 500))
            .flatMap {
                val deviceTime = Calendar.getInstance().timeInMillis
                // Device clock may differ from NTP time by less than 30 minutes
                if (abs(deviceTime - it) < 1800000L)
                    Single.just(true)
                else {
                    flagShowAdjustTimeWarming.postValue(it)
                    Single.just(false)
                }
            }
            .doOnError { Timber.e(it, "checkTimeNtp error") }
            .onErrorReturnItem(false)
    }
}
