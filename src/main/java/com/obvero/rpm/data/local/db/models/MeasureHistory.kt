package com.obvero.rpm.data.local.db.models

import androidx.room.Embedded
import androidx.room.Relation
import com.obvero.rpm.data.local.db.entity.MeasureHistoryHead
import com.obvero.rpm.data.local.db.entity.MeasureHistoryValue

/** A stored patient log with all its values. */
data class MeasureHistory(
    @Embedded var head: MeasureHistoryHead = MeasureHistoryHead(),
    @Relation(parentColumn = "id", entityColumn = "measureId")
    var values: List<MeasureHistoryValue> = emptyList(),
)
