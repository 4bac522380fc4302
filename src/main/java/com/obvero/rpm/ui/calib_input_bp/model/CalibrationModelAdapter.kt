package com.obvero.rpm.ui.calib_input_bp.model

import com.obvero.rpm.data.local.db.models.BloodPressureHistoryRecord

/**
 * One reference blood pressure entered during an SpO2 calibration, with the stored cuff reading
 * it was taken from, if any.
 */
data class CalibrationModelAdapter(
    val sys: Int,
    val dia: Int,
    val log: BloodPressureHistoryRecord?
)
