/*
 * Room uses these pairs to store SyncStatus as its integer code and ReminderSource as its string
 * value. Stored values are mapped back through each enum's own lookup, fromCode or fromValue.
 */
package com.obvero.rpm.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.obvero.rpm.data.local.db.models.SyncStatus

/** Enums are stored by the value the DAO queries compare with. */
object EnumConverter {
    @TypeConverter
    @JvmStatic
    fun fromSyncStatus(status: SyncStatus): Int = status.code

    @TypeConverter
    @JvmStatic
    fun toSyncStatus(code: Int): SyncStatus = SyncStatus.fromCode(code)

    @TypeConverter
    @JvmStatic
    fun fromReminderSource(source: ReminderSource): String = source.value

    @TypeConverter
    @JvmStatic
    fun toReminderSource(value: String?): ReminderSource = ReminderSource.fromValue(value)
}
