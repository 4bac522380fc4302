package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.rpm.data.api.request.PayloadToApiSubmit

/** A DMP submission that could not be sent yet; it is retried and deleted once sent. */
@Entity(tableName = "cached_dmp_payload")
data class CachedDmpPayload(
    var payload: PayloadToApiSubmit? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
