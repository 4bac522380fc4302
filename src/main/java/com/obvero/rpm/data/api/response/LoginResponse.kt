/*
 * Holds the token from a login. The class is open so subclasses can add fields, and toString gives
 * its JSON.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LoginResponse {
    @Expose
    @SerializedName("token")
    var token: String? = null

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
