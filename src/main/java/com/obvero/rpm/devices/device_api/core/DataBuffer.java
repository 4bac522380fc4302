/*
 * Decodes integers and IEEE 11073 floats from raw GATT bytes at an offset; each getter checks the
 * format's byte width against the array before reading, and a format that getter does not handle
 * also gives null.
 */
package com.obvero.rpm.devices.device_api.core;

/**
 * Reads GATT characteristic values (little endian) the way BluetoothGattCharacteristic does, for bytes
 * that arrive without a characteristic. A read past the end returns null.
 */
public class DataBuffer {
    public static final int FORMAT_UINT8 = 0x11;
    public static final int FORMAT_UINT16 = 0x12;
    public static final int FORMAT_UINT32 = 0x14;
    public static final int FORMAT_SINT8 = 0x21;
    public static final int FORMAT_SINT16 = 0x22;
    public static final int FORMAT_SINT32 = 0x24;
    public static final int FORMAT_SFLOAT = 0x32;
    public static final int FORMAT_FLOAT = 0x34;

    private final byte[] value;

    public DataBuffer(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * The low four bits of a format code are its width in bytes: 0x12 gives 2, 0x34 gives 4.
     */
    private static int size(int formatType) {
        return formatType & 0xF;
    }

    /**
     * Masks to 0..255, so byte 0xF0 reads as 240 rather than -16 before shifting.
     */
    private int u(int offset) {
        return value[offset] & 0xFF;
    }

    public Integer getIntValue(int formatType, int offset) {
        if (value == null || offset < 0 || offset + size(formatType) > value.length) return null;
        switch (formatType) {
            case FORMAT_UINT8:
                return u(offset);
            case FORMAT_UINT16:
                return u(offset) | u(offset + 1) << 8;
            // UINT32 shares the SINT32 path, so a top byte of 0x80 or more makes the returned int
            // negative.
            case FORMAT_UINT32:
            case FORMAT_SINT32:
                return u(offset) | u(offset + 1) << 8 | u(offset + 2) << 16 | u(offset + 3) << 24;
            case FORMAT_SINT8:
                return signed(u(offset), 8);
            case FORMAT_SINT16:
                return signed(u(offset) | u(offset + 1) << 8, 16);
            default:
                return null;
        }
    }

    /** IEEE 11073 SFLOAT (4-bit exponent, 12-bit mantissa) and FLOAT (8-bit exponent, 24-bit mantissa). */
    public Float getFloatValue(int formatType, int offset) {
        if (value == null || offset < 0 || offset + size(formatType) > value.length) return null;
        switch (formatType) {
            case FORMAT_SFLOAT: {
                // Bytes 7B F0 give raw 0xF07B: mantissa 0x07B is 123 and exponent 0xF is -1, so
                // 12.3.
                int raw = u(offset) | u(offset + 1) << 8;
                int mantissa = signed(raw & 0x0FFF, 12);
                int exponent = signed(raw >> 12, 4);
                return (float) (mantissa * Math.pow(10, exponent));
            }
            case FORMAT_FLOAT: {
                int mantissa = signed(u(offset) | u(offset + 1) << 8 | u(offset + 2) << 16, 24);
                // The fourth byte is a signed exponent: 0xFE means 10^-2.
                int exponent = (byte) value[offset + 3];
                return (float) (mantissa * Math.pow(10, exponent));
            }
            default:
                return null;
        }
    }

    /**
     * Two's complement at the given width: with the top bit set, subtract 2^bits; 12-bit 0xFFF
     * gives 4095 - 4096 = -1.
     */
    private static int signed(int unsigned, int bits) {
        int sign = 1 << (bits - 1);
        return (unsigned & sign) != 0 ? unsigned - (sign << 1) : unsigned;
    }
}
