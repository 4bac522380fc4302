package com.obvero.rpm.devices.device_api.spo2.general

import android.content.Context

import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.core.SigDevices
import com.obvero.rpm.devices.device_api.spo2.ErrorMessage
import com.obvero.rpm.devices.device_api.spo2.ISPO2Device
import com.obvero.rpm.devices.device_api.spo2.OxygenRecord
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * A fingertip oximeter on the Bluetooth SIG Pulse Oximeter service (0x1822): a measurement streams
 * one Result per PLX Continuous Measurement (0x2A5F) notification, whose flags byte is followed by
 * SpO2 and pulse rate (SFLOAT each, 0x07FF while the oximeter has no reading), the optional fast
 * and slow pairs (flag bits 0, 1), measurement status (bit 2), device and sensor status (bit 3)
 * and the pulse amplitude index, shown as PI (bit 4).
 * The pleth wave, which the service does not carry, comes only when [withPleth] is set, as
 * notifications of the vendor characteristic 0xFFF1 in the same service: each value holds pleth
 * samples (uint8 each) in the order taken; they go with the next reading.
 * The oximeter advertises the service under a name that begins with its model code: "SPO2-A"
 * (spo2a) or "SPO2-B" (spo2b).
 */
class GeneralSpo2(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val mContext: Context,
    private val withPleth: Boolean
) : ISPO2Device {

    override fun supportedMethods() = listOf(DeviceMethod.OXY_SATURATION_ADVANCED, DeviceMethod.MANUAL_INPUT)

    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        SigDevices.isConnectible(bleAdapter, hwid)

    override fun setup(): Completable = SigDevices.bond(mContext, bleAdapter, macAddress)

    override fun measureOxySaturation(): Observable<Result<OxygenRecord>> {
        val pleths = mutableListOf<Point>()
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap {
                val readings = bleAdapter.setupNotification(macAddress, PLX_CONTINUOUS_UUID).flatMap { it }
                    .map { READING to it }
                if (!withPleth) readings
                else Observable.merge(readings, bleAdapter.setupNotification(macAddress, PLETH_UUID).flatMap { it }.map { PLETH to it })
            }
            .concatMap { (kind, bytes) ->
                synchronized(pleths) {
                    if (kind == PLETH) {
                        val now = System.currentTimeMillis()
                        bytes.forEach { pleths.add(Point(it.toInt() and 0xFF, now)) }
                        Observable.empty()
                    } else Observable.just(parse(bytes).also { result ->
                        result.response()?.pleths = pleths.toList()
                        pleths.clear()
                    })
                }
            }
    }

    private fun parse(bytes: ByteArray): Result<OxygenRecord> {
        val buffer = DataBuffer(bytes)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)
            ?: return Result.error(RuntimeException(ErrorMessage.INVALID_DATA_RECEIVED.message))
        if (buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1) == NO_VALUE) {
            return Result.error(RuntimeException(ErrorMessage.WAITING_FOR_DATA.message))
        }
        val spo2 = buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, 1)
        val pulse = buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, 3)
        if (spo2 == null || pulse == null) return Result.error(RuntimeException(ErrorMessage.INVALID_DATA_RECEIVED.message))
        var offset = 5
        if (flags and 0x01 != 0) offset += 4
        if (flags and 0x02 != 0) offset += 4
        if (flags and 0x04 != 0) offset += 2
        if (flags and 0x08 != 0) offset += 3
        val pi = if (flags and 0x10 != 0) buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, offset)?.toDouble() ?: 0.0 else 0.0
        return Result.response(OxygenRecord(Math.round(spo2), Math.round(pulse), pi))
    }

    companion object {
        private const val READING = 0
        private const val PLETH = 1
        private const val NO_VALUE = 0x07FF
        private val PLX_CONTINUOUS_UUID: UUID = UUID.fromString("00002a5f-0000-1000-8000-00805f9b34fb")
        private val PLETH_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    }
}
