package com.obvero.rpm.devices.device_api.holter.vitom;

/**
 * A command frame the app writes to the holter: 0xAA, the command, its bitwise inverse, the package
 * number (2 bytes, little-endian), the payload length (2 bytes, little-endian), the payload and the
 * CRC8 of all that (CRCUtils). Replies have the same shape with 0x55 first (CheckMeResponse).
 */
abstract class BaseCmdPkg {
    static final byte HEAD = (byte) 0xAA;
    static final int HEAD_LENGTH = 7;

    private final byte[] buf;

    BaseCmdPkg(int cmd, int pkgNo, byte[] payload) {
        buf = new byte[HEAD_LENGTH + payload.length + 1];
        buf[0] = HEAD;
        buf[1] = (byte) cmd;
        buf[2] = (byte) ~cmd;
        buf[3] = (byte) pkgNo;
        buf[4] = (byte) (pkgNo >> 8);
        buf[5] = (byte) payload.length;
        buf[6] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, buf, HEAD_LENGTH, payload.length);
        buf[buf.length - 1] = CRCUtils.calCRC8(buf);
    }

    public byte[] getBuf() {
        return buf;
    }
}
