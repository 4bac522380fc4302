package com.obvero.rpm.devices.device_api.holter.vitom;

import java.nio.charset.StandardCharsets;

/** Opens a file on the holter for reading: command 0x03, payload the file name ending in a 0 byte. */
public class StartReadPkg extends BaseCmdPkg {
    public static final int CMD = 0x03;

    public StartReadPkg(String fileName) {
        super(CMD, 0, nameBytes(fileName));
    }

    private static byte[] nameBytes(String fileName) {
        byte[] name = fileName.getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[name.length + 1];
        System.arraycopy(name, 0, payload, 0, name.length);
        return payload;
    }
}
