/*
 * Shows a list of USB devices, each paired with whether permission is granted, and reports taps on
 * a row back to the listener. The host replaces the whole list through updateDevices. The adapter
 * creates holders through PhoneDeviceViewHolder.from, and each holder binds one
 * UsbDeviceWithPermission to its row. The holder resolves its strings, drawables and colors once
 * when it is created, so binding only chooses between values it already holds.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemSimpleWithIconBinding
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.interfaces.OnItemClickListener

class PhoneDevicesAdapter(val listener: OnItemClickListener<UsbDevice>) :
    RecyclerView.Adapter<PhoneDevicesAdapter.PhoneDeviceViewHolder>() {

    /**
     * The adapter's own copy of the shown list. Rows index into it by adapter position, so it
     * should change only through updateDevices.
     */
    private val devices: MutableList<UsbDeviceWithPermission> = mutableListOf()

    /**
     * Clears and refills the existing list instead of keeping the caller's reference, so later
     * changes to the caller's list do not reach the adapter until this is called again.
     */
    fun updateDevices(updatedDevices: List<UsbDeviceWithPermission>) {
        devices.clear()
        this.devices.addAll(updatedDevices)
        // A full refresh with no diffing, because any position may now hold a different device.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneDeviceViewHolder =
        PhoneDeviceViewHolder.from(listener, parent)

    override fun onBindViewHolder(holder: PhoneDeviceViewHolder, position: Int) {
        holder.update(devices[position])
    }

    override fun getItemCount(): Int = devices.size


    /**
     * Keeps resources loaded from the parent's context at inflation and reuses them each time the
     * row is rebound to another item.
     */
    class PhoneDeviceViewHolder(
        private val binding: ItemSimpleWithIconBinding,
        private val listener: OnItemClickListener<UsbDevice>,
        context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        private val deviceDescription: String = context.getString(R.string.device_description)
        private val deviceTitle = "%s %s"
        private val unknownDevice: String = context.getString(R.string.unknown_device)
        private val checkDrawable: Drawable? =
            AppCompatResources.getDrawable(context, R.drawable.ic_check_circle)
        private val successColor: Int =
            ResourceHelper.getColor(context, R.color.successColor)
        private val crossDrawable: Drawable? =
            AppCompatResources.getDrawable(context, R.drawable.ic_error_circle_outline)
        private val dangerColor: Int = ResourceHelper.getColor(context, R.color.errorColor)


        /**
         * Rebinds every view, including the click listener, so a recycled row never keeps the
         * previous device's title, status or click target. A tap passes only the UsbDevice, not
         * its permission flag. For example, a device whose productName is null shows the
         * unknown_device string as its title.
         */
        fun update(item: UsbDeviceWithPermission) {
            val device: UsbDevice = item.device
            binding.tvTitle.text = device.productName ?: unknownDevice
            binding.tvSubTitle.text =
                String.format(deviceDescription, device.productId, device.vendorId)
            binding.lnlContainer.setOnClickListener {
                listener.onItemClick(device)
            }
            // A granted device shows the check icon tinted with the success color; otherwise the
            // error outline icon is tinted with the error color. Icon and tint are set together in
            // both branches, so a recycled row cannot keep the other state's tint.
            if (item.isGranted) {
                binding.imvStatus.setImageDrawable(checkDrawable)
                binding.imvStatus.imageTintList = ColorStateList.valueOf(successColor)
            } else {
                binding.imvStatus.setImageDrawable(crossDrawable)
                binding.imvStatus.imageTintList = ColorStateList.valueOf(dangerColor)
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot set to false because RecyclerView attaches the row
             * itself; the parent's context also supplies the holder's resources.
             */
            fun from(
                listener: OnItemClickListener<UsbDevice>,
                parent: ViewGroup
            ): PhoneDeviceViewHolder = PhoneDeviceViewHolder(
                binding = ItemSimpleWithIconBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                listener = listener,
                context = parent.context
            )
        }
    }
}
