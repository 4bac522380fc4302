package com.obvero.rpm.devices.device_api.scale.general

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.core.SigDevices
import com.obvero.rpm.devices.device_api.scale.IScaleDevice
import com.obvero.rpm.devices.device_api.scale.ScaleMeasureState
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * A bathroom scale on the Bluetooth SIG Weight Scale service (0x181D), advertising that service and
 * a name beginning "SCALE-A" (scalea) or "SCALE-B" (scaleb). Once the phone connects and enables
 * indications, the scale indicates each weighing on Weight Measurement (0x2A9D) and, where it also
 * has the Body Composition service (0x181B), that weighing's Body Composition Measurement (0x2A9C).
 * Weight Measurement: flags (uint8: bit 0 imperial, bit 1 time stamp, bit 2 user id, bit 3 BMI and
 * height), the weight (uint16, 0.005 kg or 0.01 lb when imperial; 0xFFFF when the weighing failed),
 * then the time stamp (year uint16, month, day, hour, minute, second).
 * Body Composition Measurement: flags (uint16), body fat (uint16, 0.1 %), then by flag bit the time
 * stamp (1), user id (2), basal metabolism (3), muscle percentage (4), muscle mass (5), fat free mass
 * (6), soft lean mass (7), body water mass (8), impedance (9, uint16, 0.1 ohm), weight and height;
 * only the impedance is taken.
 * The weight goes on in kilograms: as MEASURE_EXTRA while its body composition is still due, then
 * DONE with the impedance (0 when the scale gave none); DONE at once on a scale without body
 * composition. A failed weighing gives an error item and the scale may be stepped on again. The
 * services carry no heart rate, so heartRate stays 0.
 */
class GeneralScale(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val mContext: Context
) : IScaleDevice {

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BODY_WEIGHT_ADVANCED, DeviceMethod.MANUAL_INPUT)

    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        SigDevices.isConnectible(bleAdapter, hwid)

    override fun setup(): Completable = SigDevices.bond(mContext, bleAdapter, macAddress)

    override fun measureBodyWeightAdvanced(startTime: Long, isMetric: Boolean): Observable<Result<ScaleResponse>> {
        var weight: ScaleResponse? = null
        var impedance: Int? = null
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap {
                bleAdapter.setupIndication(macAddress, COMPOSITION_UUID).map { true to it }
                    .onErrorResumeNext {
                        if (it is BleCharacteristicNotFoundException) Observable.just(false to Observable.empty<ByteArray>())
                        else Observable.error(it)
                    }
            }
            .flatMap { (hasComposition, compositions) ->
                Observable.merge(
                    bleAdapter.setupIndication(macAddress, WEIGHT_UUID).flatMap { it }.map { WEIGHT to it },
                    compositions.map { COMPOSITION to it }
                ).concatMap { (kind, bytes) ->
                    val buffer = DataBuffer(bytes)
                    when {
                        kind == COMPOSITION -> impedance = parseImpedance(buffer)
                        buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1) == FAILED ->
                            return@concatMap Observable.just(Result.error<ScaleResponse>(RuntimeException("Weighing failed")))
                        else -> weight = parseWeight(buffer)
                    }
                    val reading = weight ?: return@concatMap Observable.empty<Result<ScaleResponse>>()
                    // the weighing is done once its body composition came too; then the next one starts afresh
                    val response = if (!hasComposition || impedance != null) {
                        reading.copy(state = ScaleMeasureState.DONE, impedance = impedance ?: 0).also { weight = null; impedance = null }
                    } else reading.copy(state = ScaleMeasureState.MEASURE_EXTRA)
                    Observable.just(Result.response(response))
                }
            }
    }

    private fun parseWeight(buffer: DataBuffer): ScaleResponse {
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        val raw = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1)!!
        val kg = if (flags and 0x01 != 0) raw * 0.01 * KG_PER_LB else raw * 0.005
        val time = if (flags and 0x02 != 0) SigDevices.dateTime(buffer, 3) else System.currentTimeMillis()
        return ScaleResponse(weight = kg, from = time, to = time)
    }

    /** Ohms, rounded; 0 when the flags announce no impedance. */
    private fun parseImpedance(buffer: DataBuffer): Int {
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 0)!!
        if (flags and 0x0200 == 0) return 0
        var offset = 4
        if (flags and 0x0002 != 0) offset += 7
        if (flags and 0x0004 != 0) offset += 1
        offset += 2 * Integer.bitCount(flags and 0x01F8)
        return Math.round(buffer.getIntValue(DataBuffer.FORMAT_UINT16, offset)!! / 10f)
    }

    companion object {
        private const val WEIGHT = 0
        private const val COMPOSITION = 1
        private const val FAILED = 0xFFFF
        private const val KG_PER_LB = 0.45359237
        private val WEIGHT_UUID: UUID = UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb")
        private val COMPOSITION_UUID: UUID = UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb")
    }
}
