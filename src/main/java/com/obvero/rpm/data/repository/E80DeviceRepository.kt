/*
 * Runs an ECG measurement on a band device and thins its output. Each raw Result first goes to
 * ecgPoints, which feeds a live waveform at the device's own rate. The results are then grouped
 * into one-second windows, and each window becomes one MeasureRecord holding averaged vitals and
 * all its ECG samples. stopMeasureECG hands the stop request straight to the device.
 */
package com.obvero.rpm.data.repository

import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.helper.ObjectUtils
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignValidator

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class E80DeviceRepository(
    val deviceApi: IBandDevice,
    val mDevice: HealthDevice,
    val userAuth: UserAuth
) {

    /**
     * This is a hot subject, so a subscriber sees only the point lists emitted after it
     * subscribes. It gets one emission per non-empty device sample, not one per second.
     */
    val ecgPoints = PublishSubject.create<List<Point>>()

    /**
     * Averages each vital only over the values its validator accepts, so invalid readings do not
     * pull the mean down. Heart rate and blood pressure use integer division, which truncates:
     * heart rates 70, 71 and 73 give 214 / 3 = 71.
     */
    private fun calcAverageECG(results: List<Result<MeasureRecord>>): Result<MeasureRecord> {
        val measureRecord = MeasureRecord.init()

        var totalHR = 0
        var countHR = 0
        var totalSystolic = 0
        var totalDiastolic = 0
        var countBP = 0
        var totalRR = 0f
        var countRR = 0
        var totalHRV = 0f
        var countHRV = 0
        var countRecords = 0

        // Holds only the latest failure, since any success resets it. If the window's last result
        // is an error, the whole window returns that error and the gathered averages are dropped.
        // An error followed by a success yields a normal record.
        var error: Throwable? = null
        for (result in results) {
            if (!result.isError()) {
                val response = result.response()
                // An empty response adds nothing, but it still counts as a success and clears the
                // error below.
                if (ObjectUtils.isNotEmpty(response)) {
                    val eCGs = response!!.ecgs
                    if (eCGs != null && eCGs.size > 0) {
                        measureRecord.addEcgs(response.ecgs)
                    }
                    // HR
                    if (VitalSignValidator.isValidHeartRate(response.heartRate)) {
                        totalHR += response.heartRate
                        countHR++
                    }

                    // BP
                    if (VitalSignValidator.isValidBloodPressure(response.systolic, response.diastolic)) {
                        totalSystolic += response.systolic
                        totalDiastolic += response.diastolic
                        countBP++
                    }
                    //RR
                    if (VitalSignValidator.isValidRR(response.rr)) {
                        totalRR += response.rr
                        countRR++
                    }
                    //HRV
                    if (VitalSignValidator.isValidHRV(response.hrv)) {
                        totalHRV += response.hrv
                        countHRV++
                    }

                    //From -to
                    if (countRecords == 0) {
                        measureRecord.from = response.from
                    }
                    measureRecord.to = response.to
                    countRecords++
                }
                // A later successful result clears an earlier error
                error = null
            } else {
                error = result.error()
            }
        }

        // If a second passes with no samples, the list is empty, no error is set and the untouched
        // MeasureRecord.init() is returned.
        return if (error != null) {
            Result.error(error)
        } else {
            // Set averages
            if (countHR > 0) {
                measureRecord.heartRate = totalHR / countHR
            }

            if (countBP > 0) {
                measureRecord.systolic = totalSystolic / countBP
                measureRecord.diastolic = totalDiastolic / countBP
            }

            if (countRR > 0) {
                measureRecord.rr = totalRR / countRR
            }

            if (countHRV > 0) {
                measureRecord.hrv = totalHRV / countHRV
            }

            return Result.response(measureRecord)
        }
    }

    /**
     * subscribeOn moves the device call to the IO scheduler. buffer collects a list each second on
     * RxJava's computation scheduler by default, and map folds that list into one Result.
     * ecgPoints is fed in doOnNext, before buffering.
     */
    fun startMeasureECG(): Observable<Result<MeasureRecord>> {
        return deviceApi.startMeasureEcg()
            .subscribeOn(Schedulers.io())
            .doOnNext { measureRecord -> updateEcgPoints(measureRecord) }
            .buffer(1, TimeUnit.SECONDS)
            .map { calcAverageECG(it) }

    }

    /**
     * Error results and empty ECG lists are skipped, so subscribers receive only lists that hold
     * points.
     */
    private fun updateEcgPoints(result: Result<MeasureRecord>) {
        result.response()?.let {
            if (it.ecgs != null && it.ecgs!!.size > 0) {
                ecgPoints.onNext(it.ecgs!!)
            }
        }
    }

    fun stopMeasureECG(): Completable {
        return deviceApi.stopMeasureECG()
    }

}
