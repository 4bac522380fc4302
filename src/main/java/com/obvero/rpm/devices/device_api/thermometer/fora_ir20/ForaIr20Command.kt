/*
 * Builds eight-byte command frames for the device. Each public function packs a four-byte argument
 * and passes it, with an opcode, to createCMD. createCMD adds a fixed leading byte, a fixed byte
 * at index 6 and a trailing checksum. The date-time command packs bit fields, the record reads
 * carry a 16-bit record number, and the other commands send zeros.
 */
package com.obvero.rpm.devices.device_api.thermometer.fora_ir20

import com.google.android.gms.common.util.ArrayUtils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Calendar

object ForaIr20Command {

    fun dateTimeCommand(calendar: Calendar): ByteArray {
        // The year is stored as an offset from 2000 in bits 9 and up, with month in bits 5-8 and
        // day in bits 0-4. For example, month 3 adds 3 shl 5 = 0x60, and day 5 makes the low byte
        // 0x65.
        val year = calendar.get(Calendar.YEAR) - 2000
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Only the low two bytes of the little-endian int are kept, so the packed word goes out
        // low byte first.
        var temp =  ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(year.shl(9) + month.shl(5) + day).array()
        val partOne = Arrays.copyOfRange(temp, 0, 2)
        // The hour is the high byte and the minute the low byte, so hour 14 and minute 7 are sent
        // as 0x07, 0x0E.
        temp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(hour.shl(8) + minute).array()
        val partTwo = Arrays.copyOfRange(temp, 0, 2)
        val arrayOfBytes2 = ArrayUtils.concatByteArrays(partOne, partTwo)

        return createCMD(0x33, arrayOfBytes2)
    }

    fun turnOffCommand() : ByteArray {
        val arrayOfBytes = byteArrayOf(0, 0, 0, 0)
        return createCMD(0x50, arrayOfBytes)
    }

    fun readNumberOfStorageCommand() : ByteArray {
        val arrayOfBytes = byteArrayOf(0, 0, 0, 0)
        return createCMD(0x2b, arrayOfBytes)
    }

    fun readTimeOfRecordCommand(recordNumber: Int) : ByteArray {
        // Record numbers are cut to their low 16 bits, sent low byte first, then padded with two
        // zero bytes.
        val temp = Arrays.copyOfRange(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(recordNumber).array(), 0, 2)
        val arrayOfBytes = byteArrayOf(temp[0], temp[1], 0, 0)
        return createCMD(0x25, arrayOfBytes)
    }

    fun readValueOfRecordCommand(recordNumber: Int) : ByteArray {
        val temp = Arrays.copyOfRange(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(recordNumber).array(), 0, 2)
        val arrayOfBytes = byteArrayOf(temp[0], temp[1], 0, 0)
        return createCMD(0x26, arrayOfBytes)
    }

    /**
     * twoBytes must hold at least four bytes despite its name, or the indexing throws.
     */
    private fun createCMD(cmd: Byte, twoBytes: ByteArray) : ByteArray {
        val result = ByteArray(8)

        result[0] = 0x51.toByte()
        result[1] = cmd
        result[2] = twoBytes[0]
        result[3] = twoBytes[1]
        result[4] = twoBytes[2]
        result[5] = twoBytes[3]
        result[6] = 0xA3.toByte()
        result[7] = 0.toByte()

        // Checksum: low byte of the sum of the first seven bytes
        var checkSum = 0.toByte()
        // Byte addition wraps, so a running sum of 0x1F4 keeps 0xF4.
        for (i in 0 until 7) {
            checkSum = (checkSum + result[i]).toByte()
        }
        result[7] = checkSum

        return result
    }
}
