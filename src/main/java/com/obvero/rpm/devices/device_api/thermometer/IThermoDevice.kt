/*
 * Thermometer contract: a measurement streams Result<MeasureResult> items, which
 * GeneralThermometer emits as Celsius body temperatures.
 */
package com.obvero.rpm.devices.device_api.thermometer

import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface IThermoDevice : IDevice {
    fun measureBodyTemperature(): Observable<Result<MeasureResult>>
}
