/*
 * Decodes one weight indication into an ANDScaleResponse. Byte 0 holds the flags and is followed
 * by a uint16 weight in tenths. Flag bit 1 adds a timestamp (uint16 year, then one byte each for
 * month, day, hour, minute and second), and flag bit 2 adds a one-byte user id. One offset
 * advances past each field in that order, so the branch order must match the byte layout.
 */
package com.obvero.rpm.devices.device_api.scale.and_352

import android.bluetooth.BluetoothGattCharacteristic

import com.obvero.rpm.devices.device_api.core.DataBuffer

import java.util.BitSet
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

object DataParser {
    private const val UNIT_IMPERIAL_BIT = 0
    private const val HAS_TIMESTAMP_BIT = 1
    private const val HAS_USERID_BIT = 2
    private const val HAS_BMI_HEIGHT_BIT = 4

    fun parse(bytes: ByteArray): ANDScaleResponse {
        var offset = 0
        val buffer = DataBuffer(bytes)
        // BitSet.valueOf reads the array little-endian, so bits 0 to 2 come from byte 0, the flags
        // byte.
        val flags = BitSet.valueOf(bytes)
        val hasUnit = flags[UNIT_IMPERIAL_BIT]
        val hasTimestamp = flags[HAS_TIMESTAMP_BIT]
        val hasUserId = flags[HAS_USERID_BIT]
        val initData = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++)
        // The string has no leading zeros and ends with bit 0, which is why the loop walks it from
        // the end.
        val data = Integer.toBinaryString(initData)
        val weightScaleOT = ANDScaleResponse(
            hasUnit,
            hasTimestamp,
            hasUserId,
            false
        )

        // The position from the end selects the field. The last character reads the weight
        // whatever its value, the one before gates the timestamp, and the next gates the user id.
        // Flags 0x06 give "110", so weight, timestamp and user id are read; flags 0x01 give "1",
        // so only the weight is read.
        var i = data.length
        while (i >= 1) {
            val key = data.substring(i - 1, i)
            if(i == data.length) {
                val value = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset)
                offset += 2
                // The raw value is in tenths; 725 gives 72.5.
                val weight = value * 0.1
                weightScaleOT.weight = weight
                Timber.d("Weight value : $weight")
            } else if(i == data.length - 1) {
                if(key == "1") {
                    val year = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset)
                    Timber.d("Y: %04d", year)
                    offset += 2
                    val month = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("M : %02d", month)
                    offset += 1
                    val day = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("D : %02d", day)
                    offset += 1
                    val hour = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("H: %02d", hour)
                    offset += 1
                    val min = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("M : %02d", min)
                    offset += 1
                    val second = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("S : %02d", second)
                    offset += 1
                    val date = Calendar.getInstance()
                    // month since 0
                    date[year, month - 1, day, hour, min] =  second
                    weightScaleOT.timestamp = date.timeInMillis
                } else {
                    // Without a device timestamp, the reading gets the current time.
                    weightScaleOT.timestamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
                }
            } else if(i == data.length - 2) {
                if(key == "1") {
                    val id = buffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                    Timber.d("ID : %02d", id)
                    weightScaleOT.userId = id
                    offset += 1
                }
            }
            i--
        }
        return weightScaleOT
    }
}
