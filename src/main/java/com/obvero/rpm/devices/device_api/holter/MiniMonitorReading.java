package com.obvero.rpm.devices.device_api.holter;

import java.util.ArrayList;
import java.util.List;

/**
 * One live notification of the holter in "mini monitor" mode (after the listen command 0x01):
 * <pre>
 * 0 battery (%)      1 ECG heart rate   2 QRS (ms)     3 ST (signed, hundredths of mV)
 * 4 PVCs             5 R amplitude      6 SpO2 (%)     7 pulse rate
 * 8 PI (tenths of %) 9 pulse strength  10 n, the samples in this packet
 * 11.. n ECG samples (2 bytes each, little-endian, signed), then n pleth samples (1 byte each)
 * </pre>
 */
public class MiniMonitorReading {
    static final int HEADER_LENGTH = 11;

    public final int battery;
    public final int ecgHR;
    public final int ecgQRS;
    public final int ecgST;
    public final int ecgPVS;
    public final int ecgR;
    public final int spo2;
    public final int spoPR;
    public final int spoPI;
    public final int spoPulse;
    public final List<Integer> wave = new ArrayList<>();
    public final List<Integer> pleth = new ArrayList<>();

    public MiniMonitorReading(byte[] bytes) {
        battery = bytes[0] & 0xFF;
        ecgHR = bytes[1] & 0xFF;
        ecgQRS = bytes[2] & 0xFF;
        ecgST = bytes[3];
        ecgPVS = bytes[4] & 0xFF;
        ecgR = bytes[5] & 0xFF;
        spo2 = bytes[6] & 0xFF;
        spoPR = bytes[7] & 0xFF;
        spoPI = bytes[8] & 0xFF;
        spoPulse = bytes[9] & 0xFF;
        int n = bytes[10] & 0xFF;
        for (int i = 0; i < n; i++) {
            int at = HEADER_LENGTH + i * 2;
            wave.add((int) (short) ((bytes[at] & 0xFF) | (bytes[at + 1] << 8)));
        }
        int plethAt = HEADER_LENGTH + n * 2;
        for (int i = 0; i < n; i++) {
            pleth.add(bytes[plethAt + i] & 0xFF);
        }
    }
}
