package com.obvero.rpm.data.local.db.models

import androidx.room.Embedded
import com.obvero.rpm.data.local.db.entity.MeasureHistoryValue

/** A value of the user's latest log of one vital-sign type, with the model of the device that took it. */
data class LatestVitalSignValue(
    @Embedded var value: MeasureHistoryValue = MeasureHistoryValue(),
    var deviceModel: String? = null,
) {
    val attribute: String?
        get() = value.attribute
}
