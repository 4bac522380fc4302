/*
 * One value of a MeasureHistoryHead, linked through measureId. The foreign key requires that head
 * to exist, and deleting the head deletes its values by cascade. The measureId index serves those
 * lookups and the joins. Int, double and text columns are each nullable.
 */
package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One vital-sign value of a stored log (e.g. attribute "systolic" of type "blood_pressure"). */
@Entity(
    tableName = "measure_history_value",
    foreignKeys = [ForeignKey(
        entity = MeasureHistoryHead::class, parentColumns = ["id"], childColumns = ["measureId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("measureId")]
)
data class MeasureHistoryValue(
    var measureId: Long = 0,
    var type: String? = null,
    var attribute: String? = null,
    var intValue: Int? = null,
    var doubleValue: Double? = null,
    var textValue: String? = null,
    var unit: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
