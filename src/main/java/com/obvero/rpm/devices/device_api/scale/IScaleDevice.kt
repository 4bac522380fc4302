/*
 * Scale contract on top of IDevice: a weighing streams Result-wrapped ScaleResponse items, which
 * GeneralScale emits as MEASURE_EXTRA then DONE.
 */
package com.obvero.rpm.devices.device_api.scale

import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface IScaleDevice : IDevice {
    fun measureBodyWeightAdvanced(startTime: Long, isMetric: Boolean): Observable<Result<ScaleResponse>>
}
