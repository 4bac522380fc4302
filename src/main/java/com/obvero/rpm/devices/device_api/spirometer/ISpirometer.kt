package com.obvero.rpm.devices.device_api.spirometer

import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

/**
 * Extends IDevice, so a spirometer also provides setup, supported methods and connectibility
 * checks.
 */
interface ISpirometer : IDevice {
    /**
     * Simplified method to measure peak flow
     * @param measureTime: start time of the measurement
     * @return an observable emitting the measurement result
     */
    fun measurePeakFlow(measureTime: Long): Observable<Result<SpirometerData>>
}
