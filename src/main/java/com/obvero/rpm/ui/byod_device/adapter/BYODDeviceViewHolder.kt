/*
 * Shows one device template row. The name text is a string resource that HardwareMapper picks for
 * the record's deviceType. A tap anywhere on csHolder sends that same record back through the
 * listener.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.databinding.ItemByodDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.interfaces.OnItemClickListener

class BYODDeviceViewHolder(val binding: ItemByodDeviceBinding, val context: Context):RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: DeviceTemplateRecord, callback: OnItemClickListener<DeviceTemplateRecord>) {

        binding.deviceName.text = context.getString(HardwareMapper.getTypeDescription(data.deviceType))

        // The lambda holds the record from this bind, and each rebind sets a new listener.
        binding.csHolder.setOnClickListener {
            callback.onItemClick(data)
        }
    }

}
