package com.obvero.rpm.devices.device_api.holter.vitom;

/** Asks for package number pkg of the open file: command 0x04, no payload. */
public class ReadContentPkg extends BaseCmdPkg {
    public static final int CMD = 0x04;

    public ReadContentPkg(int pkg) {
        super(CMD, pkg, new byte[0]);
    }
}
