/*
 * Data-binding adapters that let layouts set an image resource, an optional tint and a
 * HealthDevice on custom views through the srcRes, srcTint and device attributes.
 */
package com.obvero.rpm.helper

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.widgets.HealthDeviceWidget
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.JvmStatic
import timber.log.Timber

object BindingAdapterUtils {

    @JvmStatic
    @BindingAdapter("srcRes")
    fun setImageResource(imageView: ShapeableImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("srcTint")
    fun setImageTint(imageView: ShapeableImageView, colorId: Int) {
        // A colorId of 0 (Color.TRANSPARENT) means no tint, so the current tint list is kept.
        if (colorId != Color.TRANSPARENT) {
            imageView.imageTintList =
                ContextCompat.getColorStateList(imageView.context, colorId)
        }
    }

    @JvmStatic
    @BindingAdapter("device")
    fun setHealthDevice(view: HealthDeviceWidget, device: HealthDevice?) {
        // A null device leaves the widget unchanged.
        if (device != null) {
            // If HardwareMapper.get finds nothing for the model, the !! throws. That, or any
            // failure inside updateDevice, is logged with the device hwid, and the view keeps its
            // old content.
            try {
                val hardware = HardwareMapper.get(device.model)!!
                view.updateDevice(device, hardware)
            } catch (e: Exception) {
                Timber.w("can not set health device view %s", device.hwid)
            }
        }
    }
}
