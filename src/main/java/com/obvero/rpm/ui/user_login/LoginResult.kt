package com.obvero.rpm.ui.user_login

import androidx.annotation.StringRes
import com.google.gson.Gson

/**
 * Outcome of a sign-in: the server's answer ([success], a LoginResponse or a ResponseLoginOtp), or
 * the error as a string resource or a message. [toString] gives the answer as JSON, the payload
 * that BaseAuthActivity.loginSuccess receives.
 */
data class LoginResult(
    val success: Any? = null,
    @StringRes val error: Int? = null,
    val errorMessage: String? = null
) {
    constructor(@StringRes error: Int) : this(null, error, null)

    constructor(errorMessage: String?) : this(null, null, errorMessage)

    override fun toString(): String = Gson().toJson(success ?: this)
}
