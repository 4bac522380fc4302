/*
 * Shows device template records in a RecyclerView. ListAdapter diffs each submitted list with
 * BYODDeviceDiff, and one BYODDeviceViewHolder is built per visible row. On bind, each row's
 * record and the one shared click listener go to the holder.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.databinding.ItemByodDeviceBinding
import com.obvero.rpm.interfaces.OnItemClickListener

class BYODDeviceAdapter(val callback: OnItemClickListener<DeviceTemplateRecord>): ListAdapter<DeviceTemplateRecord, BYODDeviceViewHolder>(BYODDeviceDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BYODDeviceViewHolder {
        // The parent's context is passed so the holder can turn resource ids into text.
        return BYODDeviceViewHolder(
            ItemByodDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: BYODDeviceViewHolder, position: Int) {
        holder.bindData(getItem(position), callback)
    }
}
