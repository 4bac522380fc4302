/*
 * Pedometer contract whose single method streams step counts for a session starting at
 * sessionStartTime.
 */
package com.obvero.rpm.devices.device_api.pedometer

import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface IPedometer : IDevice {
    fun measureStepCount(sessionStartTime: Long): Observable<StepResponse>
}
