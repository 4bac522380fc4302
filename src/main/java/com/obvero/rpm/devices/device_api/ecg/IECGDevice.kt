package com.obvero.rpm.devices.device_api.ecg

import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** An ECG device measuring live; each emission is a kotlin Result holding a record or the error. */
interface IECGDevice : IDevice {
    fun startMeasureEcg(): Observable<Result<MeasureRecord>>
    fun stopMeasureECG(): Completable
}
