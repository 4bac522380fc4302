/*
 * View model for the password-reset screen that reuses the shared authenticate base. It adds a
 * change-password flag and the current user's name.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    userEndpoint: RemoteUserEndpoint,
    loginRepository: LoginRepository
) : AuthenticateViewModel(context, userAuth, userEndpoint, loginRepository) {

    var isChangePassword = false

    /**
     * Read again from userAuth on every access; null when no user is present.
     */
    val username: String?
        get() = userAuth.user()?.username

}
