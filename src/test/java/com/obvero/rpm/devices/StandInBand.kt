package com.obvero.rpm.devices

import android.content.Context
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.device_method.DeviceMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * A stand-in band for tests (the build holds no device class for the watches and bands: their
 * vendor library is not part of it). It hands out the records in its memory and keeps the
 * calibration it is sent.
 */
class StandInBand(private val memory: List<MeasureRecord> = emptyList()) : IBandDevice {
    var calibration: WatchCalibration? = null

    override fun measure(): Observable<MeasureRecord> = Observable.fromIterable(memory)
    override fun calibrate(calibration: WatchCalibration): Completable = Completable.fromAction { this.calibration = calibration }
    override fun setup(): Completable = Completable.complete()
    override fun supportedMethods(): List<DeviceMethod> = emptyList()
    override fun isConnectible(context: Context?, hwid: String?, deviceName: String?): Observable<Boolean> = Observable.just(true)
    override fun stopMeasure() {}
    override fun startMeasureHeartRate(): Observable<Result<HeartRate>>? = null
    override fun stopMeasureHeartRate(): Completable = Completable.complete()
    override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>>? = null
    override fun stopMeasureBloodOxygen(): Completable = Completable.complete()
    override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>>? = null
    override fun stopMeasureBloodPressure(): Completable = Completable.complete()
    override fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>>? = null
    override fun stopMeasureBodyTemperature(): Completable = Completable.complete()
    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> = Observable.empty()
    override fun stopMeasureECG(): Completable = Completable.complete()
    override fun setupMeasureInterval(minutes: Int): Completable = Completable.complete()
}
