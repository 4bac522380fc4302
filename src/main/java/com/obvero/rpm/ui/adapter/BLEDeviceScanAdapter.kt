/*
 * Keeps one entry per hwid, sorted again on every sighting, and binds each entry into an
 * item_scan_device row that always shows its rssi. A tap passes the bound device to the callback
 * given to the constructor.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.ItemScanDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.MessageHelper

/**
 * The devices a scan found, one row each, strongest signal first. A device found again replaces
 * its row (same hwid) rather than adding one.
 */
class BLEDeviceScanAdapter(private val onClick: (HealthDevice) -> Unit) :
    RecyclerView.Adapter<BLEDeviceScanAdapter.Holder>() {
    private val devices = mutableListOf<HealthDevice>()

    /**
     * Drops any earlier entry with this hwid, adds the new one and sorts by rssi in descending
     * order, so -50 dBm lists above -80 dBm. The whole list is redrawn because positions can move.
     */
    fun updateDataSet(device: HealthDevice) {
        devices.removeAll { it.hwid == device.hwid }
        devices.add(device)
        devices.sortByDescending { it.rssi }
        notifyDataSetChanged()
    }

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemScanDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        with(holder.binding) {
            HardwareMapper[device.model]?.let { imvDeviceIcon.setImageResource(it.image) }
            tvDeviceName.text = MessageHelper.formatDeviceShortName(device)
            tvDeviceDescription.setText(HardwareMapper.getTypeDescription(device.type))
            // The display form of the hwid is used when the device carries one, and the raw hwid
            // otherwise. The battery block stays hidden in these rows.
            tvHwid.text = device.displayHwid ?: device.hwid
            tvRssi.text = "${device.rssi} dBm"
            tvRssi.visibility = View.VISIBLE
            lnlBattery.visibility = View.GONE
            ivDeviceStatus.visibility = View.INVISIBLE
            root.setOnClickListener { onClick(device) }
        }
    }

    class Holder(val binding: ItemScanDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
