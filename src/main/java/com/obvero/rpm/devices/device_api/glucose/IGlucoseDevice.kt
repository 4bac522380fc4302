/*
 * Glucose meter contract: check for or create a bond, take the stored history as one list, or
 * stream the readings taken after a start time.
 */
package com.obvero.rpm.devices.device_api.glucose

import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IGlucoseDevice : IDevice {
    fun alreadyBonded(): Boolean
    fun bond(): Completable
    override fun syncHistoryData(): Single<List<GlucoseReading>>
    /** Readings taken after startTime, as the meter sends them. */
    fun syncAndMeasureGlucose(startTime: Long): Observable<GlucoseReading>
}
