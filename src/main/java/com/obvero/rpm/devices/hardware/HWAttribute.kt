package com.obvero.rpm.devices.hardware

enum class HWAttribute {
    /** History is synced right after pairing. */
    SYNC_IMMEDIATE,
    /** Measures by photoplethysmography (a watch needing calibration). */
    PPG
}
