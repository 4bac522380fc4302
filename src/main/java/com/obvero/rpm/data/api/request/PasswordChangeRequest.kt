/*
 * Carries the current and the new password as a JSON body. Both are non-null, so a caller must
 * supply each one.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PasswordChangeRequest(
    @Expose
    @SerializedName("currentPassword")
    val currentPassword: String,
    @Expose
    @SerializedName("newPassword")
    val newPassword: String
)
