package com.obvero.rpm.devices.device_api.holter.vitom;

import java.util.Arrays;

/**
 * A reply frame from the holter (see BaseCmdPkg for the layout). Command 0x00 acknowledges, 0x01
 * refuses (no such file). The acknowledgement of a start-read holds the file size (4 bytes,
 * little-endian); that of a package holds the package's bytes.
 */
public class CheckMeResponse {
    public static final int ACK = 0x00;
    public static final int NAK = 0x01;

    private final int cmd;
    private final int pkgNo;
    private final byte[] content;

    public CheckMeResponse(byte[] frame) {
        cmd = frame[1] & 0xFF;
        pkgNo = (frame[3] & 0xFF) | (frame[4] & 0xFF) << 8;
        int length = (frame[5] & 0xFF) | (frame[6] & 0xFF) << 8;
        content = Arrays.copyOfRange(frame, 7, 7 + length);
    }

    public int getCmd() {
        return cmd;
    }

    public int getPkgNo() {
        return pkgNo;
    }

    public byte[] getContent() {
        return content;
    }

    /** The file size an acknowledged start-read announces; 0 when the payload holds none. */
    public int getFileSize() {
        if (content.length < 4) {
            return 0;
        }
        return (content[0] & 0xFF) | (content[1] & 0xFF) << 8 | (content[2] & 0xFF) << 16 | (content[3] & 0xFF) << 24;
    }
}
