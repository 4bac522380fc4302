package com.obvero.rpm.devices.device_api.glucose

import com.obvero.rpm.devices.device_api.core.DataBuffer
import java.util.Calendar

/**
 * A Glucose Measurement (0x2A18): flags, sequence number, base time, then optionally a time offset,
 * the concentration (SFLOAT, kg/L or mol/L by flag bit 2) with type and sample location, and the
 * sensor status.
 */
class GlucoseReading(data: ByteArray) {
    val sequence: Int
    /** Time of the reading (ms), base time plus offset. */
    val time: Long
    /** Concentration in mg/dL, -1 when the meter sent none. */
    val mgdl: Float
    var contextReading: ContextReading? = null

    init {
        val buffer = DataBuffer(data)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        sequence = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1)!!
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(
            buffer.getIntValue(DataBuffer.FORMAT_UINT16, 3)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 5)!! - 1,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 6)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 7)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 8)!!,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 9)!!
        )
        var offset = 10
        if (flags and FLAG_TIME_OFFSET != 0) {
            cal.add(Calendar.MINUTE, buffer.getIntValue(DataBuffer.FORMAT_SINT16, offset)!!)
            offset += 2
        }
        time = cal.timeInMillis
        mgdl = if (flags and FLAG_CONCENTRATION != 0) {
            val value = buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, offset)!!
            if (flags and FLAG_MOL_PER_L != 0) value * 1000f * MG_DL_PER_MMOL_L else value * 100_000f
        } else -1f
    }

    override fun toString(): String = "GlucoseReading(sequence=$sequence, time=$time, mgdl=$mgdl, context=$contextReading)"

    companion object {
        private const val FLAG_TIME_OFFSET = 0x01
        private const val FLAG_CONCENTRATION = 0x02
        private const val FLAG_MOL_PER_L = 0x04
        private const val MG_DL_PER_MMOL_L = 18.0182f
    }
}
