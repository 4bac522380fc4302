/*
 * A notification kept for a user. createdAt defaults to the moment the object is built, and id 0
 * lets Room assign one on insert.
 */
package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_notification")
data class AppNotification(
    var userId: String? = null,
    var title: String? = null,
    var message: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
