/*
 * Thermometer interface that redeclares history sync as a Single of BodyTemperature readings.
 */
package com.obvero.rpm.devices.device_api.thermometer

import com.obvero.omh.schema.BodyTemperature

import io.reactivex.rxjava3.core.Single

interface IForaThermoDevice : IThermoDevice {

    override fun syncHistoryData(): Single<List<BodyTemperature>>
}
