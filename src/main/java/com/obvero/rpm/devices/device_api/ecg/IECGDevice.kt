package com.obvero.rpm.devices.device_api.ecg

import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface IECGDevice : IDevice {
    fun startMeasureEcg(): Observable<Result<MeasureRecord>>
    fun stopMeasureECG(): Completable
}
