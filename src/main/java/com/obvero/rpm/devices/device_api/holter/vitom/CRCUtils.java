package com.obvero.rpm.devices.device_api.holter.vitom;

/**
 * CRC-8 (polynomial x^8 + x^2 + x + 1, 0x07, initial value 0) that closes every frame of the
 * holter's file protocol. The last byte of a frame is the CRC of all the bytes before it.
 */
public final class CRCUtils {

    private CRCUtils() {
    }

    /** The CRC of every byte of the frame but the last (the place the CRC goes). */
    public static byte calCRC8(byte[] frame) {
        int crc = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
