/*
 * Lets the device-template list's diff treat two records as the same row when their deviceType
 * matches, and as unchanged only when the records are equal.
 */
package com.obvero.rpm.ui.byod_device.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord

class BYODDeviceDiff : DiffUtil.ItemCallback<DeviceTemplateRecord>() {
    override fun areItemsTheSame(oldItem: DeviceTemplateRecord, newItem: DeviceTemplateRecord) =
        oldItem.deviceType == newItem.deviceType

    override fun areContentsTheSame(oldItem: DeviceTemplateRecord, newItem: DeviceTemplateRecord) =
        oldItem == newItem
}
