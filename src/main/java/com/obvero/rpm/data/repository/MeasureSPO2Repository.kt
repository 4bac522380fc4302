/*
 * Streams SPO2 readings from a device and turns each second of readings into one averaged
 * MeasureResult holding oxygen-saturation and heart-rate records. Each raw reading that has an oxy
 * value other than -1 and waveform points is also pushed at once to `graphStorageResult` for
 * plotting. The waveform points of every averaged window are added to `plethListTotal`.
 * `startMeasureTime` marks where the next heart-rate interval begins: `startCMD` resets it, and
 * each successful window moves it forward.
 */
package com.obvero.rpm.data.repository

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.spo2.ISPO2Device
import com.obvero.rpm.devices.device_api.spo2.OxygenRecord
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class MeasureSPO2Repository(val device: ISPO2Device, val mDevice: HealthDevice?, val userAuth: UserAuth) {
    /**
     * Callers of `plethListTotal()` get this same list, not a copy, and it keeps growing with each
     * successful window.
     */
    private val plethListTotal = arrayListOf<Point>()
    private var startMeasureTime: AtomicLong = AtomicLong(0)
    /**
     * A PublishSubject: subscribers only receive points pushed after they subscribe.
     */
    private val graphStorageResult = PublishSubject.create<List<Point>>()

    fun getGraphStorageResult() = graphStorageResult

    fun startCMD(): Observable<Result<MeasureResult>> {
        // The first window's heart-rate record spans from this moment to the end of that window.
        startMeasureTime = AtomicLong(Date().time)
        // Raw readings reach the graph subject before buffering; then empty windows, and windows
        // whose readings all have oxy -1 with no errors, are dropped.
        return device.measureOxySaturation()
            .subscribeOn(Schedulers.io())
            .doOnNext { updateSpo2Point(it) }
            .buffer(1, TimeUnit.SECONDS)
            .filter { it.isNotEmpty() }
            .filter { window -> window.any { it.isError || it.response()?.let { record -> record.oxy != -1 } == true } }
            .map {
                calcAverageSpo2(it)
            }
    }

    private fun calcAverageSpo2(measureResultList: List<Result<OxygenRecord>>): Result<MeasureResult> {
        val spo2 = arrayListOf<Int>()
        val heartRates = arrayListOf<Int>()
        val prs = arrayListOf<Double>()
        val pleths = arrayListOf<Point>()
        var error: Throwable? = null

        measureResultList.forEach {
            // If a window holds several errors, only the last one is kept.
            if (it.isError)
                error = it.error()
            else if (it.response()?.oxy != -1) {
                it.response()?.let { oxygenRecord ->
                    spo2.add(oxygenRecord.oxy)
                    heartRates.add(oxygenRecord.heartRate)
                    prs.add(oxygenRecord.pi)
                    pleths.addAll(oxygenRecord.pleths)
                }
            }
        }
        // Any error discards the whole window: its valid readings are not averaged, stored or
        // timed.
        error?.run {
            return Result.error(this)
        }
        plethListTotal.addAll(pleths)
        // Example: spo2 readings 97 and 98 average to 97, because integer division truncates 195 /
        // 2.
        val averagePI = calcAverage(prs)
        val averageSPO2 = calcAverageInt(spo2)
        val averageHR = calcAverageInt(heartRates)
        val measureResult = MeasureResult()
        val now = Date().time
        val spo2Record = RecordBuilder.createSPO2WithPoints(averageSPO2, averagePI.toFloat(), pleths, now)
        spo2Record.oxygenSaturation
        measureResult.oxygenSaturation(spo2Record)
        // The heart rate is recorded over the interval from the previous window's end (or the
        // start of measuring) to now.
        measureResult.heartRate(RecordBuilder.createHeartRate(averageHR, startMeasureTime.get(), now))
        // Moves the start forward so that consecutive heart-rate intervals touch without
        // overlapping.
        startMeasureTime.set(now)
        return Result.response(measureResult)
    }

    fun plethListTotal(): ArrayList<Point> = plethListTotal

    fun updateSpo2Point(result: Result<OxygenRecord>) {
        // Error results have no response and are ignored here.
        val oxygenRecord = result.response()
        if (oxygenRecord != null && oxygenRecord.oxy != -1
            && oxygenRecord.pleths.isNotEmpty()){
            graphStorageResult.onNext(oxygenRecord.pleths)
        }
    }


    fun calcAverageInt(list: ArrayList<Int>?): Int {
        // A null or empty list gives 0, and the quotient is truncated toward zero.
        return if(list.isNullOrEmpty()) 0
        else {
            var sum = 0
            list.forEach {
                sum += it
            }
            sum / list.size
        }

    }

    fun calcAverage(list: ArrayList<Double>?): Double {
        // A null or empty list gives 0.0 rather than NaN from dividing by zero.
        return if(list.isNullOrEmpty()) 0.0
        else {
            var sum = 0.0
            list.forEach {
                sum += it
            }
            sum / list.size
        }


    }
}
