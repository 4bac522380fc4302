package com.obvero.rpm.data.model

import androidx.annotation.StringRes
import com.obvero.rpm.R

/** AUTO uses the phone line only when there is no internet; FORCE always uses it. */
enum class ConnectionMode(@StringRes val displayName: Int) {
    AUTO(R.string.connection_mode_auto),
    FORCE(R.string.connection_mode_force)
}
