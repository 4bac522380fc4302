/*
 * Turns raw bytes, hardware ids and devices into readable strings, mostly for logs. Each byte
 * helper writes a byte's unsigned() value in base 16, padded through StringHelper.padStart. Device
 * naming picks a path by DeviceHelper.isVaProduct and the device model, and most paths end in the
 * two-string formatDeviceShortName.
 */
package com.obvero.rpm.helper

import com.obvero.rpm.App
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.calnebex.rxcom.utils.unsigned
import java.util.Locale
import timber.log.Timber

object MessageHelper {

    @JvmStatic
    fun logCommand(datas: ByteArray?) {
        // A null array is logged as "NULL", the value bytesToHexDash gives for null.
        Timber.i("PRINT_RAW_DATA: ${bytesToHexDash(datas)}")
    }

    @JvmStatic
    fun logCommand(bytes: ByteArray, tag: String?) {
        // The values are not padded and are printed in Kotlin list form, such as [a, ff].
        val unSignInt = bytes.map {it.unsigned().toString(16)}
        Timber.i("$tag PRINT_RAW_DATA: $unSignInt")
    }

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String {
        val sb = StringBuilder()

        // A null array throws NullPointerException here; an empty one gives "".
        for (aByte in bytes!!) {
            val hex = aByte.unsigned().toString(16)
            sb.append(StringHelper.padStart(hex, 2, '0'))
        }
        return sb.toString()
    }

    @JvmStatic
    fun convertToMac(hwId:Long?): String? {
        // A null hwId throws here. toHexString reads the value as unsigned, so a negative id gives
        // 16 digits and returns null.
        var hex = java.lang.Long.toHexString(hwId!!)

        if(hex.length > 12){
            return null
        }else if(hex.length < 12){
            hex = StringHelper.padStart(hex, 12, '0').toString()
        }

        // Example: 0x1A2B3C becomes "1a2b3c", is padded to "0000001a2b3c" and is returned as
        // "00:00:00:1A:2B:3C".
        return String.format("%s:%s:%s:%s:%s:%s", hex.substring(0, 2), hex.substring(2,4), hex.substring(4, 6), hex.substring(6, 8), hex.substring(8, 10), hex.substring(10, 12)).toUpperCase(Locale.getDefault())
    }

    @JvmStatic
    fun formatDeviceShortName(device: HealthDevice?): String {
        device ?: return ""
        return if(DeviceHelper.isVaProduct()){
            formatVaDeviceShortName(device)
        }else{
            formatDeviceShortName(device.name, device.displayHwid)
        }
    }

    @JvmStatic
    fun formatVaDeviceShortName(device: HealthDevice): String {
        // A "byod" model is named by its name and id. Any other model needs an entry in
        // HardwareMapper, or the !! throws.
        return if (device.model == "byod") {
            formatDeviceShortName(device.name, device.displayHwid)
        } else {
            val hardware = HardwareMapper.get(device.model)
            hardware!!.commonName
        }
    }

    @JvmStatic
    fun formatDeviceShortName(name: String?, hwid: String?): String {
        return when {
            name.isNullOrEmpty() -> {
                return App.self().resources.getString(R.string.unknown_device)
            }
            hwid.isNullOrEmpty() -> {
                return name
            }
            // Example: "Scale" with "AA:BB:CC:DD:EE:FF" (17 chars) becomes "Scale-DD:EE:FF", while
            // an id of any other length is kept whole.
            hwid.length != 17 -> {
               return String.format("%s-%s", name, hwid)
            }
            else -> {
                val shortId = hwid.substring(9)
                String.format("%s-%s", name, shortId)
            }
        }
    }

    @JvmStatic
    fun bytesToHexDash(bytes: ByteArray?): String {
        bytes ?: return "NULL"

        val sb = StringBuilder()

        for ((index, aByte) in bytes.withIndex()) {
            val hex = aByte.unsigned().toString(16)
            sb.append(StringHelper.padStart(hex, 2, '0'))
            // The separator goes only between bytes, so there is none at the end.
            if (index < bytes.size - 1) {
                sb.append("_")
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun unSignBytes(bytes: ByteArray) : IntArray{
        val result = IntArray(bytes.size)
        for ((index, aByte) in bytes.withIndex()) {
            result[index] = aByte.unsigned()
        }
        return result
    }

}
