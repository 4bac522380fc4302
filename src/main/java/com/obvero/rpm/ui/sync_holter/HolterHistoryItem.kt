package com.obvero.rpm.ui.sync_holter

import androidx.annotation.DrawableRes
import com.obvero.rpm.devices.device_api.holter.HolterEcgFace
import java.util.Date

/** One row of the synced-history list: when the reading was taken, its result face, its kind's icon. */
data class HolterHistoryItem(
    val date: Date,
    val face: HolterEcgFace,
    @DrawableRes val icon: Int
)
