/*
 * Holds the registered devices and a map of scan sightings keyed by hwid, and binds each row from
 * both. The device supplies the icon, type text, hwid and short name. The map decides whether the
 * signal strength shows and whether the row takes the active background. updateDevices replaces
 * the list but leaves the sightings, so a device seen before the list changes stays marked once it
 * is back in the list. A tap hands the bound device to the listener set through setOnItemClick, if
 * there is one.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.ItemScanDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.interfaces.OnItemClickListener

/**
 * The registered devices of the autopilot screen (item_scan_device rows). A device seen by the
 * current scan is marked with setActiveDevice: its row turns active and shows its signal strength;
 * resetScanResults clears the marks before a new scan. DISABLED mode greys the rows of devices
 * already measured.
 */
class AutoPilotDeviceAdapter @JvmOverloads constructor(
    context: Context,
    private val mMode: AdapterMode = AdapterMode.ENABLED
) : RecyclerView.Adapter<AutoPilotDeviceAdapter.ViewHolder>() {

    enum class AdapterMode {
        ENABLED,
        DISABLED
    }

    /**
     * Colours are read once from the context at construction, so each bind only picks among these
     * values.
     */
    private val colorPrimaryBlack = ContextCompat.getColor(context, R.color.textPrimaryBlack)
    private val colorBgActive = ContextCompat.getColor(context, R.color.bg_active)
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorBlack60 = ContextCompat.getColor(context, R.color.black_60)
    private val colorDisabled = ContextCompat.getColor(context, R.color.disabledBackground)
    /**
     * A saturation of 0 turns the device icon grey, and this one filter instance is shared by
     * every row.
     */
    private val grayscale = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })

    private val mList: ArrayList<HealthDevice> = arrayListOf()
    /** Devices seen by the current scan, by hwid, with the rssi of the last sighting. */
    private val mScanResults: HashMap<String, Int> = hashMapOf()
    private var mCallback: OnItemClickListener<HealthDevice>? = null

    fun updateDevices(devices: List<HealthDevice>) {
        mList.clear()
        mList.addAll(devices)
        notifyDataSetChanged()
    }

    /**
     * Stores the latest rssi for the device and redraws only its row when the list holds the same
     * hwid. A device not in the list still gets an entry and forces a full redraw.
     */
    fun setActiveDevice(device: HealthDevice) {
        mScanResults[device.hwid] = device.rssi
        val index = mList.indexOfFirst { it.hwid == device.hwid }
        if (index >= 0) notifyItemChanged(index) else notifyDataSetChanged()
    }

    fun resetScanResults() {
        mScanResults.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClick(callback: OnItemClickListener<HealthDevice>?) {
        mCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemScanDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        with(holder.binding) {
            // An unknown model clears the icon, so a recycled row does not keep the picture of
            // another device.
            HardwareMapper[item.model]?.let { imvDeviceIcon.setImageResource(it.image) } ?: imvDeviceIcon.setImageDrawable(null)
            tvDeviceDescription.setText(HardwareMapper.getTypeDescription(item.type))
            tvHwid.text = item.hwid
            tvDeviceName.text = MessageHelper.formatDeviceShortName(item)
            val rssi = mScanResults[item.hwid]
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a signal is
            // shown. A sighting of -67 shows as "-67 dBm".
            tvRssi.visibility = if (rssi != null) View.VISIBLE else View.INVISIBLE
            tvRssi.text = rssi?.let { "$it dBm" } ?: ""
            ivDeviceStatus.visibility = View.INVISIBLE
            val disabled = mMode == AdapterMode.DISABLED
            imvDeviceIcon.colorFilter = if (disabled) grayscale else null
            imvDeviceIcon.alpha = if (disabled) 0.5f else 1f
            // The mode is checked first, so in DISABLED mode a device that was seen keeps the
            // disabled background and only its rssi text marks it.
            lnlContainer.setBackgroundColor(
                when {
                    disabled -> colorDisabled
                    rssi != null -> colorBgActive
                    else -> colorWhite
                }
            )
            val textColor = if (disabled) colorBlack60 else colorPrimaryBlack
            tvDeviceName.setTextColor(textColor)
            tvDeviceDescription.setTextColor(textColor)
            tvHwid.setTextColor(textColor)
            root.setOnClickListener { mCallback?.onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = mList.size

    class ViewHolder(val binding: ItemScanDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
