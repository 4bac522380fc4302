/*
 * Oximeter contract; GeneralSpo2 emits one Result per continuous-measurement notification, error
 * results included.
 */
package com.obvero.rpm.devices.device_api.spo2

import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface ISPO2Device : IDevice {
    fun measureOxySaturation(): Observable<Result<OxygenRecord>>
}
