package com.obvero.rpm.devices.device_api.holter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.obvero.rpm.R

/** The result face the holter gives a check: 0 nothing found, 1 something found, else none. */
enum class HolterEcgFace(val code: Int, @DrawableRes val drawable: Int, @ColorRes val tintColor: Int) {
    SMILE(0, R.drawable.ic_face_smile, R.color.holter_face_smile),
    CRY(1, R.drawable.ic_face_cry, R.color.holter_face_cry),
    OTHER(-1, R.drawable.ic_face_other, R.color.holter_face_other);

    companion object {
        @JvmStatic
        fun from(code: Int): HolterEcgFace = values().firstOrNull { it.code == code } ?: OTHER
    }
}
