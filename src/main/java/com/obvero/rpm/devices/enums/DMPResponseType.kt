package com.obvero.rpm.devices.enums

/** Kind of a DMP answer, first byte of its response frame. */
enum class DMPResponseType(val key: Int) {
    UNDEFINED(0), BOOLEAN(1), CHOICES(2), TEXT(3)
}
