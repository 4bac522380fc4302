/*
 * Narrows IDevice's untyped history sync to a list of blood-pressure readings.
 */
package com.obvero.rpm.devices.device_api.bp

import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Single

interface IAndesfitBP : IDevice {
    override fun syncHistoryData(): Single<List<BloodPressureRecord>>
}
