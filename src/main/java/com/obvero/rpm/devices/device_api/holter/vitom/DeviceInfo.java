package com.obvero.rpm.devices.device_api.holter.vitom;

import java.nio.charset.StandardCharsets;

/** The holter's self-description: the reply frame's payload, a text the device writes. */
public class DeviceInfo {
    private final String info;

    public DeviceInfo(byte[] frame) {
        CheckMeResponse response = new CheckMeResponse(frame);
        info = new String(response.getContent(), StandardCharsets.US_ASCII).trim();
    }

    @Override
    public String toString() {
        return info;
    }
}
