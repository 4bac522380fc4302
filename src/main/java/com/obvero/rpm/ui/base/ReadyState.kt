package com.obvero.rpm.ui.base

/** The state of the realtime socket that PPGSocketViewModel opens. */
enum class ReadyState {
    CLOSED,
    OPENING,
    OPEN
}
