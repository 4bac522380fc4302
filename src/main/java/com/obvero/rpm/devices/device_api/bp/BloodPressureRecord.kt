package com.obvero.rpm.devices.device_api.bp

/** One blood-pressure reading: systolic, diastolic (mmHg), pulse (bpm) and time (ms). */
data class BloodPressureRecord(val id: Int, var sys: Int, var dia: Int, val pul: Int, val time: Long)
