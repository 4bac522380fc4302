package com.obvero.rpm.data.local.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.obvero.rpm.data.model.WatchCalibration

/**
 * A paired device of one user. hwid is the device's own identifier (MAC or serial) and keys the
 * row; hwIdentifier is its numeric form that patient logs carry.
 */
@Entity(tableName = "health_device")
data class HealthDevice(
    @PrimaryKey var hwid: String = "",
    var hwIdentifier: Long? = null,
    var bluetoothIdentifier: String? = null,
    var type: String? = null,
    var model: String? = null,
    var connectionStatus: Int = 0,
    var alias: String? = null,
    var userId: String? = null,
    var manufacturer: String? = null,
    var serialNumber: String? = null,
    var name: String? = null,
    var deviceName: String? = null,
    var displayHwid: String? = null,
    var status: String? = null,
    var capabilities: String? = null,
    var capabilitiesManual: String? = null,
    var metadata: String? = null,
    var lastSync: Long = 0,
    var pairedAt: Long = 0,
    var updatedAt: Long = 0,
    var measureInterval: Int = 0,
    var manufacturerData: String? = null,
    var askToSyncOldData: Int = 0,
    var watchCalib: WatchCalibration? = null,
) {
    /** Signal strength of the last scan; never stored. */
    @Ignore
    var rssi: Int = 0
}
