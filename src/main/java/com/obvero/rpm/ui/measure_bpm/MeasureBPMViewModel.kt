/*
 * Takes blood pressure from a cuff that keeps its own readings. startMeasure asks the device for
 * its history on the IO scheduler and keeps the newest valid reading. onRecordReceived builds a
 * patient log from that reading, passes it to publishPatientLog and posts the record to
 * measureResults. The subscription is kept in disposablesWhenStopMeasure, and success and failure
 * both end with the base stopMeasure.
 */
package com.obvero.rpm.ui.measure_bpm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.exceptions.UnSupportedOperation
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignValidator
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Blood pressure with a cuff monitor: the cuff measures on its own and hands over its readings
 * when the phone connects; the newest one is shown, stored and published.
 */
class MeasureBPMViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    mqttService: MqttService,
    bleRepository: IDLBluetoothRepository
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    /**
     * Written with postValue from the IO thread. The fragment fills its result cells from it.
     */
    val measureResults = MutableLiveData<BloodPressureRecord>()

    /**
     * Left empty, so device readiness starts nothing. Reading happens only in startMeasure.
     */
    override fun onDeviceReady(mDevice: HealthDevice) {
    }

    override fun startMeasure() {
        // The waiting state is set and the old error cleared before subscribing, so the screen
        // updates even if the device call fails at once.
        updateMeasureState(MeasuringState.START_AND_WAIT_DATA_RESPONSE)
        updateMeasureError(null as String?)
        val device = iDevice
        // With no device, the chain gets an UnSupportedOperation error, which the error branch
        // reports before stopping.
        val readings: Single<*> = device?.syncHistoryData() ?: Single.error<Any>(UnSupportedOperation())
        // The map keeps only BloodPressureRecord items with valid sys and dia, then takes the one
        // with the latest time. For example, from a valid reading at time 100 and an invalid one
        // at 200, it keeps the one at 100. No valid item gives an empty list: nothing is posted,
        // but success is still logged.
        disposablesWhenStopMeasure.add(
            readings
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onStartMeasureSuccess() }
                .map { list ->
                    (list as? List<*>).orEmpty().filterIsInstance<BloodPressureRecord>()
                        .filter { VitalSignValidator.isValidBloodPressure(it.sys, it.dia) }
                        .maxByOrNull { it.time }
                        ?.let { listOf(it) } ?: emptyList()
                }
                .subscribe({ latest ->
                    latest.firstOrNull()?.let(::onRecordReceived)
                    onMeasureSuccessSendLog()
                    super.stopMeasure()
                }, {
                    // The throwable goes to the updateMeasureError overload that takes an
                    // exception, instead of a message string.
                    updateMeasureError(it)
                    super.stopMeasure()
                })
        )
    }

    private fun onRecordReceived(record: BloodPressureRecord) {
        // The kept reading moves the state from START_AND_WAIT_DATA_RESPONSE to MEASURING before
        // it is logged and posted.
        updateMeasureState(MeasuringState.MEASURING)
        // If generateBasic returns null, nothing is published, but the record is still posted.
        LoggingService.generateBasic(mDevice, userAuth)?.apply {
            // The reading's own time is used for start, end and measure time, not the time it was
            // received.
            startTime = record.time
            endTime = record.time
            measureTime = record.time
            bloodPressure = RecordBuilder.createBloodPressure(record.sys, record.dia, record.time)
            // Pulse is added only when it is valid. Blood pressure has already passed validation
            // in startMeasure's filter.
            if (VitalSignValidator.isValidHeartRate(record.pul)) {
                heartRate = RecordBuilder.createHeartRate(record.pul, record.time, record.time)
            }
        }?.let { publishPatientLog(it, false) }
        measureResults.postValue(record)
    }
}
