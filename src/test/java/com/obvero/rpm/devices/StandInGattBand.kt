package com.obvero.rpm.devices

import android.content.Context
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import java.util.UUID

/**
 * A stand-in watch or band for tests: a BLE peripheral at [mac] with the SIG measurement
 * characteristics and the band's command/reply pair (as GattBand's header describes them). Asked
 * for its readings (0x05) it sends those of [records] (and of [take]) not sent yet and the end mark;
 * told to start a check or the ECG, it sends what [onStart] gives for the command. It keeps every
 * command it was sent.
 */
class StandInGattBand(
    context: Context,
    mac: String,
    records: List<MeasureRecord> = emptyList(),
    private val onStart: (ByteArray) -> List<Pair<UUID, ByteArray>> = { emptyList() }
) {
    private val held = records.toMutableList()
    private val device = StandInGattDevice(context, mac, SERVICE, listOf(COMMAND, REPLY, HEART_RATE, SPOT_CHECK, TEMPERATURE, BLOOD_PRESSURE),
        onWrite = { _, command -> if (command[0].toInt() == 0x05) unsent().map { REPLY to record(it) } + (REPLY to byteArrayOf(0x85.toByte())) else onStart(command) })

    private fun unsent() = synchronized(held) { held.toList().also { held.clear() } }

    /** The band takes a reading of its own. */
    fun take(record: MeasureRecord) = synchronized(held) { held.add(record) }

    /** The commands the app wrote, in order. */
    val commands: List<ByteArray> get() = synchronized(device.written) { device.written.map { it.second } }

    companion object {
        val SERVICE: UUID = UUID.fromString("b5a10001-7c2d-4c5e-9a1f-3e0b1a2c4d5e")
        val COMMAND: UUID = UUID.fromString("b5a10002-7c2d-4c5e-9a1f-3e0b1a2c4d5e")
        val REPLY: UUID = UUID.fromString("b5a10003-7c2d-4c5e-9a1f-3e0b1a2c4d5e")
        val HEART_RATE = sig(0x2A37)
        val SPOT_CHECK = sig(0x2A5E)
        val TEMPERATURE = sig(0x2A1C)
        val BLOOD_PRESSURE = sig(0x2A35)

        fun le(value: Long, bytes: Int) = ByteArray(bytes) { (value shr (8 * it)).toByte() }

        /** One stored reading: 0x85, from and to (s), heart rate, SpO2, systolic, diastolic, temperature (0.01 °C), PI (0.01 %). */
        fun record(r: MeasureRecord) = byteArrayOf(0x85.toByte()) + le(r.from / 1000, 4) + le(r.to / 1000, 4) +
            byteArrayOf(r.heartRate.toByte(), r.bloodOxygen.toByte()) + le(r.systolic.toLong(), 2) + le(r.diastolic.toLong(), 2) +
            le(Math.round(r.bodyThermal * 100).toLong(), 2) + le(Math.round(r.pi * 100).toLong(), 2)
    }
}
