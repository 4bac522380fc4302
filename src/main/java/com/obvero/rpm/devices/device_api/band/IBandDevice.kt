/*
 * Declares what a watch or band adds to IDevice: per vital sign a start call that streams Result
 * values and a stop call that returns a Completable, plus measure with its stopMeasure, ECG,
 * calibration and a measurement interval.
 */
package com.obvero.rpm.devices.device_api.band

import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** A watch or band that measures on demand. */
interface IBandDevice : IDevice {
    fun measure(): Observable<MeasureRecord>
    fun stopMeasure()
    /**
     * The heart-rate, oxygen, blood-pressure and temperature start calls are nullable, so callers
     * must handle an implementation returning null; the ECG one cannot.
     */
    fun startMeasureHeartRate(): Observable<Result<HeartRate>>?
    fun stopMeasureHeartRate(): Completable
    fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>>?
    fun stopMeasureBloodOxygen(): Completable
    fun startMeasureBloodPressure(): Observable<Result<BloodPressure>>?
    fun stopMeasureBloodPressure(): Completable
    fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>>?
    fun stopMeasureBodyTemperature(): Completable
    fun startMeasureEcg(): Observable<Result<MeasureRecord>>
    fun stopMeasureECG(): Completable
    fun calibrate(calibration: WatchCalibration): Completable
    fun setupMeasureInterval(minutes: Int): Completable
}
