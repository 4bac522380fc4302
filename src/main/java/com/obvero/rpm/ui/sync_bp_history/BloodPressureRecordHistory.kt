package com.obvero.rpm.ui.sync_bp_history

import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord

/** A row of the synced blood-pressure list: a date header (title) or one reading (record). */
data class BloodPressureRecordHistory(
    val isHeader: Boolean,
    val title: String?,
    val record: BloodPressureRecord?
)
