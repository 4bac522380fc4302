package com.obvero.rpm.devices.device_api.bp.general

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.device_api.bp.IAndesfitBP
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.core.SigDevices
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A cuff monitor on the Bluetooth SIG Blood Pressure service (0x1810). Once the phone connects and
 * enables indications on Blood Pressure Measurement (0x2A35), the cuff sends every reading it has
 * stored, one indication each; the memory counts as read when no indication came for
 * [IDLE_SECONDS]. Each reading: flags, systolic, diastolic and mean arterial pressure (SFLOAT,
 * mmHg or kPa by flag bit 0), then the time stamp (bit 1), the pulse rate (bit 2) and the rest.
 * The cuff advertises the service under a name that begins with its model code: "BPM-A" to
 * "BPM-F" (bpma to bpmf), e.g. "BPM-B 3501".
 */
class GeneralBloodPressure(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val mContext: Context
) : IAndesfitBP {

    override fun supportedMethods(): List<DeviceMethod> = emptyList()

    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        SigDevices.isConnectible(bleAdapter, hwid)

    override fun setup(): Completable = SigDevices.bond(mContext, bleAdapter, macAddress)

    override fun syncHistoryData(): Single<List<BloodPressureRecord>> =
        bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap { bleAdapter.setupIndication(macAddress, MEASUREMENT_UUID) }
            // the idle time counts from the moment the indications are on
            .flatMap { it.timeout(IDLE_SECONDS, TimeUnit.SECONDS) }
            .onErrorResumeNext { if (it is TimeoutException) Observable.empty() else Observable.error(it) }
            .toList()
            .map { readings -> readings.mapIndexed { i, bytes -> parse(i + 1, bytes) } }

    private fun parse(id: Int, bytes: ByteArray): BloodPressureRecord {
        val buffer = DataBuffer(bytes)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        val toMmHg = if (flags and 0x01 != 0) MMHG_PER_KPA else 1f
        val sys = buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, 1)!! * toMmHg
        val dia = buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, 3)!! * toMmHg
        var offset = 7
        var time = System.currentTimeMillis()
        if (flags and 0x02 != 0) {
            time = SigDevices.dateTime(buffer, offset)
            offset += 7
        }
        val pulse = if (flags and 0x04 != 0) buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, offset)!!.toInt() else 0
        return BloodPressureRecord(id, Math.round(sys), Math.round(dia), pulse, time)
    }

    companion object {
        private const val IDLE_SECONDS = 5L
        private const val MMHG_PER_KPA = 7.50062f
        private val MEASUREMENT_UUID: UUID = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb")
    }
}
