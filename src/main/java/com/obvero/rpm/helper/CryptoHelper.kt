/*
 * Derives SHA-256 based identifiers from strings and formats bytes as lowercase hex. generateHwid
 * takes the last six bytes of a device id's digest and formats them like a MAC address.
 * getNumberHwid parses such a string back into a 48-bit Long, and getDeviceID computes that same
 * Long straight from the digest, so getNumberHwid(generateHwid(x)) equals getDeviceID(x).
 */
package com.obvero.rpm.helper

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.internal.and

object CryptoHelper {

    fun hash(string: String?): String? {
        // A null input returns null without hashing; otherwise the UTF-8 bytes are hashed and the
        // 32-byte digest becomes 64 hex characters.
        return string?.let {
            try {
                val bytes: ByteArray = MessageDigest.getInstance("SHA-256")
                    .apply { update(string.toByteArray(charset = Charsets.UTF_8)) }
                    .digest()
                bytesToHex(bytes)
            } catch (e : NoSuchAlgorithmException) { null }
        }
    }

    fun generateHwid(deviceId : String): String {

        var addr = try {
            var digest = MessageDigest.getInstance("SHA-256")
            digest.update(deviceId.toByteArray(charset = Charsets.UTF_8))
            var hashedBytes = digest.digest()
            var lastSixBytes = ByteArray(6);

            // A SHA-256 digest is 32 bytes, so this copies its bytes 26 through 31 in order.
            if (hashedBytes.count() >= 6) {
                hashedBytes.copyInto(lastSixBytes, 0, hashedBytes.size - 6, hashedBytes.size);
            }

            bytesToMac(lastSixBytes)

        } catch (e: NoSuchAlgorithmException) {
            "";
        }

        return addr

    }

    private fun bytesToMac(bytes: ByteArray): String{
        var builder: StringBuilder = StringBuilder();
        for (b in bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: byte
            // 0x0A gives 0x10a, "10a", "0a"; byte -1 gives 0x1ff, "ff".
            var hex = ((b and 0xFF) + 0x100).toString(16).substring(1)
            builder.append(hex).append(":")
        }
        return builder.substring(0, builder.length - 1)
    }

    fun getNumberHwid(hwid : String): Long {

        // A string that does not split into exactly six colon-separated parts is rejected, and a
        // part that is not hex makes parseInt throw NumberFormatException.
        var split = hwid.split(":").toTypedArray()
        if (split.size != 6) {
            throw IllegalArgumentException(hwid + " was not a valid MAC address");
        }

        var result: Long = 0
        for (element in split) {
            var value = Integer.parseInt(element, 16)
            if (value !in 0..255) {
                throw IllegalArgumentException(hwid + "was not a valid MAC address");
            }
            // Shifts each part in big-endian order, so "00:00:00:00:01:02" gives (1 shl 8) + 2 =
            // 258.
            result = (result shl 8) + value
        }
        return result

    }

    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            var hex = ((b and 0xFF) + 0x100).toString(16).substring(1)
            builder.append(hex)
        }
        return builder.toString()
    }

    fun getDeviceID(deviceType : String): Long {
        var deviceId : Long = 0;

        try {
            var digest = MessageDigest.getInstance("SHA-256")
            digest.update(deviceType.toByteArray(charset = Charsets.UTF_8))
            var hashedBytes = digest.digest()
            // Folds the digest's last six bytes big-endian into a Long, the same bytes
            // generateHwid formats, so the result stays below 2^48.
            for (i in hashedBytes.size - 6 until hashedBytes.size) {
                deviceId = (deviceId shl 8) + (hashedBytes[i] and 0xFF);
            }

        } catch (e: NoSuchAlgorithmException) {

        }

        return deviceId;

    }

}
