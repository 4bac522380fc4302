/*
 * Sends a password change either through the remote user endpoint or over the phone line, chosen
 * on each call by sendWithPhoneLine, and turns both answers into a Result<Boolean>. A refused
 * change comes back as a failure Result inside the Single rather than as a stream error.
 */
package com.obvero.rpm.ui.user_change_pwd

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.PasswordChangeRequest
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.network.PhoneLineService
import com.calnebex.rxcom.model.SerialResponseCode

import io.reactivex.rxjava3.core.Single

class ChangePasswordRepository constructor(
    private val service: RemoteUserEndpoint,
    private val potsService: PhoneLineService
) {

    fun changeUserPassword(curPwd: String, newPwd: String): Single<Result<Boolean>> {
        return if (!potsService.sendWithPhoneLine()) {
            service.updateUserPassword(PasswordChangeRequest(curPwd, newPwd))
                .firstOrError().map {
                    if (it.isSuccessful) {
                        // success change password
                        Result.success(true)
                    } else {
                        // http error
                        val body = ErrorHandler.parse(it.errorBody())
                        // The message parsed from the HTTP error body becomes the failure's
                        // message.
                        Result.failure(Throwable(body.message))
                    }
                }
        } else {
            potsService.publishNewPassword(curPwd, newPwd).map {
                // The phone line replies with an integer code: 3 means a wrong current password,
                // the ACK code means success, and any other code gives a generic failure.
                when (it) {
                    CURRENT_PASSWORD_NOT_CORRECT -> Result.failure(Throwable("Current password not correct"))
                    SerialResponseCode.ACK.code -> Result.success(true)
                    else -> Result.failure(Throwable("Can not update user password"))
                }
            }
        }
    }

    companion object {
        const val CURRENT_PASSWORD_NOT_CORRECT = 3
    }
}
