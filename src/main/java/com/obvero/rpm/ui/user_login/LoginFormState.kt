package com.obvero.rpm.ui.user_login

import androidx.annotation.StringRes

/**
 * State of the user name / password form: the message of the first field in error, if any.
 */
data class LoginFormState(
    @StringRes val usernameError: Int? = null,
    @StringRes val passwordError: Int? = null,
    val isDataValid: Boolean = false
)
