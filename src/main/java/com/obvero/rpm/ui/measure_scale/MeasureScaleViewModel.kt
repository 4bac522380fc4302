/*
 * Drives one body-scale measurement on top of MeasureBaseViewModel: onDeviceReady builds the
 * device repository and data composer, and startMeasure resets state and subscribes to the scale's
 * response stream. Each response clears the error, is posted to measureResults, is composed into a
 * log and published, and is then mapped onto scaleStage; a DONE or FAILED state calls stopMeasure.
 * Stream errors go through a counted retry ladder that ends in a stop. onDeviceReady must run
 * before startMeasure or stopMeasure, and userInfo holds the account's height and gender only
 * after loadUserInfo has run.
 */
package com.obvero.rpm.ui.measure_scale

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.UserInfo
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.devices.device_api.scale.IScaleDevice
import com.obvero.rpm.devices.device_api.scale.ScaleMeasureState
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.devices.device_api.scale.uni.bean.PPUserSex
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class MeasureScaleViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: IDLBluetoothRepository,
    mqttService: MqttService,
    val localizedUnit: LocalizedUnit,
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {
    /**
     * Both lateinit fields are set only in onDeviceReady; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataComposer: ScaleDataComposer
    private lateinit var deviceRepository: ScaleDeviceRepository

    val measureResults: MutableLiveData<ScaleResponse> by lazy { MutableLiveData<ScaleResponse>() }
    val userInfo: UserInfo = UserInfo()
    /**
     * Counts stream errors; only startMeasure resets it, so every retry shares one budget.
     */
    var retryTime = AtomicInteger(0)
    /**
     * Moves to Measuring, TestingHR, and finally Done or TestingHRFailed as responses arrive.
     */
    val scaleStage: MutableLiveData<MeasureScaleStage> = MutableLiveData(MeasureScaleStage.Ready)

    /**
     * Builds the two objects that the start and stop paths use.
     */
    override fun onDeviceReady(mDevice: HealthDevice) {
        // The cast throws ClassCastException if iDevice returns something other than an
        // IScaleDevice.
        deviceRepository = ScaleDeviceRepository(iDevice as IScaleDevice)
        dataComposer = ScaleDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        updateMeasureError(null)
        scaleStage.postValue(MeasureScaleStage.Measuring)
        // Resetting here gives each new measurement the full retry ladder again.
        retryTime.set(0)
        onStartMeasureSuccess()
        sendStartCMD()
    }

    /**
     * Resends with the same session and leaves retryTime unchanged.
     */
    fun retry() {
        sendStartCMD()
    }

    private fun sendStartCMD() {
        // Each item is a Result holding either an error or a response; an error Result only sets
        // the error and does not count toward retries, while a stream onError enters the retry
        // ladder.
        val disposable = deviceRepository.startMeasure(
            measureSession, localizedUnit.isWeightMetric()
        )
            .subscribeOn(Schedulers.io())
            .doFinally { onMeasureSuccessSendLog() }
            .subscribe(
                { result ->
                    if (result.isError) {
                        Timber.i("error receieved")
                        onScaleResultError(result.error()!!)
                    } else {
                        Timber.i("response received")
                        onScaleResultReceived(result.response())
                    }
                },
                {
                    Timber.e(it, "sendStartCMD error")
                    onMeasureProcessError(it)
                }
            )

        // Cleared when the stop command finishes, which disposes this stream.
        disposablesWhenStopMeasure.add(disposable)
    }

    override fun stopMeasure() {
        sendStopCMD()
    }

    private fun sendStopCMD() {
        val disposable = deviceRepository.stopMeasure()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                measureState.postValue(MeasuringState.STOPPING)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success and failure end the same way: pending streams and retry timers are
                    // disposed and STOP is reported.
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                },
                {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                }
            )
        // Kept in the destroy set, so the clear() in its own callbacks does not dispose it.
        disposablesWhenDestroy.add(disposable)
    }

    // Retry silently first, then restart BLE and retry, then stop with the error
    private fun onMeasureProcessError(throwable: Throwable) {
        // Example: errors 1 to 3 each wait 2 s and resend; errors 4 and 5 restart BLE first; the
        // 6th stops with the error.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            // The timer joins the stop set, so stopping cancels a pending retry.
            disposablesWhenStopMeasure.add(Single.timer(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe { _, e ->
                    if (e == null) {
                        retry()
                    }
                }
            )

        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                // A null argument counts as a successful restart; any other value is shown as the
                // error and stops the measurement.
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

    private fun onScaleResultReceived(record: ScaleResponse?) {
        //一旦收到数据就clear error
        updateMeasureError(null)
        record?.let {
            measureResults.postValue(it)
        }
        // A null record still reaches both calls: nothing is published, and the stage step reports
        // MEASURING.
        composeAndPublishRecord(record)
        updateMeasureScaleStage(record)
    }

    private fun updateMeasureScaleStage(record: ScaleResponse?) {
        var shouldStopMeasure = false
        if (record != null) {
            if (record.state == ScaleMeasureState.MEASURING) {
                scaleStage.postValue(MeasureScaleStage.Measuring)
            } else if (record.state == ScaleMeasureState.MEASURE_EXTRA) {
                scaleStage.postValue(MeasureScaleStage.TestingHR)
            } else if (record.state == ScaleMeasureState.DONE) {
                // A finished weighing with a failed heart-rate reading still stops, but shows
                // TestingHRFailed.
                if (record.hrState == ScaleMeasureState.FAILED) {
                    scaleStage.postValue(MeasureScaleStage.TestingHRFailed)
                } else {
                    scaleStage.postValue(MeasureScaleStage.Done)
                }
                shouldStopMeasure = true
            } else if (record.state == ScaleMeasureState.FAILED) {
                // FAILED stops without posting a stage, so scaleStage keeps its last value.
                shouldStopMeasure = true
            }
        }
        if (shouldStopMeasure) {
            stopMeasure()
        } else {
            // Every state other than DONE or FAILED, and a null record, lands here.
            updateMeasureState(MeasuringState.MEASURING)
        }
    }

    private fun composeAndPublishRecord(record: ScaleResponse?) {
        record?.let {
            //有阻抗才计算体脂
            val peopleGeneral =
                if (it.impedance > 0) {
                    getPeopleGeneral(it)
                } else {
                    null
                }

            /**
             * Runs for every non-null response, including intermediate ones, so several logs can
             * be published per measurement.
             */
            val log = dataComposer.compose(it, peopleGeneral, userInfo)
            publishPatientLog(log)
        }
    }

    private fun onScaleResultError(error: Throwable) {
        updateMeasureError(error)
    }

    fun isUserHasHeight(): Boolean {
        return VitalSignValidator.isValidHeight(userAuth.height())
    }

    fun loadUserInfo() {
        userInfo.height = userAuth.height()
        val gender = userAuth.genderCode()
        // A code of -1 falls back to the male value, so gender is set in both branches.
        if (gender != -1) {
            userInfo.gender = gender
        } else {
            userInfo.gender = PPUserSex.PP_USER_SEX_MALE.value
        }
    }

    /**
     * Combines this response's weight and impedance with userInfo's height, gender and age;
     * loadUserInfo does not set age.
     */
    fun getPeopleGeneral(record: ScaleResponse): PeopleGeneral {
        val impedance = record.impedance
        val peopleGeneral = PeopleGeneral(
            record.weight,
            userInfo.height, userInfo.gender, userInfo.age, impedance
        )
        peopleGeneral.bodyfatParameters
        return peopleGeneral
    }

}
