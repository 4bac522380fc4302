package com.obvero.rpm.devices.device_api.pedometer.and987

import com.obvero.rpm.devices.device_api.core.DataBuffer

object AND987DataParser {
    /** Today's step count from a step reply (see AND987Response.isSteps). */
    fun parsePedometerInfo(bytes: ByteArray): Int =
        DataBuffer(bytes).getIntValue(DataBuffer.FORMAT_UINT32, 2)
            ?: throw IllegalArgumentException("Step reply too short")
}
