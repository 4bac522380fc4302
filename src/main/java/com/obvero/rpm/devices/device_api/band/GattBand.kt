package com.obvero.rpm.devices.device_api.band

import android.content.Context
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.data.model.WatchPosition
import com.obvero.rpm.devices.device_api.band.e80.FingerConnectError
import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.core.SigDevices
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * The watches and bands (wea, web, wec, wva, wvb, wta, wtb, wtc, wsa) over BLE. Readings come on
 * the Bluetooth SIG characteristics: Heart Rate Measurement 0x2A37 (service 0x180D, notified),
 * PLX Spot-check Measurement 0x2A5E (0x1822, indicated; pulse amplitude index taken as PI),
 * Temperature Measurement 0x2A1C (0x1809, indicated) and Blood Pressure Measurement 0x2A35
 * (0x1810, indicated).
 *
 * What no SIG service covers goes over one command/reply pair in service
 * b5a10001-7c2d-4c5e-9a1f-3e0b1a2c4d5e: the app writes commands to b5a10002-… and the band
 * notifies replies on b5a10003-… (numbers little-endian):
 * - 0x01 kind / 0x02 kind: start / stop an on-demand check; kind 1 heart rate, 2 blood pressure,
 *   3 SpO2, 4 temperature. The reading comes on the SIG characteristic.
 * - 0x03 / 0x04: start / stop ECG. Reply 0x83, finger (1 on the electrode, 0 off), heart rate
 *   (uint8), systolic and diastolic (uint16), then ECG samples (sint16) 8 ms apart.
 * - 0x05: send the readings the band took since it was last asked; each reading goes out once.
 *   Reply 0x85 per record: from and to (uint32, seconds), heart rate (uint8), SpO2 (uint8),
 *   systolic and diastolic (uint16), temperature (sint16, 0.01 °C), SpO2's perfusion index
 *   (uint16, 0.01 %); 0 where not measured. A lone 0x85 ends the list.
 * - 0x06 skin colour code, wear position (0 left, 1 right hand), systolic, diastolic (uint16):
 *   blood pressure calibration.
 * - 0x07 minutes (uint16): interval of the band's own measurements.
 *
 * The band advertises under a name that begins with its model code: "WE-A", "WE-B", "WE-C", "WV-A",
 * "WV-B", "WT-A", "WT-B", "WT-C" or "WS-A" (wea ... wsa).
 */
class GattBand(private val bleAdapter: BleAdapter, private val macAddress: String, private val mContext: Context) : IBandDevice {

    override fun supportedMethods(): List<DeviceMethod> = emptyList()

    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> =
        SigDevices.isConnectible(bleAdapter, hwid)

    override fun setup(): Completable = SigDevices.bond(mContext, bleAdapter, macAddress)

