package com.obvero.rpm.devices.device_api.holter.vitom;

/** Closes the open file: command 0x05, no payload. */
public class EndReadPkg extends BaseCmdPkg {
    public static final int CMD = 0x05;

    public EndReadPkg() {
        super(CMD, 0, new byte[0]);
    }
}
