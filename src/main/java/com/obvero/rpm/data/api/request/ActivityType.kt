package com.obvero.rpm.data.api.request

/**
 * What an OTP is asked for.
 */
enum class ActivityType {
    ACTIVATE,
    AUTHENTICATE,
    CHANGE_PASSWORD,
    SET_PASSWORD
}
