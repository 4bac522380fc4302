/*
 * Streams ECG measurements from an IECGDevice. Each non-empty batch of waveform points goes to a
 * subject for live drawing, while the raw results are reduced to one averaged record per second.
 * startMeasureEcg chains the two paths: every device result first passes through updateDataPoints,
 * then the results are grouped into one-second windows that calcAverageECG reduces to a single
 * Result. Stopping is handed straight to the device.
 */
package com.obvero.rpm.ui.measure_vbeat

import com.obvero.omh.schema.Point
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.ecg.IECGDevice
import com.obvero.rpm.helper.ObjectUtils
import com.obvero.rpm.helper.VitalSignValidator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class VBeatDeviceRepository(
    val iDevice: IECGDevice
) {
    /**
     * Hot subject with no replay, so subscribers only get point lists emitted after they
     * subscribe, and only while a stream from startMeasureEcg is being consumed.
     */
    val ecgPoints = PublishSubject.create<List<Point>>()

    /**
     * Device work is subscribed on the IO scheduler, and each one-second window, even an empty
     * one, yields one Result, so downstream sees success(null) for seconds without data.
     */
    fun startMeasureEcg(mac: String): Observable<Result<MeasureRecord?>> {
        return iDevice.startMeasureEcg()
            .subscribeOn(Schedulers.io())
            .doOnNext { updateDataPoints(it) }
            .buffer(1, TimeUnit.SECONDS)
            .map { calcAverageECG(it) }
    }

    fun stopMeasureEcg(): Completable {
        return iDevice.stopMeasureECG()
    }

    /**
     * Failed results and missing or empty ECG lists are dropped, so the subject never emits an
     * empty list.
     */
    private fun updateDataPoints(result: Result<MeasureRecord>?) {
        result?.getOrNull()?.ecgs?.let {
            if (it.isNotEmpty()) {
                ecgPoints.onNext(it)
            }
        }
    }

    private fun calcAverageECG(results: List<Result<MeasureRecord>>): Result<MeasureRecord?> {
        // Starts from MeasureRecord.init(); ECG samples of every successful record are appended in
        // window order, and fields with no valid sample keep their initial values.
        val average = MeasureRecord.init()
        var failedResult: Result<MeasureRecord>? = null
        var systolicSum = 0
        var diastolicSum = 0
        var heartRateSum = 0
        var rrSum = 0.0f
        var stressSum = 0.0f
        var heartRateCount = 0
        var bloodPressureCount = 0
        var rrCount = 0
        var stressCount = 0
        var earliestFrom: Long = Long.MAX_VALUE
        var latestTo: Long = 0

        for (result in results) {
            if (result.isFailure) {
                failedResult = result
                continue
            }
            // a later successful result clears an earlier failure
            failedResult = null
            // The averaged span runs from the smallest from to the largest to among successful
            // records in the window.
            result.getOrNull()?.let { record ->
                earliestFrom = min(earliestFrom, record.from)
                latestTo = max(latestTo, record.to)
            }
            val record = result.getOrNull()
            if (ObjectUtils.isNotEmpty(record)) {
                if (null != record!!.ecgs && record.ecgs!!.size > 0) {
                    average.addEcgs(record.ecgs)
                }
                if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                    heartRateSum += record.heartRate
                    heartRateCount++
                }
                if (VitalSignValidator.isValidBloodPressure(record.systolic, record.diastolic)) {
                    systolicSum += record.systolic
                    diastolicSum += record.diastolic
                    bloodPressureCount++
                }
                if (VitalSignValidator.isValidRR(record.rr)) {
                    rrSum += record.rr
                    rrCount++
                }
                if (VitalSignValidator.isValidHRV(record.hrv)) {
                    stressSum += record.hrv
                    stressCount++
                }
            }
        }
        // A failure is returned only when no success follows it, e.g. [ok, fail] fails while
        // [fail, ok] succeeds; in that case all averaged values are discarded.
        if (null != failedResult) {
            return Result.failure(failedResult.exceptionOrNull()!!)
        }
        // Integer division truncates: heart rates 72 and 75 average to 73.
        if (heartRateCount > 0) {
            average.heartRate = heartRateSum / heartRateCount
        }
        if (bloodPressureCount > 0) {
            average.systolic = systolicSum / bloodPressureCount
            average.diastolic = diastolicSum / bloodPressureCount
        }
        if (rrCount > 0) {
            average.rr = rrSum / rrCount
        }
        if (stressCount > 0) {
            average.hrv = stressSum / stressCount
        }
        // With no successful record, or with every to equal to 0, the window yields success(null)
        // even if ECG samples were collected.
        return if (earliestFrom != Long.MAX_VALUE && latestTo != 0L) {
            average.from = earliestFrom
            average.to = latestTo
            Result.success(average)
        } else {
            Result.success(null)
        }
    }
}