    /** Values of [characteristic] while connected, after [start] is written to the band. */
    private fun listen(characteristic: UUID, indicate: Boolean, start: ByteArray): Observable<ByteArray> =
        bleAdapter.connectToDevice(macAddress, ConnectionOptions(false))
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                if (indicate) bleAdapter.setupIndication(macAddress, characteristic)
                else bleAdapter.setupNotification(macAddress, characteristic, NotificationSetupMode.DEFAULT)
            }
            .flatMap { values -> values.mergeWith(command(start)) }
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }

    private fun command(value: ByteArray): Completable =
        bleAdapter.connectToDevice(macAddress, ConnectionOptions(false))
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { bleAdapter.writeCharacteristicForDevice(macAddress, COMMAND, value) }
            .ignoreElement()

    private fun <T : Any> check(kind: Int, characteristic: UUID, indicate: Boolean, parse: (DataBuffer, Long) -> T): Observable<Result<T>> {
        val start = System.currentTimeMillis()
        return listen(characteristic, indicate, byteArrayOf(START, kind.toByte())).map { Result.response(parse(DataBuffer(it), start)) }
    }

    private fun stop(kind: Int): Completable = command(byteArrayOf(STOP, kind.toByte()))

    override fun startMeasureHeartRate(): Observable<Result<HeartRate>> =
        check(1, HEART_RATE, false) { data, start ->
            val format = if (data.getIntValue(DataBuffer.FORMAT_UINT8, 0)!! and 1 != 0) DataBuffer.FORMAT_UINT16 else DataBuffer.FORMAT_UINT8
            RecordBuilder.createHeartRate(data.getIntValue(format, 1)!!, start, System.currentTimeMillis())
        }

    override fun stopMeasureHeartRate(): Completable = stop(1)

    override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>> =
        check(2, BLOOD_PRESSURE, true) { data, _ ->
            // flag bit 0: kPa instead of mmHg
            val unit = if (data.getIntValue(DataBuffer.FORMAT_UINT8, 0)!! and 1 != 0) MMHG_PER_KPA else 1f
            RecordBuilder.createBloodPressure(Math.round(data.getFloatValue(DataBuffer.FORMAT_SFLOAT, 1)!! * unit),
                Math.round(data.getFloatValue(DataBuffer.FORMAT_SFLOAT, 3)!! * unit), System.currentTimeMillis())
        }

    override fun stopMeasureBloodPressure(): Completable = stop(2)

    override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>> =
        check(3, SPOT_CHECK, true) { data, _ ->
            val flags = data.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
            // after SpO2 and pulse rate: time stamp (bit 0), measurement status (bit 1), device and sensor status (bit 2)
            val piAt = 5 + (if (flags and 1 != 0) 7 else 0) + (if (flags and 2 != 0) 2 else 0) + (if (flags and 4 != 0) 3 else 0)
            val pi = if (flags and 8 != 0) data.getFloatValue(DataBuffer.FORMAT_SFLOAT, piAt)!! else 0f
            RecordBuilder.createSPO2WithPoints(Math.round(data.getFloatValue(DataBuffer.FORMAT_SFLOAT, 1)!!), pi, emptyList(), System.currentTimeMillis())
        }

    override fun stopMeasureBloodOxygen(): Completable = stop(3)

    override fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>> =
        check(4, TEMPERATURE, true) { data, _ ->
            val value = data.getFloatValue(DataBuffer.FORMAT_FLOAT, 1)!!
            // flag bit 0: Fahrenheit
            val celsius = if (data.getIntValue(DataBuffer.FORMAT_UINT8, 0)!! and 1 != 0) (value - 32f) * 5f / 9f else value
            RecordBuilder.createBodyTemperature(celsius, System.currentTimeMillis())
        }

    override fun stopMeasureBodyTemperature(): Completable = stop(4)

    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> {
        val start = System.currentTimeMillis()
        return listen(REPLY, false, byteArrayOf(0x03)).filter { it[0] == ECG_REPLY }.map {
            val data = DataBuffer(it)
            if (data.getIntValue(DataBuffer.FORMAT_UINT8, 1) == 0) return@map Result.error<MeasureRecord>(FingerConnectError())
            val now = System.currentTimeMillis()
            val points = (7 until it.size - 1 step 2).mapIndexed { i, at -> Point(data.getIntValue(DataBuffer.FORMAT_SINT16, at)!!, now + i * 8L) }
            Result.response(MeasureRecord(heartRate = data.getIntValue(DataBuffer.FORMAT_UINT8, 2)!!,
                systolic = data.getIntValue(DataBuffer.FORMAT_UINT16, 3)!!, diastolic = data.getIntValue(DataBuffer.FORMAT_UINT16, 5)!!,
                from = start, to = now, ecgs = points.toMutableList()))
        }
    }

    override fun stopMeasureECG(): Completable = command(byteArrayOf(0x04))

    override fun measure(): Observable<MeasureRecord> =
        listen(REPLY, false, byteArrayOf(0x05)).filter { it[0] == RECORD_REPLY }.takeWhile { it.size > 1 }.map {
            val data = DataBuffer(it)
            MeasureRecord(from = data.getIntValue(DataBuffer.FORMAT_UINT32, 1)!! * 1000L, to = data.getIntValue(DataBuffer.FORMAT_UINT32, 5)!! * 1000L,
                heartRate = data.getIntValue(DataBuffer.FORMAT_UINT8, 9)!!, bloodOxygen = data.getIntValue(DataBuffer.FORMAT_UINT8, 10)!!,
                systolic = data.getIntValue(DataBuffer.FORMAT_UINT16, 11)!!, diastolic = data.getIntValue(DataBuffer.FORMAT_UINT16, 13)!!,
                bodyThermal = data.getIntValue(DataBuffer.FORMAT_SINT16, 15)!! / 100f, pi = data.getIntValue(DataBuffer.FORMAT_UINT16, 17)!! / 100f)
        }

    override fun stopMeasure() {
        bleAdapter.tryCancelDeviceConnection(macAddress)
    }

    override fun calibrate(calibration: WatchCalibration): Completable {
        val bp = calibration.bpCalibration
        return command(byteArrayOf(0x06, calibration.skinColor.code.toByte(), (if (calibration.wearPosition == WatchPosition.LEFT_HAND) 0 else 1).toByte(),
            bp.sys.toByte(), (bp.sys shr 8).toByte(), bp.dia.toByte(), (bp.dia shr 8).toByte()))
    }

    override fun setupMeasureInterval(minutes: Int): Completable = command(byteArrayOf(0x07, minutes.toByte(), (minutes shr 8).toByte()))

    companion object {
        private const val START: Byte = 0x01
        private const val STOP: Byte = 0x02
        private const val ECG_REPLY = 0x83.toByte()
        private const val RECORD_REPLY = 0x85.toByte()
        private const val MMHG_PER_KPA = 7.50062f
        private val HEART_RATE: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
        private val SPOT_CHECK: UUID = UUID.fromString("00002a5e-0000-1000-8000-00805f9b34fb")
        private val TEMPERATURE: UUID = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb")
        private val BLOOD_PRESSURE: UUID = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb")
        private val COMMAND: UUID = UUID.fromString("b5a10002-7c2d-4c5e-9a1f-3e0b1a2c4d5e")
        private val REPLY: UUID = UUID.fromString("b5a10003-7c2d-4c5e-9a1f-3e0b1a2c4d5e")
    }
}
