/*
 * Turns numeric codes into localized labels and loads colors and fonts from resources. Measure and
 * lock codes are mapped through fixed when tables. getLockLabel passes the value BluetoothState
 * returns for a hardware id into the lock table. Every method reads from the given context's
 * resources, so a null context returns an empty string wherever the parameter is nullable.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import com.obvero.rpm.R
import com.obvero.rpm.helper.bluetooth.BluetoothState

import timber.log.Timber

object ResourceHelper {

    /**
     * Codes missing from the table, such as 9 or 10, return an empty string rather than throwing.
     */
    fun getMeasureName(context: Context, measureType: Int): String {
        val res = context.resources
        return when (measureType) {
            1 -> res.getString(R.string.heart_rate)
            2 -> res.getString(R.string.blood_pressure)
            3 -> res.getString(R.string.oxygen_saturation)
            4 -> res.getString(R.string.body_temperature)
            6 -> res.getString(R.string.blood_glucose)
            12 -> res.getString(R.string.peak_flow)
            7 -> res.getString(R.string.ecg)
            5 -> res.getString(R.string.body_weight)
            8 -> res.getString(R.string.calibration)
            0 -> res.getString(R.string.measure_all)
            else -> ""
        }
    }

    /**
     * Unlike getMeasureName, an unmapped code falls back to the unknown_operation label. Only a
     * null context gives "".
     */
    fun getLockName(context: Context?, taskName: Int): String {
        if (context == null)
            return ""

        val res = context.resources
        return when (taskName) {
            4 -> res.getString(R.string.realtime_measure)
            1 -> res.getString(R.string.measure_all)
            3 -> res.getString(R.string.foreground_service)
            2 -> res.getString(R.string.background_service)
            else -> res.getString(R.string.unknown_operation)
        }
    }

    /**
     * Passing the context theme lets theme-dependent color resources resolve.
     */
    fun getColor(context: Context, @ColorRes colorId: Int): Int =
        ResourcesCompat.getColor(context.resources, colorId, context.theme)

    /**
     * Any failure, including a missing resource, is logged and yields null, so callers must handle
     * a null typeface.
     */
    fun loadFont(mContext: Context, @FontRes resourceId: Int): Typeface? {
        var typeface: Typeface? = null
        try {
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.resources.getFont(resourceId)
            } else {
                ResourcesCompat.getFont(mContext, resourceId)
            }
        } catch (e: Exception) {
            Timber.d("loadTypeface: can not load font")
        }
        return typeface
    }

    /**
     * A null context returns "" before BluetoothState is consulted.
     */
    fun getLockLabel(context: Context?, hwid: String?): String {
        if (context == null)
            return ""
        else
            return getLockName(context, BluetoothState.getCurrentTaskName(hwid))
    }
}
