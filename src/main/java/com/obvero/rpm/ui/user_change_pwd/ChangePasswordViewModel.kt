/*
 * Holds the form checks for the password screen and passes the change request to a
 * ChangePasswordRepository built from the injected services.
 */
package com.obvero.rpm.ui.user_change_pwd

import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.network.PhoneLineService

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class ChangePasswordViewModel @Inject constructor(
    service: RemoteUserEndpoint,
    potsService: PhoneLineService
) : ViewModel() {

    var repository = ChangePasswordRepository(service, potsService)

    fun validatePassword(password: String?): Boolean {
        // Only null or "" fails; a whitespace-only password such as " " passes.
        return password != null && password.isNotEmpty()
    }

    fun validateNewPassword(newPassword: String, rePassword: String) : Boolean{
        return newPassword == rePassword
    }

    fun updatePassword(currentPassword: String?, newPassword: String?) : Single<Result<Boolean>>{
        // Callers must pass non-null values; a null throws here before any request is made.
        return repository.changeUserPassword(currentPassword!!, newPassword!!)
    }

    fun isNewPassNotDiffer(newPassword: String, currentPassword: String): Boolean {
        return newPassword == currentPassword
    }

}
