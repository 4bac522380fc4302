package com.obvero.rpm.devices.device_api.spirometer.mir

import com.obvero.rpm.devices.device_api.core.DataBuffer
import com.obvero.rpm.devices.device_api.spirometer.MeasureDataType
import com.obvero.rpm.devices.device_api.spirometer.SpirometerData

/**
 * Collects the spirometer's notifications of one session. A result packet is
 * [0x02, FVC, FEV1, FEV6 (cL, uint16 LE), FEF25-75 (cL/s, uint16 LE), PEF (L/min, uint16 LE)];
 * a real-time packet starts with 0x01.
 */
class MIRSpirobankResponse(private val measureTime: Long) {
    var type: MeasureDataType = MeasureDataType.UNKNOWN
        private set
    private var fvc: Double? = null
    private var fev1: Double? = null
    private var fev6: Double? = null
    private var fef2575: Double? = null
    private var pef: Double? = null
    private var receivedAt: Long = measureTime

    fun updateFromBytes(bytes: ByteArray) {
        type = when (bytes.firstOrNull()) {
            MIRSpirobankConstants.PACKET_RESULT -> if (bytes.size >= 11) MeasureDataType.RESULT else MeasureDataType.UNKNOWN
            MIRSpirobankConstants.PACKET_REAL_TIME -> MeasureDataType.REAL_TIME
            else -> MeasureDataType.UNKNOWN
        }
        if (type != MeasureDataType.RESULT) return
        val buffer = DataBuffer(bytes)
        fun centi(offset: Int) = buffer.getIntValue(DataBuffer.FORMAT_UINT16, offset) / 100.0
        fvc = centi(1)
        fev1 = centi(3)
        fev6 = centi(5)
        fef2575 = centi(7)
        pef = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 9).toDouble()
        receivedAt = System.currentTimeMillis()
    }

    /** FVC, FEV1 and FEV6 in litres, FEF25-75 in L/s, PEF in L/min. */
    fun toResult(): SpirometerData =
        SpirometerData(measureTime, receivedAt, type, fvc, fev1, fev6, fef2575, pef)
}
