/*
 * Wraps an IScaleDevice as Rx streams: starting subscribes to the device's advanced weight stream
 * on the io scheduler, and stopping completes at once without sending anything to the device.
 */
package com.obvero.rpm.ui.measure_scale

import com.obvero.rpm.data.model.MeasureSession
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.scale.IScaleDevice
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ScaleDeviceRepository(
    val iScaleDevice: IScaleDevice,
) {
    fun startMeasure(session: MeasureSession, isMetric:Boolean): Observable<Result<ScaleResponse>> {
        // The session's start time is read with get() when this is called.
        return iScaleDevice.measureBodyWeightAdvanced(session.startTime.get(), isMetric)
            .subscribeOn(Schedulers.io())
    }

    fun stopMeasure(): Completable {
        return Completable.complete()
    }

}
