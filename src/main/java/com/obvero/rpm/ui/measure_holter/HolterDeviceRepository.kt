package com.obvero.rpm.ui.measure_holter

import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.holter.IHolterDevice
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The holter's live "mini monitor": starts it on the device found at the session MAC address and
 * hands on each record, while the ECG and pleth waves of every record go to their own streams for
 * the charts.
 */
class HolterDeviceRepository(
    val iDevice: IHolterDevice,
    val device: HealthDevice,
    val userAuth: UserAuth
) {
    private val ecgPoints = PublishSubject.create<List<Point>>()
    private val ppgPoints = PublishSubject.create<List<Point>>()

    fun getEcgPoints(): Observable<List<Point>> = ecgPoints

    fun getPpgPoints(): Observable<List<Point>> = ppgPoints

    fun startMiniMonitor(mac: String): Observable<Result<MeasureRecord>> =
        iDevice.measure(mac)
            .subscribeOn(Schedulers.io())
            .doOnNext { result ->
                if (!result.isError) result.response()?.let(::updateDataPoints)
            }

    fun stopMiniMonitor(): Completable = iDevice.stopMeasure()

    private fun updateDataPoints(record: MeasureRecord) {
        record.ecgs?.takeIf { it.isNotEmpty() }?.let { ecgPoints.onNext(it) }
        record.pleth?.takeIf { it.isNotEmpty() }?.let { ppgPoints.onNext(it) }
    }
}
