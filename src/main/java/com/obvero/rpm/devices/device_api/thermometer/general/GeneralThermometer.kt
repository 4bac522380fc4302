package com.obvero.rpm.devices.device_api.thermometer.general

import android.content.Context

import com.obvero.omh.RecordBuilder
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.MeasureResultType
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.core.SigDevices
import com.obvero.rpm.devices.device_api.thermometer.IThermoDevice
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * A thermometer on the Bluetooth SIG Health Thermometer service (0x1809), advertising that service
 * and a name beginning "THERMO-A" (thermoa). Once the phone connects and enables indications on
 * Temperature Measurement (0x2A1C), the thermometer indicates each reading: flags (uint8: bit 0
 * Fahrenheit, bit 1 time stamp, bit 2 temperature type), the temperature (IEEE-11073 32-bit FLOAT),
 * then the time stamp (year uint16, month, day, hour, minute, second). Each reading goes on in
 * degrees Celsius, at its time stamp (the phone's time without one).
 */
class GeneralThermometer(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val mContext: Context
) : IThermoDevice {

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BODY_TEMPERATURE_ADVANCED, DeviceMethod.MANUAL_INPUT)

    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        SigDevices.isConnectible(bleAdapter, hwid)

    override fun setup(): Completable = SigDevices.bond(mContext, bleAdapter, macAddress)

    override fun measureBodyTemperature(): Observable<Result<MeasureResult>> =
        bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap { bleAdapter.setupIndication(macAddress, MEASUREMENT_UUID) }
            .flatMap { it }
            .map { Result.response(parse(DataBuffer(it))) }

    private fun parse(buffer: DataBuffer): MeasureResult {
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        val value = buffer.getFloatValue(DataBuffer.FORMAT_FLOAT, 1)!!
        val celsius = if (flags and 0x01 != 0) (value - 32f) * 5f / 9f else value
        val time = if (flags and 0x02 == 0) System.currentTimeMillis() else SigDevices.dateTime(buffer, 5)
        return MeasureResult(bodyTemperature = RecordBuilder.createBodyTemperature(celsius, time), type = MeasureResultType.RESULT)
    }

    companion object {
        private val MEASUREMENT_UUID: UUID = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb")
    }
}
