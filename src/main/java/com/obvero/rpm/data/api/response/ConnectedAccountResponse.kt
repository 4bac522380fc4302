/*
 * Unwraps the data list of connected accounts, which is empty when the key is missing.
 */
package com.obvero.rpm.data.api.response

import com.obvero.rpm.data.model.ConnectedAccount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectedAccountResponse(
    @Expose
    @SerializedName("data")
    val data: List<ConnectedAccount> = emptyList()
)
