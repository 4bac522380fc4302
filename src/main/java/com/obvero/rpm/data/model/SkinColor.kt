package com.obvero.rpm.data.model

/** Skin tone for the watch's optical sensor calibration; code is the 1-6 value sent to the server. */
enum class SkinColor(val code: Int) {
    PALE_WHITE(1),
    WHITE(2),
    LIGHT_BROWN(3),
    MODERATE_BROWN(4),
    DARK_BROWN(5),
    BLACK(6)
}
