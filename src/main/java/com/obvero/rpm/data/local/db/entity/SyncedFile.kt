package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A file read from a device; sync_pending stays true until the upload is confirmed. */
@Entity(tableName = "synced_file")
data class SyncedFile(
    var hwid: String?,
    var fileName: String,
    var path: String,
    var userId: String?,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var sync_pending: Boolean = true
}
