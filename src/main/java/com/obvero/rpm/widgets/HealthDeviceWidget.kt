/*
 * Inflates its layout into itself and fills an icon, a name and an id from a HealthDevice and its
 * optional IHardware; updateDevice can be called again to refresh all three.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.hardware.IHardware

/**
 * Header of a device screen: the hardware's picture, the device's name and its id.
 */
class HealthDeviceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val name: TextView
    private val hwid: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_helpers_health_device, this, true)
        icon = findViewById(R.id.imvHelpersDeviceIcon)
        name = findViewById(R.id.tvHelpersDeviceName)
        hwid = findViewById(R.id.tvHelpersDeviceHwid)
    }

    fun updateDevice(device: HealthDevice, hardware: IHardware?) {
        // Without hardware the icon keeps whatever image it already had.
        hardware?.let { icon.setImageResource(it.image) }
        // Name falls back in order: deviceName, then name, then the hardware's name, then an empty
        // string; a device with a null deviceName and a name of "X" shows "X".
        name.text = device.deviceName ?: device.name ?: hardware?.name ?: ""
        // displayHwid is preferred, and hwid is shown only when it is null.
        hwid.text = device.displayHwid ?: device.hwid
    }
}
