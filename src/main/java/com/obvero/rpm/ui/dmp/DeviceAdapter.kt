/*
 * Shows a list of health devices as RecyclerView rows, styled either as selectable or greyed out
 * according to a mode fixed when the adapter is built. updateDevices replaces the whole list and
 * redraws every row, and onBindViewHolder fills each row from the device's model, type, hwid and
 * name and then applies the mode's styling. Rows found in mActiveDevices get a highlight
 * background. Taps reach mBleCallback through the view holder.
 */
package com.obvero.rpm.ui.dmp

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.interfaces.OnItemClickListener

class DeviceAdapter @JvmOverloads constructor(
    context: Context,
    private val mMode: AdapterMode = AdapterMode.ENABLED
) : RecyclerView.Adapter<DeviceAdapter.HealthDeviceViewHolder>() {

    /**
     * Colors are resolved once from the given context, which is not kept afterwards.
     */
    private val colorPrimaryBlack = ContextCompat.getColor(context, R.color.textPrimaryBlack)
    private val colorBgActive = ContextCompat.getColor(context, R.color.bg_active)
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorBlack60 = ContextCompat.getColor(context, R.color.black_60)
    private val colorDisabled = ContextCompat.getColor(context, R.color.disabledBackground)

    // Saturation matrices for enabled (full color) and disabled (grayscale) icons
    private val normalMatrix = ColorMatrix().apply { setSaturation(1f) }
    private val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }

    /**
     * Replaced in place by updateDevices; the click handler indexes it by adapter position, so it
     * must match what was last notified.
     */
    var mList: ArrayList<HealthDevice> = arrayListOf()
    var mBleCallback: OnItemClickListener<HealthDevice>? = null
    /**
     * Keyed by hwid; only an entry whose value is true marks a row as active.
     */
    var mActiveDevices: Map<String, Boolean> = hashMapOf()

    /**
     * Sorts the caller's list in place, by ascending rssi, before copying it, so an rssi of -80
     * comes before -50.
     */
    fun updateDevices(devices: MutableList<HealthDevice>) {
        devices.sortWith { o1: HealthDevice, o2: HealthDevice ->
            o1.rssi - o2.rssi
        }
        mList.clear()
        mList.addAll(devices)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scan_device, parent, false)
        return HealthDeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: HealthDeviceViewHolder, position: Int) {
        val item = mList[position]

        // Rows whose model HardwareMapper does not recognise are bound without an icon.
        val hardware = HardwareMapper[item.model]

        with(holder) {
            // Clearing the drawable keeps a recycled row from showing the icon of the device it
            // was last bound to.
            if (hardware != null) imvDeviceIcon.setImageResource(hardware.image) else imvDeviceIcon.setImageDrawable(null)

            tvDeviceDescription.setText(HardwareMapper.getTypeDescription(item.type))
            tvHwid.text = item.hwid
            tvDeviceName.text = MessageHelper.formatDeviceShortName(item)

            // Signal strength and status are always hidden here; INVISIBLE keeps their space in
            // the layout.
            tvRssi.visibility = View.INVISIBLE
            ivDeviceStatus.visibility = View.INVISIBLE

            // A missing key or a false value both leave the row inactive.
            val activeDevice = mActiveDevices.containsKey(item.hwid) && mActiveDevices[item.hwid] == true
            lnlContainer.setBackgroundColor(
                if (activeDevice) colorBgActive else colorWhite
            )

            when (mMode) {
                AdapterMode.DISABLED -> setViewAsDisabled(this)
                AdapterMode.ENABLED -> setViewAsEnabled(this)
            }
            // Both mode stylers overwrite the background, so the active highlight has to be
            // applied again after them.
            if (activeDevice) lnlContainer.setBackgroundColor(colorBgActive)
        }
    }

    /**
     * Resets every property the disabled styling changes, so a recycled row shows no grey from an
     * earlier binding.
     */
    private fun setViewAsEnabled(holder: HealthDeviceViewHolder) {
        with(holder) {
            imvDeviceIcon.apply {
                alpha = 1f
                colorFilter = ColorMatrixColorFilter(normalMatrix)
            }
            lnlContainer.setBackgroundColor(colorWhite)

            tvDeviceName.setTextColor(colorPrimaryBlack)
            tvDeviceDescription.setTextColor(colorPrimaryBlack)
            tvHwid.setTextColor(colorPrimaryBlack)
        }
    }

    /**
     * A zero-saturation matrix turns the icon grey, and it is drawn at half opacity.
     */
    private fun setViewAsDisabled(holder: HealthDeviceViewHolder) {
        with(holder) {
            imvDeviceIcon.apply {
                colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
                alpha = 0.5f
            }
            lnlContainer.setBackgroundColor(colorDisabled)

            tvDeviceName.setTextColor(colorBlack60)
            tvDeviceDescription.setTextColor(colorBlack60)
            tvHwid.setTextColor(colorBlack60)
        }
    }

    override fun getItemCount() = mList.size

    fun setOnItemClick(bleCallback: OnItemClickListener<HealthDevice>?) {
        mBleCallback = bleCallback
    }

    /**
     * Inner so the click listener can read mList and mBleCallback from the adapter.
     */
    inner class HealthDeviceViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var tvDeviceName: TextView = root.findViewById(R.id.tvDeviceName)
        var lnlContainer: LinearLayout = root.findViewById(R.id.lnlContainer)
        var tvHwid: TextView = root.findViewById(R.id.tvHwid)
        var tvDeviceDescription: TextView = root.findViewById(R.id.tvDeviceDescription)
        var imvDeviceIcon: ImageView = root.findViewById(R.id.imvDeviceIcon)
        var ivDeviceStatus: ImageView = root.findViewById(R.id.ivDeviceStatus)
        var tvRssi: TextView = root.findViewById(R.id.tvRssi)

        init {
            // Forward taps on a row to the registered callback
            root.setOnClickListener {
                // NO_POSITION is reported while the row is being removed or is waiting for layout;
                // those taps are ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) mBleCallback?.onItemClick(mList[pos])
            }
        }
    }

    enum class AdapterMode {
        ENABLED,
        DISABLED
    }
}
