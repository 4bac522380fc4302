package com.obvero.rpm.devices.device_api.holter

import androidx.annotation.DrawableRes
import com.obvero.rpm.R

/** How an ECG was taken (the holter's "way"): 1 hand to hand, 2 hand to chest, 3 two leads. */
enum class HolterEcgType(val code: Int, @DrawableRes val drawable: Int) {
    HAND_HAND(1, R.drawable.ic_ecg_hand_hand),
    HAND_CHEST(2, R.drawable.ic_ecg_hand_chest),
    TWO_LEAD(3, R.drawable.ic_ecg_two_lead);

    companion object {
        /** An unknown way counts as a two-lead recording, HolterEcgRecord's default type. */
        @JvmStatic
        fun from(code: Int): HolterEcgType = values().firstOrNull { it.code == code } ?: TWO_LEAD
    }
}
