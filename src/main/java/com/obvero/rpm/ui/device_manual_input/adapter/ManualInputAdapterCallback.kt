package com.obvero.rpm.ui.device_manual_input.adapter

/**
 * Hears each input row's latest state: [data] is a MeasureDataResultManualInputModel, a
 * BloodPressureManualInputData or a PeakFlowManualInput, keyed by its vital-sign number.
 */
interface ManualInputAdapterCallback {
    fun responseData(vitalSign: Int, data: Any)
}
