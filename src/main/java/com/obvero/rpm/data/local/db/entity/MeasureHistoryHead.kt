package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.rpm.data.local.db.models.SyncStatus

/** One stored patient log: who measured, with which device and session, and its sync state. */
@Entity(tableName = "measure_history_head", indices = [Index("syncStatus")])
data class MeasureHistoryHead(
    var userId: String? = null,
    var hwId: Long? = null,
    var deviceModel: String? = null,
    var sessionId: Long? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var sentDate: Long = 0,
    var payload: String? = null,
    var syncStatus: SyncStatus = SyncStatus.PENDING,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
