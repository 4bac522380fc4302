package com.obvero.rpm.devices.device_api.spo2

import com.obvero.omh.schema.Point

/**
 * One oximeter reading: saturation in % (-1 when the device gave none), pulse rate in bpm, perfusion
 * index, and the time span it covers.
 */
class OxygenRecord(
    oxy: Int?,
    val heartRate: Int,
    val pi: Double,
    val startTime: Long = 0,
    val endTime: Long = 0,
) {
    val oxy: Int = oxy ?: -1
    var pleths: List<Point> = emptyList()

    override fun toString(): String = "OxygenRecord(oxy=$oxy, heartRate=$heartRate, pi=$pi, startTime=$startTime, endTime=$endTime)"
}
